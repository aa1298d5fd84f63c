package org.calbetor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<HybridActivity> start() throws Exception {
        File page = tmp.newFile("index.html");
        Intent intent = new Intent().putExtra(HybridActivity.HYBRID_PATH, page.getPath());
        return Robolectric.buildActivity(HybridActivity.class, intent).setup();
    }

    @Test
    public void loadsThePageWithItsParams() throws Exception {
        HybridActivity activity = start().get();
        ShadowWebView webView = shadowOf(activity.getAppView().getView());
        assertEquals("file://" + new File(tmp.getRoot(), "index.html").getPath() + "?params=null",
                webView.getLastLoadedUrl());
    }
}
