/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package com.garnedor.mpenvproject.callback;

public interface Callback1 {
    void onResult();
}
