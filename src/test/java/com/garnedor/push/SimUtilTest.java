/*
 * Checks the progress messages SimUtil posts to its Handler while it sends texts, using
 * Robolectric's telephony and SMS shadows. Each test marks the SIM ready and records every posted
 * msg.what in order. It then sends, plays the SMS service's sent report as an ordered broadcast,
 * and drains the main looper so the handler runs. In the expected lists, 1 is posted for each
 * start and for a recipient's progress, and 2 on completion.
 */
package com.garnedor.push;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.garnedor.push.utils.SimUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SimUtil's progress messages (what) as texts are sent and the SMS service reports each one sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SimUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> posted = new ArrayList<>();
    private SimUtil sim;

    @Before
    public void readySim() {
        // Marks the shadowed SIM ready before SimUtil is built, for every test.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // The handler is bound to the main looper, so posted messages are recorded only when the
        // test idles that looper.
        sim = new SimUtil(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(msg.what);
            }
        });
    }

    /** The SMS service reports one text sent. */
    private void sent() {
        // RESULT_OK is the ordered broadcast's initial result code, as the SMS service reports a
        // successful send; idling the main looper then delivers it and runs the handler.
        app.sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null, Activity.RESULT_OK, null, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSecondSendCountsEachResultOnce() {
        // Two sends before any report: both start messages are counted, but the single report
        // afterwards gives one progress and one completion, not one per send.
        sim.sendSMS("5551", "hi");
        sim.sendSMS("5552", "hi");
        sent();
        // two starts, then the one recipient's progress and completion
        assertEquals(asList(1, 1, 1, 2), posted);
    }

    @Test
    public void aBodyOver70CharsSentInOnePartCompletesOnItsOneResult() {
        // divideMessage asks the SMS service for the subscription
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            body.append('a');
        }
        sim.sendSMS("5551", body.toString());
        // With this service the 150-character body comes back as one part, so a single sent report
        // completes it.
        assertEquals(1, SmsManager.getDefault().divideMessage(body.toString()).size());
        sent();
        assertEquals(asList(1, 1, 2), posted);
    }

    @Test
    public void aBlankEntryIsNeitherCountedNorSent() {
        // The trailing ", " entry is blank after splitting, so only "5551" is sent to and one
        // report completes the send.
        sim.sendSMS("5551, ", "hi");
        assertEquals("5551", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        sent();
        assertEquals(asList(1, 1, 2), posted);
    }
}
