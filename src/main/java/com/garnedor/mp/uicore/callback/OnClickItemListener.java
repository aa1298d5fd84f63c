/*
 * Listener that receives the adapter position of a clicked item.
 */
package com.garnedor.mp.uicore.callback;

public interface OnClickItemListener {

    void onClickItemListener(int position);
}
