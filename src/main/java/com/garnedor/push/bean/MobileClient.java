/*
 * Carries the device description the push SDK reports as eight string fields, each filled through
 * its own setter. No field is validated or given a default, so any field that is never set stays
 * null.
 */
package com.garnedor.push.bean;

/**
 * 客户端信息：分辨率、IMEI、设备型号、设备类型等
 */
public class MobileClient {
    private String device;
    /**
     * deviceType and deviceTag have setters but no getters, so nothing outside this class can read
     * them back through an accessor.
     */
    private String deviceType;
    private String deviceTag;
    private String imei;
    private String osVersion;
    private String resolution;
    private String sim;
    private String appVersion;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
