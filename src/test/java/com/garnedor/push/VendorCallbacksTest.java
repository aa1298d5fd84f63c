/*
 * Checks how each push vendor's entry point hands its data on to the app. The first test resolves
 * vendor actions against the app's manifest through the PackageManager. The other tests call the
 * Huawei service, the Meizu receiver and the Xiaomi receiver directly. They then check
 * ManagerPush.hwToken, the JXD broadcasts, XMPushMessageReceiver.xmToken and the local
 * GOT_XMTOKEN_ACTION broadcast. Broadcasts are gathered by the shared collector into received once
 * the main looper is idled.
 */
package com.garnedor.push;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnedor.push.bean.MessageBean;
import com.garnedor.push.huawei.HWPushMessageService;
import com.garnedor.push.manager.ManagerPush;
import com.garnedor.push.meizu.MZPushMessageReceiver;
import com.garnedor.push.xiaomi.XMPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * What each vendor channel's callback hands on to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so this list starts empty in each one.
     */
    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver collector = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };

    /** An intent as the vendor's push service sends it to this app. */
    private Intent fromVendor(String action) {
        // Setting the package limits resolution to this app's own components, as when a vendor's
        // service addresses the app.
        return new Intent(action).setPackage(app.getPackageName());
    }

    @Test
    public void eachVendorsActionsReachTheAppsOwnServiceOrReceiver() {
        PackageManager packages = app.getPackageManager();
        // resolveService returns the manifest's match for the action, so this checks the
        // declaration, not what the service does.
        assertEquals(HWPushMessageService.class.getName(),
                packages.resolveService(fromVendor("com.huawei.push.action.MESSAGING_EVENT"), 0).serviceInfo.name);
        for (String action : asList("com.meizu.flyme.push.intent.MESSAGE", "com.meizu.flyme.push.intent.REGISTER.FEEDBACK",
                "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK")) {
            // get(0) takes the first matching receiver; each of the three Meizu actions must
            // resolve to the same receiver class.
            assertEquals(MZPushMessageReceiver.class.getName(),
                    packages.queryBroadcastReceivers(fromVendor(action), 0).get(0).activityInfo.name);
        }
        assertEquals(XMPushMessageReceiver.class.getName(),
                packages.queryBroadcastReceivers(fromVendor("com.xiaomi.mipush.RECEIVE_MESSAGE"), 0).get(0).activityInfo.name);
    }

    @Test
    public void huaweiNewTokenGoesToHwToken() {
        // setupService creates the service through Robolectric, so onNewToken runs with a context
        // attached.
        Robolectric.setupService(HWPushMessageService.class).onNewToken("hw-token");
        assertEquals("hw-token", ManagerPush.hwToken.getValue());
    }

    @Test
    public void meizuArrivedAndClickedSendJxdBroadcastsWithTheMessage() {
        IntentFilter filter = new IntentFilter("JXD_COMMON_MESSAGE");
        filter.addAction("JXD_CLICKED_MESSAGE");
        // RECEIVER_NOT_EXPORTED is enough here because the broadcasts come from within the app.
        app.registerReceiver(collector, filter, Context.RECEIVER_NOT_EXPORTED);
        // The notify id goes in as the int 12 and is read back from the bean as the string "12".
        MzPushMessage message = new MzPushMessage("title", "content", 12, "https://example.org/a");
        MZPushMessageReceiver receiver = new MZPushMessageReceiver();
        // Arrived is called before clicked, so received holds the common message ahead of the
        // clicked one.
        receiver.onNotificationArrived(app, message);
        receiver.onNotificationClicked(app, message);
        // Neither broadcast reaches the collector until the main looper idles.
        ShadowLooper.idleMainLooper();
        assertEquals(2, received.size());
        assertEquals("JXD_COMMON_MESSAGE", received.get(0).getAction());
        assertEquals("JXD_CLICKED_MESSAGE", received.get(1).getAction());
        for (Intent intent : received) {
            MessageBean bean = (MessageBean) intent.getSerializableExtra("jxdMessage");
            assertEquals(asList("title", "content", "12", "https://example.org/a"),
                    asList(bean.getTitle(), bean.getContent(), bean.getNotifyId(), bean.getUrl()));
        }
    }

    @Test
    public void xiaomiRegisterResultStoresTheTokenAndSendsTheLocalBroadcast() {
        // The collector is registered on LocalBroadcastManager, not on the app context, because
        // that is where GOT_XMTOKEN_ACTION is sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(collector,
                new IntentFilter("com.garnedor.push.action.GOT_XMTOKEN_ACTION"));
        // A result code of 0 with one command argument is taken as a success carrying that token.
        new XMPushMessageReceiver().onReceiveRegisterResult(app, new MiPushCommandMessage(0, asList("xm-token")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals("xm-token", XMPushMessageReceiver.xmToken);
        // a failed registration still tells ManagerPush, with no token
        new XMPushMessageReceiver().onReceiveRegisterResult(app, new MiPushCommandMessage(70000001, null));
        ShadowLooper.idleMainLooper();
        // A second entry in received shows the broadcast goes out whether or not registration
        // succeeded, while xmToken is reset to null.
        assertEquals(2, received.size());
        assertNull(XMPushMessageReceiver.xmToken);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(collector);
    }
}
