/*
 * Callback with no arguments, used to ask the implementer to reload its data.
 */
package com.garnedor.mp.uicore.callback;

public interface OnRefreshData {
    void onRefreshData();
}
