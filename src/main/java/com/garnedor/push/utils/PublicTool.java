/*
 * Gathers device and app details into a MobileClient, reads the app version code, opens the
 * default preference store and sends message broadcasts limited to the app's own package.
 * getMobileClient draws on SimUtil for device, IMEI and SIM data and on DensityUtil for the screen
 * size. SimUtil.getDeviceTag in turn reads its value through getDefaultSharedPreferences here.
 */
package com.garnedor.push.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garnedor.push.bean.MessageBean;
import com.garnedor.mp.sdk.core.utils.sandbox.SharedPreferencesHelper;
import com.garnedor.push.bean.MobileClient;

/**
 * 公共工具类
 *
 */
public class PublicTool {


    /**
     * 获取MobileClient对象，包含客户端信息，如：分辨率、IMEI、设备型号、设备类型等；
     *
     * @param context 上下文
     */
    public static MobileClient getMobileClient(Context context) {
        // SimUtil is built without a Handler, which is enough for the read-only getters used here.
        SimUtil simUtil = new SimUtil(context, null);
        String versionName = "";
        try {
            // If the package lookup fails, the version stays the empty string.
            versionName = versionName + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MobileClient mobileClient = new MobileClient();
        DensityUtil density = new DensityUtil(context);
        mobileClient.setDevice(Build.MODEL);//设备型号
        mobileClient.setDeviceType("Android");//设备类型
        mobileClient.setDeviceTag(simUtil.getDeviceTag());//设备唯一
        // IMEI falls back to the stored device tag when the device id is null or empty, which
        // includes the case where reading it threw.
        if (simUtil.getDeviceId() != null && !"".equals(simUtil.getDeviceId())) {
            mobileClient.setImei(simUtil.getDeviceId());
        } else {
            mobileClient.setImei(simUtil.getDeviceTag());
        }
        mobileClient.setOsVersion(Build.VERSION.RELEASE);//操作系统版本
        // Written as height*width, so a height of 2340 and a width of 1080 give "2340*1080".
        mobileClient.setResolution(density.getHeight() + "*" + density.getWidth());//分辨率
        // Without a ready SIM, fixed placeholder text is stored instead of the IMSI. With a ready
        // SIM, the IMSI can still be null if reading it throws.
        mobileClient.setSim(simUtil.simStateIsOk() ? simUtil.getPhoneImsi() : "没SIM卡");//sim卡IMSI
        mobileClient.setAppVersion(versionName);//app版本号
        return mobileClient;

    }


    public static SharedPreferencesHelper getDefaultSharedPreferences(Context context) {
        return new SharedPreferencesHelper(context, "");
    }

    public static int getVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays 0 when the package cannot be found.
        int version = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    //发送携带消息的广播
    public static void sendBroadcast(Context context, MessageBean messageBean, String action) {
        Intent intent = new Intent();
        // The bean goes in the jxdMessage extra, so MessageBean has to be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("jxdMessage",messageBean);
        intent.setAction(action);
        // Setting the package keeps the broadcast inside this app, so only its own receivers get
        // it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
