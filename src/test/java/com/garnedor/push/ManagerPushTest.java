/*
 * Checks the error codes the push manager singleton answers with when its meta-data lacks the
 * licence or the app id, and when no device token exists. Settings are read from the manifest
 * meta-data bundle and kept on the singleton. So the test edits that bundle and clears the kept
 * settings by reflection each time they must be read again. Answers records each callback's
 * outcome in a shared list in call order.
 */
package com.garnedor.push;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.push.callback.GetTagCallBack;
import com.garnedor.push.callback.InitializationCallBack;
import com.garnedor.push.callback.TagCallBack;
import com.garnedor.push.callback.UnRegisteredPushCallBack;
import com.garnedor.push.error.ApiException;
import com.garnedor.push.manager.ManagerPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerPushTest {
    /** The manifest meta-data ManagerPush reads its settings from. */
    static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the package manager's mutable package info, so removals and additions here
        // reach the application info the manager later reads.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** ManagerPush is one instance for the process and keeps the settings it read first. */
    static void forgetSettings() throws Exception {
        // Setting the private field to null makes the next call read the meta-data afresh.
        Field settings = ManagerPush.class.getDeclaredField("settingInfoBean");
        settings.setAccessible(true);
        settings.set(ManagerPush.getInstance(), null);
    }

    private final List<Integer> codes = new ArrayList<>();

    /** Records each answer's error code, 0 for a success. */
    private class Answers<T> implements TagCallBack<T>, GetTagCallBack<T>, InitializationCallBack<T>,
            UnRegisteredPushCallBack<T> {
        @Override
        public void onSuccess(T response) {
            codes.add(0);
        }

        @Override
        public void onError(Exception e) {
            // Casts to ApiException, so any other exception type would throw here instead of being
            // recorded.
            codes.add(((ApiException) e).getCode());
        }
    }

    @Test
    public void tagAndCancelCallsWithoutAppIdOrDeviceTokenAnswerTheirErrors() throws Exception {
        // Cleared first so settings already kept on the singleton cannot hide the removals below.
        forgetSettings();
        metaData().remove("CLIENT_LICENSE_CODE");
        metaData().remove("GARNEDOR_APP_ID");
        ManagerPush push = ManagerPush.getInstance();
        // initialize needs a launched activity; with the licence code removed it answers the first
        // error.
        push.initialize(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), new Answers<>());
        push.addTag("tagCode", asList("a", "b"), new Answers<>());
        metaData().putString("GARNEDOR_APP_ID", "app");
        // Without this the singleton would keep the settings read without GARNEDOR_APP_ID.
        forgetSettings();
        push.addTag("tagCode", asList("a", "b"), new Answers<>());
        push.getTag(new Answers<>());
        push.cancelPush(new Answers<>());
        // licence absent, APPID absent, then no device token for each call
        assertEquals(asList(-20001, -20011, -20009, -20009, -20009), codes);
        assertEquals("1.1.0", push.getSdkVersion());
    }
}
