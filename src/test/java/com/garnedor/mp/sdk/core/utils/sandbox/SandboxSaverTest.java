/*
 * Robolectric tests for SandboxUtil's per-name Saver objects. By default a Saver stores values in
 * a SharedPreferences file named after the sandbox, and init(SAVER_MMKV) switches to MMKVSaver.
 * The saver type is fixed once any Saver is handed out, and an unknown type fails.
 * SharedPreferencesHelper with an empty or null name uses the default preferences. SandboxUtil
 * keeps its chosen type in a static field, so it is cleared before and after every test to keep
 * tests independent.
 */
package com.garnedor.mp.sdk.core.utils.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SandboxSaverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSaverType();
    }

    @After
    public void tearDown() throws Exception {
        resetSaverType();
    }

    /** SandboxUtil is a process-wide object: forget the saver type chosen by a test. */
    private static void resetSaverType() throws Exception {
        // This depends on the private static field being named "saver"; renaming it breaks every
        // test here.
        Field saver = SandboxUtil.class.getDeclaredField("saver");
        saver.setAccessible(true);
        // A null static field means no saver type has been chosen yet.
        saver.set(null, null);
    }

    @Test
    public void defaultSaverKeepsEachSandboxInItsOwnPreferences() {
        Saver user1 = SandboxUtil.getInstance().getSaver("user1");
        user1.putString("compId", "c1");
        user1.putInt("count", 3);

        // The value is read directly from the preferences file named "user1", proving where the
        // default saver stores it.
        assertEquals("c1", app.getSharedPreferences("user1", Context.MODE_PRIVATE).getString("compId", null));
        assertEquals(3, SandboxUtil.getInstance().getSaver("user1").getInt("count"));
        // A missing string reads as "", not null, and the user2 sandbox does not see user1's data.
        assertEquals("", SandboxUtil.getInstance().getSaver("user2").getString("compId"));

        user1.clearData();
        assertEquals("", SandboxUtil.getInstance().getSaver("user1").getString("compId"));
    }

    @Test
    public void mmkvSaverChosenByInitKeepsValuesAcrossInstances() {
        // init must come before the first getSaver, since getSaver fixes the type.
        SandboxUtil.getInstance().init(SaverList.SAVER_MMKV);
        Saver saver = SandboxUtil.getInstance().getSaver("user1");
        assertTrue(saver instanceof MMKVSaver);
        saver.putBoolean("flag", true);
        saver.putLong("time", 42L);

        Saver again = SandboxUtil.getInstance().getSaver("user1");
        assertTrue(again.getBoolean("flag"));
        assertEquals(42L, again.getLong("time"));
        // A missing boolean reads as false.
        assertEquals(false, SandboxUtil.getInstance().getSaver("user2").getBoolean("flag"));

        again.remove("flag");
        // A removal through one instance is visible through another, so both use the same storage.
        assertEquals(false, saver.getBoolean("flag"));
    }

    @Test
    public void saverTypeIsFixedOnceAndMustBeKnown() {
        // Getting a saver fixes the default type, so the following init must throw a
        // RuntimeException.
        SandboxUtil.getInstance().getSaver("");
        try {
            SandboxUtil.getInstance().init(SaverList.SAVER_MMKV);
            fail("init after the saver is in use");
        } catch (RuntimeException expected) {
        }
        try {
            resetSaverType();
            // Catching Exception accepts a failure either at init or at getSaver. fail() throws an
            // AssertionError, which these catch blocks do not swallow.
            SandboxUtil.getInstance().init("SAVER_OTHER");
            SandboxUtil.getInstance().getSaver("");
            fail("unknown saver type");
        } catch (Exception expected) {
        }
    }

    @Test
    public void sharedPreferencesHelperWithoutNameUsesTheDefaultPreferences() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(app, "");
        helper.putStringValue("deviceTag", "tag-1");

        assertEquals("tag-1", PreferenceManager.getDefaultSharedPreferences(app).getString("deviceTag", null));
        // getStringValue returns null for a missing key, while getStringValueDefaultEmpty returns
        // "".
        assertNull(helper.getStringValue("missing"));
        assertEquals("", helper.getStringValueDefaultEmpty("missing"));
        helper.clearData();
        // A null name reaches the same default preferences, which clearData has just emptied.
        assertNull(new SharedPreferencesHelper(app, null).getStringValue("deviceTag"));
    }
}
