/*
 * Holds app configuration strings read from the application's manifest meta-data: push-service ids
 * and keys, XMPP host, port and domain, web, update, EFS, video, STUN and TURN addresses, and a
 * license code. getCurrentPushInfo builds a fresh instance and copies each value in through its
 * setter. A null ApplicationInfo leaves the declared defaults in place, while a missing key leaves
 * null. The two WX values are static, so they are shared by every instance and the last loaded
 * value wins. toString renders the bean as JSON.
 */
package com.garnedor.mp.uicore.settings;

import android.content.pm.ApplicationInfo;

import com.garnedor.mp.sdk.core.utils.GsonUtil;

public class SettingInfoBean {
    /**
     * Unlike the rest of the fields these two are static, so setWXKEY and setWXSECREAT write them
     * class-wide and loading a second bean replaces the values seen through every earlier bean.
     */
    public static String WXKEY  ="YOUR_WX_APP_ID";
    public static String WXSECREAT ="YOUR_WX_APP_SECRET";
    /**
     * These five start empty and are public, so callers may read or write them directly as well as
     * through the getters and setters.
     */
    public String EFSACCOUNTID = "";
    public String EFSSECRETKEY ="";
    public String VIDEO_SERVICE="";
    public String StunService="";
    public String TurnService="";
    /**
     * Placeholder defaults. getCurrentPushInfo overwrites each of them, with null when the
     * manifest lacks the key.
     */
    private String MZ_APPID = "YOUR_MZ_APP_ID";
    private String MZ_APPKEY = "YOUR_MZ_APP_KEY";
    private String MI_APPKEY = "YOUR_MI_APP_KEY";
    private String MI_APPID = "YOUR_MI_APP_ID";
    private String HW_APPID = "YOUR_HW_APP_ID";
    private String XG_ACCESS_ID = "YOUR_XG_ACCESS_ID";
    private String XG_ACCESS_KEY = "YOUR_XG_ACCESS_KEY";
    /**
     * These start as empty strings, but after getCurrentPushInfo they hold whatever
     * Bundle.getString returned, null included.
     */
    private String XMPPHOST = "";
    private String XMPPPORT = "";
    private String XMPPDOMAIN ="";

    private String WEB_URL ="";
    private String TOKEN_WEB_URL ="";
    private String UPDATEURL = "";
    private String EFSSERVICE ="";
    private String UMENG_APPKEY = "YOUR_UMENG_APP_KEY";
    private String APP_PUBLISH_PLATFORM_URL = "";
    private String APP_KEY_PUBLISH_PLATFORM = "";
    private String CLIENT_LICENSE_CODE = "";
    /**
     * Leaves every field at its declared default, which is the state getCurrentPushInfo starts
     * from.
     */
    public SettingInfoBean(){

    }
    /**
     * Reads each setting from the meta-data Bundle of the given ApplicationInfo. It expects that
     * Bundle to be present, as it is when the info is fetched with PackageManager.GET_META_DATA.
     */
    public static SettingInfoBean getCurrentPushInfo(ApplicationInfo metaData){

        SettingInfoBean settingInfoBean =  new SettingInfoBean();
        // A null argument yields a bean holding only the declared defaults, placeholder keys
        // included.
        if(metaData == null){
            return settingInfoBean;
        }
        // Bundle.getString returns null for a missing key or a non-String value. An absent entry,
        // or one the manifest parsed as a number such as a numeric XMPPPORT, therefore replaces
        // the default with null.
        settingInfoBean.setHW_APPID(metaData.metaData.getString("HW_APPID"));
        settingInfoBean.setXG_ACCESS_ID(metaData.metaData.getString("XG_ACCESS_ID"));
        settingInfoBean.setXG_ACCESS_KEY(metaData.metaData.getString("XG_ACCESS_KEY"));
        settingInfoBean.setMI_APPID(metaData.metaData.getString("MI_APPID"));
        settingInfoBean.setMI_APPKEY(metaData.metaData.getString("MI_APPKEY"));
        settingInfoBean.setMZ_APPID(metaData.metaData.getString("MZ_APPID"));
        settingInfoBean.setMZ_APPKEY(metaData.metaData.getString("MZ_APPKEY"));
        settingInfoBean.setXMPPHOST(metaData.metaData.getString("XMPPHOST"));
        settingInfoBean.setXMPPPORT(metaData.metaData.getString("XMPPPORT"));
        settingInfoBean.setXMPPDOMAIN(metaData.metaData.getString("XMPPDOMAIN"));
        settingInfoBean.setWEB_URL(metaData.metaData.getString("WEB_URL"));
        settingInfoBean.setTOKEN_WEB_URL(metaData.metaData.getString("TOKEN_WEB_URL"));
        settingInfoBean.setEFSSERVICE(metaData.metaData.getString("EFSSERVICE"));
        settingInfoBean.setEFSACCOUNTID(metaData.metaData.getString("EFSACCOUNTID"));
        settingInfoBean.setEFSSECRETKEY(metaData.metaData.getString("EFSSECRETKEY"));
        settingInfoBean.setUPDATEURL(metaData.metaData.getString("UPDATEURL"));
        settingInfoBean.setUMENG_APPKEY(metaData.metaData.getString("UMENG_APPKEY"));
        // These two setters write the static fields, so this call changes WXKEY and WXSECREAT for
        // every bean.
        settingInfoBean.setWXKEY(metaData.metaData.getString("WXKEY"));
        settingInfoBean.setWXSECREAT(metaData.metaData.getString("WXSECREAT"));
        settingInfoBean.setAPP_KEY_PUBLISH_PLATFORM(metaData.metaData.getString("APP_KEY_PUBLISH_PLATFORM"));
        settingInfoBean.setAPP_PUBLISH_PLATFORM_URL(metaData.metaData.getString("APP_PUBLISH_PLATFORM_URL"));
        settingInfoBean.setCLIENT_LICENSE_CODE(metaData.metaData.getString("CLIENT_LICENSE_CODE"));
        settingInfoBean.setVIDEO_SERVICE(metaData.metaData.getString("VIDEO_SERVICE"));
        // The manifest keys TURN_SERVICE and STUN_SERVICE differ in case from the TurnService and
        // StunService fields they fill.
        settingInfoBean.setTurnService(metaData.metaData.getString("TURN_SERVICE"));
        settingInfoBean.setStunService(metaData.metaData.getString("STUN_SERVICE"));

        return  settingInfoBean;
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

    public String getXG_ACCESS_ID() {
        return XG_ACCESS_ID;
    }

    public void setXG_ACCESS_ID(String XG_ACCESS_ID) {
        this.XG_ACCESS_ID = XG_ACCESS_ID;
    }

    public String getXG_ACCESS_KEY() {
        return XG_ACCESS_KEY;
    }

    public void setXG_ACCESS_KEY(String XG_ACCESS_KEY) {
        this.XG_ACCESS_KEY = XG_ACCESS_KEY;
    }

    public String getXMPPHOST() {
        return XMPPHOST;
    }

    public void setXMPPHOST(String XMPPHOST) {
        this.XMPPHOST = XMPPHOST;
    }

    public String getXMPPPORT() {
        return XMPPPORT;
    }

    public void setXMPPPORT(String XMPPPORT) {
        this.XMPPPORT = XMPPPORT;
    }

    public String getXMPPDOMAIN() {
        return XMPPDOMAIN;
    }

    public void setXMPPDOMAIN(String XMPPDOMAIN) {
        this.XMPPDOMAIN = XMPPDOMAIN;
    }

    public String getWEB_URL() {
        return WEB_URL;
    }

    public void setWEB_URL(String WEB_URL) {
        this.WEB_URL = WEB_URL;
    }

    public String getTOKEN_WEB_URL() {
        return TOKEN_WEB_URL;
    }

    public void setTOKEN_WEB_URL(String TOKEN_WEB_URL) {
        this.TOKEN_WEB_URL = TOKEN_WEB_URL;
    }

    public String getEFSSERVICE() {
        return EFSSERVICE;
    }

    public void setEFSSERVICE(String EFSSERVICE) {
        this.EFSSERVICE = EFSSERVICE;
    }

    public String getEFSACCOUNTID() {
        return EFSACCOUNTID;
    }

    public void setEFSACCOUNTID(String EFSACCOUNTID) {
        this.EFSACCOUNTID = EFSACCOUNTID;
    }

    public String getEFSSECRETKEY() {
        return EFSSECRETKEY;
    }

    public void setEFSSECRETKEY(String EFSSECRETKEY) {
        this.EFSSECRETKEY = EFSSECRETKEY;
    }

    public String getUPDATEURL() {
        return UPDATEURL;
    }

    public void setUPDATEURL(String UPDATEURL) {
        this.UPDATEURL = UPDATEURL;
    }

    public String getUMENG_APPKEY() {
        return UMENG_APPKEY;
    }

    public void setUMENG_APPKEY(String UMENG_APPKEY) {
        this.UMENG_APPKEY = UMENG_APPKEY;
    }

    public String getWXKEY() {
        return WXKEY;
    }

    /**
     * Writes the static field through the class name, so the value is global even though the
     * setter is an instance method.
     */
    public void setWXKEY(String WXKEY) {
        SettingInfoBean.WXKEY = WXKEY;
    }

    public String getWXSECREAT() {
        return WXSECREAT;
    }

    public void setWXSECREAT(String WXSECREAT) {
        SettingInfoBean.WXSECREAT = WXSECREAT;
    }

    public String getAPP_PUBLISH_PLATFORM_URL() {
        return APP_PUBLISH_PLATFORM_URL;
    }

    public void setAPP_PUBLISH_PLATFORM_URL(String APP_PUBLISH_PLATFORM_URL) {
        this.APP_PUBLISH_PLATFORM_URL = APP_PUBLISH_PLATFORM_URL;
    }

    public String getAPP_KEY_PUBLISH_PLATFORM() {
        return APP_KEY_PUBLISH_PLATFORM;
    }

    public void setAPP_KEY_PUBLISH_PLATFORM(String APP_KEY_PUBLISH_PLATFORM) {
        this.APP_KEY_PUBLISH_PLATFORM = APP_KEY_PUBLISH_PLATFORM;
    }

    public String getCLIENT_LICENSE_CODE() {
        return CLIENT_LICENSE_CODE;
    }

    public void setCLIENT_LICENSE_CODE(String CLIENT_LICENSE_CODE) {
        this.CLIENT_LICENSE_CODE = CLIENT_LICENSE_CODE;
    }

    public String getVIDEO_SERVICE() {
        return VIDEO_SERVICE;
    }

    public void setVIDEO_SERVICE(String VIDEO_SERVICE) {
        this.VIDEO_SERVICE = VIDEO_SERVICE;
    }

    public String getStunService() {
        return StunService;
    }

    /**
     * Assigns the instance field. The parameter name differs in case from the field, so no this
     * qualifier is needed.
     */
    public void setStunService(String stunService) {
        StunService = stunService;
    }

    public String getTurnService() {
        return TurnService;
    }

    public void setTurnService(String turnService) {
        TurnService = turnService;
    }

    @Override
    public String toString() {
        // Serializes this bean to JSON through the shared GsonUtil. Under Gson's default rules
        // static fields are excluded, so WXKEY and WXSECREAT would not appear.
        return GsonUtil.getInstance().toJson(this);
    }
}
