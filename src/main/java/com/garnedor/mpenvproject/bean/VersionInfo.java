/*
 * Read-only holder of app update details: the latest version, a description, a must-update flag
 * and a download URL, all kept as strings.
 */
package com.garnedor.mpenvproject.bean;

/**
 * 应用版本信息
 */
public class VersionInfo {
    /**
     * 最新版本号
     */
    private String version;
    /**
     * 版本说明
     */
    private String appDescribe;
    /**
     * "1" 为必须更新
     */
    private String isMustUpdate;
    /**
     * 新版本下载地址
     */
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getAppDescribe() {
        return appDescribe;
    }

    /**
     * Returns the raw string; a forced update is the value "1", so compare against that instead of
     * parsing a boolean.
     */
    public String getIsMustUpdate() {
        return isMustUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
