/*
 * Listener that receives the adapter position of a long-pressed item.
 */
package com.garnedor.mp.uicore.callback;

public interface OnLongClickItemListener {
    void onLongClickItemListener(int position);
}
