/*
 * Turns Meizu push callbacks into broadcasts inside the app. An arrived notification and a clicked
 * one are each copied into a MessageBean and sent through PublicTool.sendBroadcast, under
 * different actions so receivers can tell them apart. Push-switch results are only logged. Tag,
 * alias and unregister results are ignored, while notification deletion and notification-builder
 * updates fall through to the base receiver.
 */
package com.garnedor.push.meizu;

import android.content.Context;
import android.util.Log;

import com.garnedor.push.bean.MessageBean;
import com.garnedor.push.utils.PublicTool;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MZPushMessageReceiver extends MzPushMessageReceiver {

    // 注册结果的回调函数，如果注册成功，pushId非空
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

        registerStatus.getPushId();
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
            // Only the status message is logged, under the meizutoken1 tag, and nothing is stored.
            Log.v("meizutoken1",pushSwitchStatus.message);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        MessageBean bean = new MessageBean();
        bean.setTitle(mzPushMessage.getTitle());
        bean.setContent(mzPushMessage.getContent());
        // The numeric notify id is stored as text, since String.valueOf is used to fill the bean.
        bean.setNotifyId(String.valueOf(mzPushMessage.getNotifyId()));
        // The push's self-defined content string travels in the url field, so receivers must read
        // it from there.
        bean.setUrl(mzPushMessage.getSelfDefineContentString());
        // The JXD_CLICKED_MESSAGE action marks this broadcast as a tap, and the application
        // context is used to send it.
        PublicTool.sendBroadcast(context.getApplicationContext(), bean, "JXD_CLICKED_MESSAGE");
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        MessageBean bean = new MessageBean();
        bean.setTitle(mzPushMessage.getTitle());
        bean.setContent(mzPushMessage.getContent());
        bean.setNotifyId(String.valueOf(mzPushMessage.getNotifyId()));
        bean.setUrl(mzPushMessage.getSelfDefineContentString());
        // Carries the same fields as the click path but is sent as JXD_COMMON_MESSAGE, so
        // listeners can handle arrival separately from a tap.
        PublicTool.sendBroadcast(context.getApplicationContext(), bean, "JXD_COMMON_MESSAGE");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }
}
