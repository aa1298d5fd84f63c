/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location), which cannot be
 * had: the options LocationClient reads (GPS on or off, coordinate type, scan span).
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    /**
     * One mode here: the device's own fix
     */
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * "gcj02", "bd09ll" or "wgs84"
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Milliseconds between fixes; under 1000 locates once
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
