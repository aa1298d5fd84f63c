/*
 * Read-only holder of a web bundle's version, download URL and modification time, all stored as
 * strings. The class has only getters, so no value is set by its own code.
 */
package com.garnedor.mpenvproject.bean;

/**
 * 混合应用资源包（web bundle）的版本信息
 */
public class HybridVersionInfo {
    /**
     * 资源包版本号
     */
    private String version;
    /**
     * 资源包下载地址
     */
    private String downloadURL;
    /**
     * 资源包修改时间
     */
    private String modifyTime;

    public String getVersion() {
        return version;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
