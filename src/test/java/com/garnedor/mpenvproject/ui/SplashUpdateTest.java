/*
 * Runs the splash start against a local HTTP update server that serves files written into a
 * temporary folder. It covers the app version check, the web-bundle download and unpack, and the
 * offline branches. Each test writes the server's JSON and zip files, launches through SplashRun
 * with the meta-data that turns one check on and grants storage. It then waits for a started
 * HybridActivity, a browser intent, a dialog, a toast or a finish. The bundle version is kept in
 * shared preferences and the unpacked page under the files directory, and several tests seed both
 * before launch.
 */
package com.garnedor.mpenvproject.ui;

import static com.garnedor.mpenvproject.ui.SplashRun.dialogAfter;
import static com.garnedor.mpenvproject.ui.SplashRun.text;
import static com.garnedor.mpenvproject.ui.SplashRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.garnedor.mp.sdk.core.utils.sandbox.SharedPreferencesHelper;
import com.garnedor.mpenvproject.R;
import com.garnedor.stubs.update.UpdateServer;

import org.calbetor.base.HybridActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The start's app version check, web-bundle hot patch and offline branches, against the
 * update server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateTest {
    private static final String PACKAGE = "com.garnedor.mpenvproject";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private UpdateServer server;
    private File page;

    @Before
    public void setUp() throws Exception {
        // The server serves the temporary folder, so files written there through write become its
        // responses.
        server = new UpdateServer(tmp.getRoot());
        // The same file the splash unpacks to and names in the intent it starts.
        page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "www/index.html");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void write(String path, String content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private void appVersion(String version, String mustUpdate) throws Exception {
        // Stored under the API key's folder, so only a launch with API_KEY key1 finds it, as the
        // unknown key test relies on.
        write("app/key1/" + PACKAGE + ".json", "{\"version\":\"" + version + "\",\"appDescribe\":\"修复问题\","
                + "\"isMustUpdate\":\"" + mustUpdate + "\",\"downloadUrl\":\"http://127.0.0.1/app.apk\"}");
    }

    private SplashRun checkApp() throws Exception {
        // Turns on only the app version check, aimed at the server's version path.
        return new SplashRun("APP_VERSION_URL", server.url("/version"), "API_KEY", "key1", "CHECK_UPDATE", 1).grantStorage();
    }

    private void bundle(String version, String html) throws Exception {
        // The descriptor's name follows HYBRID_APP_ID demo, and its relative download URL points
        // at the zip written next.
        write("hybrid/demo.json", "{\"version\":\"" + version + "\",\"modifyTime\":\"2026-12-01\",\"downloadURL\":\"hybrid/demo.zip\"}");
        // Closing the stream through try-with-resources writes the zip's central directory, which
        // the archive needs to be read back. Its single entry unpacks to www/index.html, the page
        // file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "hybrid/demo.zip")))) {
            zip.putNextEntry(new ZipEntry("www/index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private SplashRun checkBundle(String hotPatchUrl) throws Exception {
        // Turns on only the bundle check, with the descriptor looked up under the given URL.
        return new SplashRun("HOT_PATCHING_URL", hotPatchUrl, "HYBRID_APP_ID", "demo", "CHECK_HYBRID_UPDATE", 1).grantStorage();
    }

    private void localCopy(String html) throws Exception {
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    private static void assertOpensPage(SplashRun run, File page) throws Exception {
        Intent next = run.nextStarted();
        assertEquals(HybridActivity.class.getName(), next.getComponent().getClassName());
        // Compares the extra with the page file's path, so the splash must name the files
        // directory copy.
        assertEquals(page.getPath(), next.getStringExtra(HybridActivity.HYBRID_PATH));
    }

    private static void click(Dialog dialog, int id) {
        ((Button) dialog.findViewById(id)).performClick();
    }

    @Test
    public void newerAppVersionShowsTheUpdateDialogAndLeftGoesOn() throws Exception {
        // 2.0.0 is newer than the installed version, and isMustUpdate 0 makes the left button
        // continue to the page. The title is built from the version, and the message is the
        // description with a question after a newline.
        appVersion("2.0.0", "0");
        SplashRun run = checkApp();
        Dialog dialog = dialogAfter(null);
        assertEquals("发现新版本2.0.0", text(dialog, R.id.select_title));
        assertEquals("修复问题\n是否现在升级", text(dialog, R.id.select_photo));
        click(dialog, R.id.left);
        assertOpensPage(run, page);
    }

    @Test
    public void mustUpdateLeftCloses() throws Exception {
        // With isMustUpdate 1 the same left button closes the splash instead.
        appVersion("2.0.0", "1");
        SplashRun run = checkApp();
        click(dialogAfter(null), R.id.left);
        assertTrue(run.splash.isFinishing());
    }

    @Test
    public void updateOpensTheBrowserAtTheDownloadUrl() throws Exception {
        appVersion("2.0.0", "0");
        SplashRun run = checkApp();
        click(dialogAfter(null), R.id.right);
        // The right button starts a view intent on downloadUrl and finishes the splash.
        Intent browser = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/app.apk", browser.getDataString());
        assertTrue(run.splash.isFinishing());
    }

    @Test
    public void sameAppVersionGoesOn() throws Exception {
        // 1.0.1 counts as not newer, so no dialog shows and the page opens.
        appVersion("1.0.1", "0");
        assertOpensPage(checkApp(), page);
    }

    @Test
    public void appVersionWithoutDataGoesOn() throws Exception {
        // A JSON null body carries no version, and the start goes on rather than failing.
        write("app/key1/" + PACKAGE + ".json", "null");
        assertOpensPage(checkApp(), page);
    }

    @Test
    public void unknownApiKeyGoesOn() throws Exception {
        appVersion("2.0.0", "0");
        SplashRun run = new SplashRun("APP_VERSION_URL", server.url("/version"), "API_KEY", "other", "CHECK_UPDATE", 1).grantStorage();
        assertOpensPage(run, page);
    }

    @Test
    public void serverDownShowsRetryAndRetryAsksAgain() throws Exception {
        // Closed before launch so the version request fails. Clicking right retries and shows a
        // new dialog, which dialogAfter(first) tells apart from the first one.
        server.close();
        checkApp();
        Dialog first = dialogAfter(null);
        assertEquals("检查应用版本失败\n是否重试", text(first, R.id.select_photo));
        click(first, R.id.right);
        Dialog second = dialogAfter(first);
        assertEquals("检查应用版本失败\n是否重试", text(second, R.id.select_photo));
    }

    @Test
    public void newBundleIsDownloadedUnpackedAndOpened() throws Exception {
        bundle("2", "<p>new</p>");
        SplashRun run = checkBundle(server.url("/hybrid"));
        assertOpensPage(run, page);
        assertEquals("<p>new</p>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        // The progress bar ends at 100 once download and unpack are done.
        assertEquals(100, ((android.widget.ProgressBar) run.splash.findViewById(R.id.pb_init)).getProgress());
        // The new version is stored only after a successful update, which the missing bundle test
        // checks from the other side.
        assertEquals("2", new SharedPreferencesHelper(run.splash, "").getStringValue(SplashActivity.HYBRID_VERSION));
    }

    @Test
    public void sameBundleVersionOpensTheLocalCopy() throws Exception {
        bundle("2", "<p>new</p>");
        localCopy("<p>old</p>");
        // A stored version equal to the descriptor's 2 skips the download, so the old content
        // stays.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "").putStringValue(SplashActivity.HYBRID_VERSION, "2");
        assertOpensPage(checkBundle(server.url("/hybrid")), page);
        assertEquals("<p>old</p>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void bundleLengthNotMatchingToastsAndCloses() throws Exception {
        bundle("2", "<p>new</p>");
        // Launched with storage mounted by SplashRun, so the start's own check passes before the
        // state is changed below.
        SplashRun run = checkBundle(server.url("/hybrid"));
        // the download is not saved where the storage is not mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        waitFor(() -> "应用加载出错,请联系管理员。即将关闭APP".equals(ShadowToast.getTextOfLatestToast()));
        // The close follows the toast after a delay; three seconds of looper time run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(run.splash.isFinishing());
    }

    @Test
    public void bundleDownloadFailureShowsRetry() throws Exception {
        // A second server, closed at once, gives a download URL where nothing answers, while the
        // descriptor itself is still served.
        UpdateServer down = new UpdateServer(tmp.getRoot());
        down.close();
        write("hybrid/demo.json", "{\"version\":\"2\",\"downloadURL\":\"" + down.url("/files/hybrid/demo.zip") + "\"}");
        checkBundle(server.url("/hybrid"));
        assertEquals("更新应用资源失败\n是否重试", text(dialogAfter(null), R.id.select_photo));
    }

    @Test
    public void missingNewBundleShowsRetryAndKeepsTheOldVersion() throws Exception {
        localCopy("<p>old</p>");
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "").putStringValue(SplashActivity.HYBRID_VERSION, "1");
        // The zip named here is never written, so the download fails and the stored version 1 must
        // stay.
        write("hybrid/demo.json", "{\"version\":\"2\",\"downloadURL\":\"hybrid/missing.zip\"}");
        SplashRun run = checkBundle(server.url("/hybrid"));
        assertEquals("更新应用资源失败\n是否重试", text(dialogAfter(null), R.id.select_photo));
        assertEquals("1", new SharedPreferencesHelper(run.splash, "").getStringValue(SplashActivity.HYBRID_VERSION));
    }

    @Test
    public void corruptBundleShowsRetry() throws Exception {
        bundle("2", "<p>new</p>");
        File zip = new File(tmp.getRoot(), "hybrid/demo.zip");
        // Keeping only the first 50 bytes lets the download succeed but the unpack fail, which
        // shows a different message from a failed download.
        Files.write(zip.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(zip.toPath()), 50));
        checkBundle(server.url("/hybrid"));
        assertEquals("初始化应用资源失败\n是否重试", text(dialogAfter(null), R.id.select_photo));
    }

    @Test
    public void bundleCheckFailureOpensTheOldCopy() throws Exception {
        localCopy("<p>old</p>");
        // With the check failing and a local copy present, the splash opens that copy with no
        // dialog.
        server.close();
        assertOpensPage(checkBundle(server.url("/hybrid")), page);
    }

    @Test
    public void bundleCheckFailureWithoutLocalCopyOpensTheBundledPage() throws Exception {
        server.close();
        assertOpensPage(checkBundle(server.url("/hybrid")), page);
        // With no local copy the page is unpacked from the app's own bundled web files, recognized
        // by this text.
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("Bundled web application."));
    }

    @Test
    public void offlineWithOfflineSupportOpensTheLocalCopy() throws Exception {
        localCopy("<p>old</p>");
        // A null active network makes the splash treat the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // IS_HYBRID_SUPPORT_OFFLINE 1 lets the local copy open without a network.
        assertOpensPage(new SplashRun("IS_HYBRID_SUPPORT_OFFLINE", 1).grantStorage(), page);
    }

    @Test
    public void offlineWithoutOfflineSupportShowsItsDialogAndOkCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashRun run = new SplashRun("IS_HYBRID_SUPPORT_OFFLINE", 0).grantStorage();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dialogAfter(null);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click left on the main looper before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(run.splash.isFinishing());
    }
}
