/*
 * Holds process-wide static state: a count of activities on the stack, where zero means the app is
 * in the background, and an integer tag for the service type currently running.
 */
package com.garnedor.mp.uicore.base;

import android.app.Application;

/**
 * 全局Application
 */
public class JqxBaseApplication extends Application {

    /**
     * 栈中的Activity个数
     * 0：在后台
     */
    protected static int activityCountInStack = 0;


    /**
     * 当前运行Service类型
     */
    protected static int runningServiceType = 0;

    /**
     * True only when the count is exactly zero. Subclasses can change the count because the field
     * is protected.
     */
    public static boolean isAppInBackground(){
        return activityCountInStack == 0;
    }

    /**
     * 获取 当前运行Service类型
     */
    public static int getRunningServiceType() {
        return runningServiceType;
    }

    /**
     * 设置 当前运行Service类型
     *
     * @param runningServiceType 当前运行Service类型
     */
    public static void setRunningServiceType(int runningServiceType) {
        JqxBaseApplication.runningServiceType = runningServiceType;
    }
}
