/*
 * Holds the push-service settings an app declares as manifest meta-data: per-vendor app ids and
 * keys, access credentials, an app id, a license code and an SDK version string. Both static
 * factories make a new bean and fill every field except sdkVersion. getCurrentPushInfo reads each
 * key as a plain string. getStringResources reads each key as an integer resource id and resolves
 * it through the Context's resources, using getReValue. Everything else is plain getters and
 * setters.
 */
package com.garnedor.push.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SettingInfoBean {

	private String MZ_APP_ID;

	private String MZ_APP_KEY;

	private String HW_APP_ID;

	private String XM_APP_ID;

	private String XM_APP_KEY;

	private String OPPO_APP_KEY;

	private String OPPO_APP_SECRET;

	/**
	 * Both factories always call the setter, so this empty default lasts only on beans built
	 * directly with new.
	 */
	private String GARNEDOR_ACCESS_ID = "";

	private String GARNEDOR_ACCESS_KEY = "";

	private String GARNEDOR_APP_ID;

	private String CLIENT_LICENSE_CODE;

	/**
	 * Neither factory sets this, so every bean reports this value unless setSdkVersion is called.
	 */
	private String sdkVersion="1.1.0";


	/**
	 * Expects info.metaData to be non-null, because each of the eleven reads dereferences it.
	 */
	public static SettingInfoBean getCurrentPushInfo(ApplicationInfo info) {
		SettingInfoBean settingInfoBean = new SettingInfoBean();
		// The bean is already built, but a null info returns null instead of an empty bean, so
		// callers must null-check the result.
		if (info == null) {
			return null;
		}
		// Bundle.getString returns null for an absent key, so a missing meta-data entry leaves its
		// field null, including the two access fields that otherwise default to empty.
		settingInfoBean.setMZ_APP_ID(info.metaData.getString("MZ_APP_ID"));
		settingInfoBean.setMZ_APP_KEY(info.metaData.getString("MZ_APP_KEY"));
		settingInfoBean.setHW_APP_ID(info.metaData.getString("HW_APP_ID"));
		settingInfoBean.setXM_APP_ID(info.metaData.getString("XM_APP_ID"));
		settingInfoBean.setXM_APP_KEY(info.metaData.getString("XM_APP_KEY"));
		settingInfoBean.setOPPO_APP_KEY(info.metaData.getString("OPPO_APP_KEY"));
		settingInfoBean.setOPPO_APP_SECRET(info.metaData.getString("OPPO_APP_SECRET"));
		settingInfoBean.setGARNEDOR_ACCESS_ID(info.metaData.getString("GARNEDOR_ACCESS_ID"));
		settingInfoBean.setGARNEDOR_ACCESS_KEY(info.metaData.getString("GARNEDOR_ACCESS_KEY"));
		settingInfoBean.setGARNEDOR_APP_ID(info.metaData.getString("GARNEDOR_APP_ID"));
		settingInfoBean.setCLIENT_LICENSE_CODE(info.metaData.getString("CLIENT_LICENSE_CODE"));
		return settingInfoBean;
	}


	/**
	 * Use this when the manifest entries point to string resources rather than holding literal
	 * values.
	 */
	public static SettingInfoBean getStringResources(ApplicationInfo info,Context context) {
		SettingInfoBean settingInfoBean = new SettingInfoBean();
		// Both arguments are needed: info supplies the resource ids and context resolves them.
		if (info == null||context==null) {
			return null;
		}
		// Unlike getCurrentPushInfo, an absent key becomes an empty string here, not null, because
		// getReValue maps id 0 to "".
		settingInfoBean.setMZ_APP_ID(getReValue(info,context,"MZ_APP_ID"));
		settingInfoBean.setMZ_APP_KEY(getReValue(info,context,"MZ_APP_KEY"));
		settingInfoBean.setHW_APP_ID(getReValue(info,context,"HW_APP_ID"));
		settingInfoBean.setXM_APP_ID(getReValue(info,context,"XM_APP_ID"));
		settingInfoBean.setXM_APP_KEY(getReValue(info,context,"XM_APP_KEY"));
		settingInfoBean.setOPPO_APP_KEY(getReValue(info,context,"OPPO_APP_KEY"));
		settingInfoBean.setOPPO_APP_SECRET(getReValue(info,context,"OPPO_APP_SECRET"));
		settingInfoBean.setGARNEDOR_ACCESS_ID(getReValue(info,context,"GARNEDOR_ACCESS_ID"));
		settingInfoBean.setGARNEDOR_ACCESS_KEY(getReValue(info,context,"GARNEDOR_ACCESS_KEY"));
		settingInfoBean.setGARNEDOR_APP_ID(getReValue(info,context,"GARNEDOR_APP_ID"));
		settingInfoBean.setCLIENT_LICENSE_CODE(getReValue(info,context,"CLIENT_LICENSE_CODE"));
		return settingInfoBean;
	}

	private static String getReValue(ApplicationInfo info,Context context,String key){
		// Bundle.getInt returns 0 when the key is missing or holds a non-int value, so a literal
		// string entry also gives 0 here.
		int id = info.metaData.getInt(key);
		String value="";
		// 0 is never a valid resource id, so it is treated as "not configured". For example, a
		// missing XM_APP_KEY yields "".
		if(id!=0){
			// If the id is not a string resource, Resources.getString throws and the whole factory
			// call fails.
			value=context.getResources().getString(id);
		}
		return value;
	}

    public String getMZ_APP_ID() {
        return MZ_APP_ID;
    }

    public void setMZ_APP_ID(String MZ_APP_ID) {
        this.MZ_APP_ID = MZ_APP_ID;
    }

    public String getMZ_APP_KEY() {
        return MZ_APP_KEY;
    }

    public void setMZ_APP_KEY(String MZ_APP_KEY) {
        this.MZ_APP_KEY = MZ_APP_KEY;
    }

    public String getHW_APP_ID() {
        return HW_APP_ID;
    }

    public void setHW_APP_ID(String HW_APP_ID) {
        this.HW_APP_ID = HW_APP_ID;
    }

    public String getXM_APP_ID() {
        return XM_APP_ID;
    }

    public void setXM_APP_ID(String XM_APP_ID) {
        this.XM_APP_ID = XM_APP_ID;
    }

    public String getXM_APP_KEY() {
        return XM_APP_KEY;
    }

    public void setXM_APP_KEY(String XM_APP_KEY) {
        this.XM_APP_KEY = XM_APP_KEY;
    }

    public String getOPPO_APP_KEY() {
        return OPPO_APP_KEY;
    }

    public void setOPPO_APP_KEY(String OPPO_APP_KEY) {
        this.OPPO_APP_KEY = OPPO_APP_KEY;
    }

    public String getOPPO_APP_SECRET() {
        return OPPO_APP_SECRET;
    }

    public void setOPPO_APP_SECRET(String OPPO_APP_SECRET) {
        this.OPPO_APP_SECRET = OPPO_APP_SECRET;
    }

    public String getGARNEDOR_ACCESS_ID() {
        return GARNEDOR_ACCESS_ID;
    }

    public void setGARNEDOR_ACCESS_ID(String GARNEDOR_ACCESS_ID) {
        this.GARNEDOR_ACCESS_ID = GARNEDOR_ACCESS_ID;
    }

    public String getGARNEDOR_ACCESS_KEY() {
        return GARNEDOR_ACCESS_KEY;
    }

    public void setGARNEDOR_ACCESS_KEY(String GARNEDOR_ACCESS_KEY) {
        this.GARNEDOR_ACCESS_KEY = GARNEDOR_ACCESS_KEY;
    }

    public String getGARNEDOR_APP_ID() {
        return GARNEDOR_APP_ID;
    }

    public void setGARNEDOR_APP_ID(String GARNEDOR_APP_ID) {
        this.GARNEDOR_APP_ID = GARNEDOR_APP_ID;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

	public String getCLIENT_LICENSE_CODE() {
		return CLIENT_LICENSE_CODE;
	}

	public void setCLIENT_LICENSE_CODE(String CLIENT_LICENSE_CODE) {
		this.CLIENT_LICENSE_CODE = CLIENT_LICENSE_CODE;
	}
}
