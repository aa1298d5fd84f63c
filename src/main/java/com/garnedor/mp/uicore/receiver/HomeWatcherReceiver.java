/*
 * Marks the app offline when a close-system-dialogs broadcast reports the Home key. On EMUI,
 * opening the recent-apps list sets a flag that makes the receiver ignore the single Home report
 * that follows it.
 */
package com.garnedor.mp.uicore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garnedor.mp.sdk.core.utils.system.OSUtil;
import com.garnedor.mp.uicore.util.OFLineUtil;

/**
 * 监听HOME键，按下时将应用置为离线状态
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    //系统Home
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    //最近应用列表
    private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    /**
     * Set only on EMUI by a recentapps reason and cleared by the next homekey. It is kept per
     * receiver instance, so a newly registered receiver starts with false.
     */
    private boolean recentAPP = false;
	@Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                if(recentAPP){
                    recentAPP = false;
                }else{
                    OFLineUtil.getInstance().setOffLine();
                }
            }else if (TextUtils.equals(SYSTEM_DIALOG_REASON_RECENT_APPS, reason)){
                //EMUI上打开最近应用列表后，忽略紧随其后的一次homekey
                if(OSUtil.ROM_TYPE.EMUI == OSUtil.getRomType()){
                    recentAPP = true;
                }
            }
        }
    }
}
