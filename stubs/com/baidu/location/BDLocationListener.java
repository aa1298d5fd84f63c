/*
 * Stand-in for the Baidu Location SDK's BDLocationListener (com.baidu.location), which cannot be
 * had: receives the fixes of a LocationClient on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
