/*
 * Receives the MiPush registration result, stores the token in a static field and then signals
 * ManagerPush with a local broadcast. The field has to be written before the broadcast is sent,
 * because the side that receives the broadcast reads xmToken after it arrives.
 */
package com.garnedor.push.xiaomi;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送的注册结果：保存token后发出本地广播，ManagerPush收到后从xmToken读取
 */
public class XMPushMessageReceiver extends PushMessageReceiver {
    /**
     * The receiver side must register for exactly this action string.
     */
    private static final String MiPush_Action = "com.garnedor.push.action.GOT_XMTOKEN_ACTION";
    public static String xmToken;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The first command argument is taken as the token only when resultCode is 0; for example,
        // result 0 with an empty list still gives null.
        List<String> arguments = message.getCommandArguments();
        // A failed registration still sends the broadcast, with no token, so ManagerPush reports it.
        xmToken = message.getResultCode() == 0 && arguments != null && !arguments.isEmpty() ? arguments.get(0) : null;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MiPush_Action));
    }
}
