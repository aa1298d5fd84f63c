/*
 * Abstract broadcast receiver whose onReceive reads the intent's jxdMessage extra as a
 * MessageBean.
 */
package com.garnedor.push.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnedor.push.bean.MessageBean;

public abstract class JXDPushMessageReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast throws ClassCastException if the extra is some other Serializable.
        MessageBean extra = (MessageBean) intent.getSerializableExtra("jxdMessage");
    }
}
