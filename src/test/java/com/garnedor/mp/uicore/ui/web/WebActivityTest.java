/*
 * Opens WebActivity under Robolectric with an access token and company id saved in the sandbox,
 * then reads back the URL the shadow WebView last loaded. Tests cover URL building from extras or
 * from a jqx data URI, the progress bar, back navigation, and the JavaScript bridge closing the
 * page. They also cover the file chooser's gallery, camera and dismiss paths, each of which must
 * answer the page's callback, and the app popup whose entries route to modules not present without
 * failing.
 */
package com.garnedor.mp.uicore.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.garnedor.mp.sdk.core.net.token.TokenUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.Saver;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.plugin_core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Loopback address; the shadow WebView only records loaded URLs, so no request is made.
     */
    private static final String PAGE = "http://127.0.0.1:9/page";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Saved values the activity is expected to append to the page URL as access_token and
        // companyId.
        Saver saver = SandboxUtil.getInstance().getSaver("");
        saver.putString(TokenUtil.ACCESS_TOKEN, "tok");
        saver.putString("compId", "c1");
    }

    /**
     * setup() drives create, start, postCreate, resume and visible, so the page URL has been
     * loaded by the time the activity is returned.
     */
    private WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private Intent page(String url) {
        return new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", "Page");
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void showsThePageWithTheTokenAndClosesFromThePage() {
        WebActivity activity = open(page(PAGE + "?shareType=1"));
        ShadowWebView web = shadowOf(webView(activity));
        // An existing query such as "?shareType=1" gets "&access_token=tok&companyId=c1" appended,
        // while a URL without a query gets "?" first, as in the notice test.
        assertEquals(PAGE + "?shareType=1&access_token=tok&companyId=c1", web.getLastLoadedUrl());
        assertEquals("Page", activity.getPageTitleView().getText().toString());
        // The right text is shown when opened from extras; the data-URI case below expects it
        // GONE.
        assertEquals(View.VISIBLE, activity.getRightText().getVisibility());

        View progress = activity.findViewById(R.id.progress_eim);
        // Progress 40 keeps the bar visible, and 100 hides it.
        web.getWebChromeClient().onProgressChanged(webView(activity), 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView(activity), 100);
        assertEquals(View.GONE, progress.getVisibility());

        ((JavaScriptinterface) web.getJavascriptInterface("jqxWebActivity")).closeActivity();
        // The bridge registered as "jqxWebActivity" must finish the activity when its
        // closeActivity is called.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNoticeUriGivesTheUrlAndTitle() {
        // Title and url come from the query parameters of the data URI instead of from extras.
        WebActivity activity = open(new Intent(app, WebActivity.class)
                .setData(Uri.parse("jqx://web?title=Notice&url=" + PAGE)));
        assertEquals(PAGE + "?access_token=tok&companyId=c1", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("Notice", activity.getPageTitleView().getText().toString());
        assertEquals(View.GONE, activity.getRightText().getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebActivity activity = open(page(PAGE));
        ShadowWebView web = shadowOf(webView(activity));
        // With history, back calls goBack once and keeps the activity; without history, back
        // finishes it.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** What the page's file input receives. */
    static class Chosen implements ValueCallback<Uri[]> {
        /**
         * answered distinguishes a null answer from no answer at all.
         */
        boolean answered;
        Uri[] uris;

        @Override
        public void onReceiveValue(Uri[] value) {
            answered = true;
            uris = value;
        }
    }

    private Chosen chooseFile(WebActivity activity) {
        Chosen chosen = new Chosen();
        // Passing null params is enough here, because the chooser is expected to open the
        // selection dialog read next.
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), chosen, null);
        return chosen;
    }

    @Test
    public void fileChooserHandsTheGalleryPickBackToThePage() {
        // Read permission is granted up front so that no permission request intervenes before the
        // gallery is opened.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebActivity activity = open(page(PAGE));
        Chosen chosen = chooseFile(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.select_pic).performClick();
        // Idling lets any work posted by the click run, so the gallery request has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(WebActivity.REQUEST_SELECT_FILE, request.requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The result returns under the request's intent, and its data Uri must reach the page as a
        // one-element array.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen.uris);
    }

    @Test
    public void aCancelledPhotoAnswersThePageWithNothing() {
        // A camera activity with a matching filter is registered so that the capture intent
        // resolves.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera", "camera.Take");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        WebActivity activity = open(page(PAGE));
        Chosen chosen = chooseFile(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // A cancelled result must still answer the callback, with null, because WebView opens no
        // further chooser while an earlier callback is unanswered.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(chosen.answered);
        assertNull(chosen.uris);
    }

    @Test
    public void closingTheChooserUnpickedAnswersThePageWithNothing() {
        WebActivity activity = open(page(PAGE));
        Chosen chosen = chooseFile(activity);
        // Dismissing the dialog without a choice must also answer the callback with null.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chosen.answered);
        assertNull(chosen.uris);
    }

    @Test
    public void appFolderPopupRoutesToAbsentModulesWithoutFailing() {
        // "app" set to true with a pubId is expected to show the right image that opens the popup.
        WebActivity activity = open(page(PAGE).putExtra("app", true).putExtra("pubId", "p1"));
        assertEquals(View.VISIBLE, activity.getRightImage().getVisibility());
        activity.getRightImage().performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The second click on the right image reopens the popup, so both entries are clicked while
        // it is showing; neither may throw, and the popup ends closed.
        popup.findViewById(R.id.show_detail).performClick();
        activity.getRightImage().performClick();
        popup.findViewById(R.id.go_public).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
