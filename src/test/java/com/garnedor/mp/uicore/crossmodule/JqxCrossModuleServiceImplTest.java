/*
 * Writes values into the application's metadata bundle and reads them back through IJqxService
 * obtained from ARouter, the way another module would. A later change to the bundle shows up on
 * the next lookup. Keys that were never set read back as "".
 */
package com.garnedor.mp.uicore.crossmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JqxCrossModuleServiceImplTest {
    private Bundle metaData;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The internal, mutable ApplicationInfo is the one the app's code reads, so putString here
        // is visible to the service.
        metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    /** As another module gets it: through the route tables that MPEnvApplication's ARouter.init loaded. */
    private IJqxService service() {
        return ARouter.getInstance().navigation(IJqxService.class);
    }

    @Test
    public void settingsComeFromTheMetaDataThroughTheRoutedService() {
        metaData.putString("UPDATEURL", "http://127.0.0.1/update");
        metaData.putString("WXKEY", "wx-key");
        metaData.putString("APP_PUBLISH_PLATFORM_URL", "http://127.0.0.1/pub");
        metaData.putString("APP_KEY_PUBLISH_PLATFORM", "pub-key");

        IJqxService service = service();
        assertEquals("http://127.0.0.1/update", service.getUpdateUrl());
        assertEquals("wx-key", service.getWxKey());
        assertEquals("http://127.0.0.1/pub", service.getAppPublishPlatformUrl());
        assertEquals("pub-key", service.getAppKeyPublishPlatform());

        metaData.putString("UPDATEURL", "http://127.0.0.1/update2");
        assertEquals("http://127.0.0.1/update2", service().getUpdateUrl());
    }

    @Test
    public void emptySettingsReadBackEmptyNotAsPlaceholders() {
        IJqxService service = service();
        // Nothing is written to the bundle in this test, so both getters see unset keys.
        assertEquals("", service.getUpdateUrl());
        assertEquals("", service.getWxKey());
    }
}
