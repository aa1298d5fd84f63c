/*
 * Mutable holder of app, device, SIM and push-token details, filled one field at a time through
 * setters with no getters. Every field except proType is a string that defaults to null, and
 * proType defaults to 0.
 */
package com.garnedor.push.bean;

/**
 * 注册或取消推送token时发给服务端的设备信息
 */
public class DeviceTokenBean {
    private String appId;
    private String appVersion;
    private String device;
    private String imei;
    private String osVersion;
    private String proToken;
    /**
     * The only numeric field; it stays 0 unless setProType is called.
     */
    private int proType;
    private String resolution;
    private String sim;
    private String deviceToken;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProToken(String proToken) {
        this.proToken = proToken;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
