/*
 * Holds push-service IDs and keys, URLs and update flags read from the application's manifest
 * meta-data. getCurrentPushInfo builds a fresh bean from an ApplicationInfo and, as a side effect,
 * copies APP_VERSION_URL into the static MPEnvConfig.ADDRESS. When no ApplicationInfo is given,
 * every field keeps its declared default: empty strings, 0 for the offline flag, and "1" for
 * CHECK_HYBRID_UPDATE.
 */
package com.garnedor.mpenvproject.bean;

import android.content.pm.ApplicationInfo;

import com.garnedor.mpenvproject.config.MPEnvConfig;

public class SettingInfoBean {
    private String HW_APPID = "";
    private String XG_V2_ACCESS_ID = "";
    private String XG_V2_ACCESS_KEY = "";
    private String MI_APPID = "";
    private String MI_APPKEY = "";
    private String MZ_APPID = "";
    private String MZ_APPKEY = "";
    private String APP_VERSION_URL = "";
    private String HOT_PATCHING_URL = "";
    private String API_KEY = "";
    private String HYBRID_APP_ID = "";
    private String CHECK_UPDATE = "";
    /**
     * Stays an int, unlike CHECK_UPDATE and CHECK_HYBRID_UPDATE, which are read as ints but stored
     * as text.
     */
    private int IS_HYBRID_SUPPORT_OFFLINE = 0;


    /**
     * For a null info, the defaults come back and MPEnvConfig.ADDRESS is left untouched.
     */
    public static SettingInfoBean getCurrentPushInfo(ApplicationInfo info) {
        SettingInfoBean settingInfoBean = new SettingInfoBean();
        if (info == null) {
            return settingInfoBean;
        }
        // Bundle.getString returns null for a missing key, so each string field read this way can
        // change from its "" default to null.
        settingInfoBean.setHW_APPID(info.metaData.getString("HW_APPID"));
        // The ID is read as an int and turned into text. A missing key makes getInt return 0, so
        // the field becomes "0".
        settingInfoBean.setXG_V2_ACCESS_ID(String.valueOf(info.metaData.getInt("XG_V2_ACCESS_ID")));
        settingInfoBean.setXG_V2_ACCESS_KEY(info.metaData.getString("XG_V2_ACCESS_KEY"));
        settingInfoBean.setMI_APPID(info.metaData.getString("MI_APPID"));
        settingInfoBean.setMI_APPKEY(info.metaData.getString("MI_APPKEY"));
        settingInfoBean.setMZ_APPID(info.metaData.getString("MZ_APPID"));
        settingInfoBean.setMZ_APPKEY(info.metaData.getString("MZ_APPKEY"));
        settingInfoBean.setAPP_VERSION_URL(info.metaData.getString("APP_VERSION_URL"));
        settingInfoBean.setHOT_PATCHING_URL(info.metaData.getString("HOT_PATCHING_URL"));
        settingInfoBean.setAPI_KEY(info.metaData.getString("API_KEY"));
        settingInfoBean.setHYBRID_APP_ID(info.metaData.getString("HYBRID_APP_ID"));
        // A missing key gives 0 here, the same value as the field's default.
        settingInfoBean.setIS_HYBRID_SUPPORT_OFFLINE(info.metaData.getInt("IS_HYBRID_SUPPORT_OFFLINE"));
        // Joining an int with "" gives its decimal text. A value of 1 becomes "1", and a missing
        // key becomes "0".
        settingInfoBean.setCHECK_UPDATE(info.metaData.getInt("CHECK_UPDATE") + "");
        // The field's "1" default only lasts when info is null. Once meta-data is read, a missing
        // key turns it into "0".
        settingInfoBean.setCHECK_HYBRID_UPDATE(info.metaData.getInt("CHECK_HYBRID_UPDATE") + "");
        // Overwrites the shared base address every time meta-data is read. If APP_VERSION_URL is
        // missing from the meta-data, ADDRESS becomes null.
        MPEnvConfig.ADDRESS = settingInfoBean.getAPP_VERSION_URL();
        return settingInfoBean;
    }

    public String getMZ_APPID() {
        return MZ_APPID;
    }

    public void setMZ_APPID(String MZ_APPID) {
        this.MZ_APPID = MZ_APPID;
    }

    public String getMZ_APPKEY() {
        return MZ_APPKEY;
    }

    public void setMZ_APPKEY(String MZ_APPKEY) {
        this.MZ_APPKEY = MZ_APPKEY;
    }

    public String getMI_APPKEY() {
        return MI_APPKEY;
    }

    public void setMI_APPKEY(String MI_APPKEY) {
        this.MI_APPKEY = MI_APPKEY;
    }

    public String getMI_APPID() {
        return MI_APPID;
    }

    public void setMI_APPID(String MI_APPID) {
        this.MI_APPID = MI_APPID;
    }

    public String getHW_APPID() {
        return HW_APPID;
    }

    public void setHW_APPID(String HW_APPID) {
        this.HW_APPID = HW_APPID;
    }

    public String getXG_V2_ACCESS_ID() {
        return XG_V2_ACCESS_ID;
    }

    public void setXG_V2_ACCESS_ID(String XG_V2_ACCESS_ID) {
        this.XG_V2_ACCESS_ID = XG_V2_ACCESS_ID;
    }

    public String getXG_V2_ACCESS_KEY() {
        return XG_V2_ACCESS_KEY;
    }

    public void setXG_V2_ACCESS_KEY(String XG_V2_ACCESS_KEY) {
        this.XG_V2_ACCESS_KEY = XG_V2_ACCESS_KEY;
    }

    public String getAPP_VERSION_URL() {
        return APP_VERSION_URL;
    }

    public void setAPP_VERSION_URL(String APP_VERSION_URL) {
        this.APP_VERSION_URL = APP_VERSION_URL;
    }

    public String getHOT_PATCHING_URL() {
        return HOT_PATCHING_URL;
    }

    public void setHOT_PATCHING_URL(String HOT_PATCHING_URL) {
        this.HOT_PATCHING_URL = HOT_PATCHING_URL;
    }

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setAPI_KEY(String API_KEY) {
        this.API_KEY = API_KEY;
    }

    public String getHYBRID_APP_ID() {
        return HYBRID_APP_ID;
    }

    public void setHYBRID_APP_ID(String HYBRID_APP_ID) {
        this.HYBRID_APP_ID = HYBRID_APP_ID;
    }

    public int getIS_HYBRID_SUPPORT_OFFLINE() {
        return IS_HYBRID_SUPPORT_OFFLINE;
    }

    public void setIS_HYBRID_SUPPORT_OFFLINE(int IS_HYBRID_SUPPORT_OFFLINE) {
        this.IS_HYBRID_SUPPORT_OFFLINE = IS_HYBRID_SUPPORT_OFFLINE;
    }

    public void setCHECK_UPDATE(String CHECK_UPDATE) {
        this.CHECK_UPDATE = CHECK_UPDATE;
    }

    public String getCHECK_UPDATE() {
        return CHECK_UPDATE;
    }

    public String getCHECK_HYBRID_UPDATE() {
        return CHECK_HYBRID_UPDATE;
    }

    public void setCHECK_HYBRID_UPDATE(String CHECK_HYBRID_UPDATE) {
        this.CHECK_HYBRID_UPDATE = CHECK_HYBRID_UPDATE;
    }

    /**
     * Declared after the accessors. It is the only string field whose default is "1" instead of
     * "".
     */
    private String CHECK_HYBRID_UPDATE = "1";
}
