/*
 * Runs PushClient against a backend started before each test, whose URL is written into the app's
 * metadata under MPHttpClient.SERVER_URL_KEY and which is stopped after the test. Answer records
 * start, result and error, and await polls them while idling the main looper so that callbacks
 * delivered there can run. Tests cover storing and then clearing the current user's push id,
 * rejecting an empty token before any request, and a stopped server reaching the caller as
 * ConnectException.
 */
package com.garnedor.mp.uicore.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.SdkBackendStandIn;
import com.garnedor.mp.sdk.core.net.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    private SdkBackendStandIn backend;

    /** Records what PushClient hands the caller. */
    static class Answer implements ResultCallback<Boolean> {
        boolean started;
        /**
         * result and error stay null until a callback arrives, and await uses that null state to
         * mean no answer yet.
         */
        Boolean result;
        Exception error;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onSuccess(Boolean result) {
            this.result = result;
        }

        @Override
        public void onError(Exception ex) {
            error = ex;
        }

        /**
         * Waits up to 10 s, sleeping 10 ms and idling the main looper each turn; it returns itself
         * even on timeout, so the following assertion reports what is missing.
         */
        Answer await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (result == null && error == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = SdkBackendStandIn.start(app.getFilesDir());
        // The metadata is set on the shadow's package info so that the client connects to the port
        // the backend just opened.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(MPHttpClient.SERVER_URL_KEY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void setPushIdThenClearPushIdStoresAndClearsTheUsersId() throws Exception {
        // The uid is read up front to look up what the backend stored for this user.
        String uid = SDKInit.getUser().getUid();
        Answer set = new Answer();
        PushClient.getInstance().setPushId(set, "token-1");
        assertTrue(set.await().started);
        assertEquals(Boolean.TRUE, set.result);
        assertEquals("token-1", backend.pushId(uid));

        Answer clear = new Answer();
        PushClient.getInstance().clearPushId(clear);
        assertEquals(Boolean.TRUE, clear.await().result);
        assertNull(backend.pushId(uid));
    }

    @Test
    public void emptyTokenFailsAtOnceWithoutARequest() {
        Answer answer = new Answer();
        // The empty token is expected to fail synchronously with the no-token code, with onStart
        // never called and nothing stored, so no await is needed.
        PushClient.getInstance().setPushId(answer, "");
        assertEquals(PushError.PUSH_ERROR_NO_TOKEN.getCode(), ((ApiException) answer.error).getCode());
        assertEquals(false, answer.started);
        assertNull(backend.pushId(SDKInit.getUser().getUid()));
    }

    @Test
    public void serverDownReachesTheCallerAsAnError() throws Exception {
        // Stopping the backend before the call leaves nothing listening, so the connection is
        // refused.
        backend.stop();
        Answer answer = new Answer();
        PushClient.getInstance().setPushId(answer, "token-1");
        assertTrue(answer.await().error instanceof ConnectException);
    }
}
