/*
 * Stand-in for the Baidu Map SDK's CoordinateConverter (com.baidu.mapapi.utils), which cannot be
 * had. Real conversion arithmetic: GPS (WGS84) -> GCJ02 with the public GCJ02 offset formula
 * (unchanged outside China), GCJ02 <-> BD09ll with the BD09 offset, and BD09MC (Baidu Mercator,
 * taken here as the ellipsoidal Mercator projection of BD09ll on the WGS84 ellipsoid) -> BD09ll.
 * As in the SDK, every source type converts to BD09ll except BD09LL, which converts to GCJ02.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON, BD09LL, BD09MC
    }

    private static final double GCJ_A = 6378245.0;
    private static final double GCJ_EE = 0.00669342162296594323;
    private static final double BD_PI = Math.PI * 3000.0 / 180.0;
    private static final double WGS_A = 6378137.0;
    private static final double WGS_E = 0.0818191908426215;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /**
     * @return null when no source type or point was given
     */
    public LatLng convert() {
        if (from == null || coord == null) {
            return null;
        }
        switch (from) {
            case GPS:
                return gcj02ToBd09(wgs84ToGcj02(coord));
            case COMMON:
                return gcj02ToBd09(coord);
            case BD09LL:
                return bd09ToGcj02(coord);
            default:
                return mercatorToBd09(coord);
        }
    }

    public static LatLng wgs84ToGcj02(LatLng p) {
        if (p.longitude < 72.004 || p.longitude > 137.8347 || p.latitude < 0.8293 || p.latitude > 55.8271) {
            return p;
        }
        double x = p.longitude - 105.0, y = p.latitude - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = p.latitude / 180.0 * Math.PI;
        double magic = 1 - GCJ_EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((GCJ_A * (1 - GCJ_EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (GCJ_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(p.latitude + dLat, p.longitude + dLon);
    }

    /**
     * GCJ02 -> WGS84 by one step back along the WGS84 -> GCJ02 offset (error under a metre)
     */
    public static LatLng gcj02ToWgs84(LatLng p) {
        LatLng shifted = wgs84ToGcj02(p);
        return new LatLng(2 * p.latitude - shifted.latitude, 2 * p.longitude - shifted.longitude);
    }

    public static LatLng gcj02ToBd09(LatLng p) {
        double x = p.longitude, y = p.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * BD_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * BD_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static LatLng bd09ToGcj02(LatLng p) {
        double x = p.longitude - 0.0065, y = p.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Mercator metres (latitude = northing, longitude = easting) -> degrees, by the usual
     * fixed-point iteration for the ellipsoid's latitude
     */
    private static LatLng mercatorToBd09(LatLng p) {
        double lon = Math.toDegrees(p.longitude / WGS_A);
        double t = Math.exp(-p.latitude / WGS_A);
        double phi = Math.PI / 2 - 2 * Math.atan(t);
        for (int i = 0; i < 15; i++) {
            double es = WGS_E * Math.sin(phi);
            phi = Math.PI / 2 - 2 * Math.atan(t * Math.pow((1 - es) / (1 + es), WGS_E / 2));
        }
        return new LatLng(Math.toDegrees(phi), lon);
    }
}
