/*
 * Device details that Gson serialises inside each Request. The Request constructor fills device,
 * OS version and app version. The other six fields stay null unless set through
 * Request.getClient(). Gson leaves null fields out of its default output, so unset fields do not
 * appear in the JSON.
 */
package com.garnedor.mp.sdk.core.net.model;

/**
 * 随请求发送的客户端（设备）信息
 */
public class MobileClient {
    private String device;
    private String osVersion;
    private String appVersion;
    private String site;
    /**
     * Longitude and latitude are plain strings, so the caller chooses their number format.
     */
    private String longitude;
    private String latitude;
    private String deviceName;
    private String ipAddr;
    /**
     * Stored as given; nothing here generates or checks it.
     */
    private String uniqueIdentifier;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
