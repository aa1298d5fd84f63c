/*
 * Application subclass that records the running instance in attachBaseContext, then in onCreate
 * reads manifest meta-data into a shared SettingInfoBean before it initializes the SDK and the
 * router and starts LiveService. attachBaseContext runs before onCreate, so getInstance returns
 * null only before the base context is attached.
 */
package com.garnedor.mpenvproject.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.uicore.service.LiveService;
import com.garnedor.mpenvproject.bean.SettingInfoBean;

public class MPEnvApplication extends Application {
    public static SettingInfoBean settingInfoBean;

    /**
     * This holder keeps the instance the system starts, set once its base context is attached.
     */
    private static class SingletonHolder {
        private static MPEnvApplication INSTANCE;
    }

    public static MPEnvApplication getInstance() {
        return SingletonHolder.INSTANCE;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SingletonHolder.INSTANCE = this;
    }

    @Override
    public void onCreate() {
        // Reading the settings first means MPEnvConfig.ADDRESS is already replaced by the
        // meta-data value before SDKInit.init runs.
        settingInfoBean = getCurrentSetting();
        super.onCreate();
        SDKInit.init(this);
        ARouter.init(this);
        startService(new Intent(this, LiveService.class));

    }

    public SettingInfoBean getSettingInfoBean() {
        return settingInfoBean;
    }

    /**
     * If the package lookup throws, appInfo stays null, the exception is dropped, and a bean
     * holding only default values comes back.
     */
    private SettingInfoBean getCurrentSetting() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.getMessage();
        }
        return SettingInfoBean.getCurrentPushInfo(appInfo);
    }

}
