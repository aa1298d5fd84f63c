/*
 * Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location), which cannot be had: one
 * position fix, in the coordinate type the LocationClientOption asked for.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
