/*
 * Stand-in for the vivo push SDK (on no registry this build can use): a plain stand-in with the
 * members the push SDK calls. It delivers no token by itself.
 */
package com.vivo.push;

/**
 * Hears the state a push switch ended in: 0 is success.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
