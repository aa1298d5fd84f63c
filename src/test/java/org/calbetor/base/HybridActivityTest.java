/*
 * Checks what HybridActivity does around its WebView: the URL it loads, how notice params reach
 * the page, its loading dialog and back key, and a text dialog that closes itself. Most tests use
 * the activity the HybridPage rule starts on a temporary index.html. The data-URI test builds its
 * own activity from a VIEW intent and then sends a second intent to the running instance.
 */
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
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garnedor.plugin_core.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {
    @Rule
    public HybridPage page = new HybridPage();

    @Test
    public void loadsThePageWithItsParams() throws Exception {
        // The starting intent has no params, so the query carries the literal text null.
        assertEquals("file://" + page.pageFile.getPath() + "?params=null",
                shadowOf(page.activity.getAppView().getView()).getLastLoadedUrl());
    }

    @Test
    public void dataUriParamsGoToTheUnpackedPageThenToGetNoticeParams() throws Exception {
        // For a data URI the page is taken from www/index.html in the app's files folder, so that
        // file is created first.
        File www = new File(RuntimeEnvironment.getApplication().getFilesDir(), "www");
        www.mkdirs();
        new File(www, "index.html").createNewFile();
        // The params are URL-encoded JSON; the loaded URL shows them decoded as {"id":1}.
        Intent notice = new Intent(Intent.ACTION_VIEW, Uri.parse("hybrid://notice?params=%7B%22id%22%3A1%7D"));
        ActivityController<HybridActivity> controller = Robolectric.buildActivity(HybridActivity.class, notice).setup();
        WebView webView = controller.get().getAppView().getView();
        assertEquals("file://" + www.getPath() + "/index.html?params={\"id\":1}", shadowOf(webView).getLastLoadedUrl());

        // newIntent reaches the running activity, which hands the new params to the page by
        // evaluating script instead of reloading it.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hybrid://notice?params=%7B%22id%22%3A2%7D")));
        // the params reach the page as a JSON string it parses, not as script
        assertEquals("getNoticeParams(JSON.parse(\"{\\\"id\\\":2}\"))", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void progressDialogShowsWhileThePageLoadsAndBackCloses() throws Exception {
        WebView webView = page.activity.getAppView().getView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The client's callbacks are called directly, so the dialog follows page start and finish
        // with no real load.
        client.onPageStarted(webView, "file:///index.html", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("加载中", ((TextView) progress.findViewById(R.id.textview)).getText().toString());
        client.onPageFinished(webView, "file:///index.html");
        assertFalse(progress.isShowing());

        // Only a key-down event is sent, and that alone finishes the activity.
        page.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void textDialogHidesItselfAfterTwoSeconds() {
        page.activity.showTextDialog("已复制");
        Dialog text = ShadowDialog.getLatestDialog();
        assertEquals("已复制", ((TextView) text.findViewById(R.id.textview)).getText().toString());
        // Idling 1999 ms leaves the dialog showing; one more millisecond reaches the two-second
        // delay and hides it.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(text.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(text.isShowing());
    }
}
