/*
 * Listener that receives one boolean saying whether the new state is zoon.
 */
package com.garnedor.mp.uicore.callback;

public interface OnZoonChangeListener {

    void zoonChange(boolean isZoon);

}
