/*
 * Tests ViewPagerVideoViewCreator's download of a web video. A local HTTP server serves the bytes,
 * and an anonymous subclass fixes the file id f1 and the name clip.mp4 with autoplay off, so the
 * start button is what begins the download. On Wi-Fi the download starts at once, while on a
 * mobile network a question dialog comes first. The checks are that a complete file plays exactly
 * once, that a short body leaves no file and plays nothing, and that the saved file matches what
 * was served.
 */
package org.calbetor.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.utils.FileUtil;
import com.garnedor.plugin_imageselector.R;
import com.sun.net.httpserver.HttpServer;

import org.calbetor.imageselector.videoview.ViewPagerVideoViewCreator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    private HttpServer server;
    private AppCompatActivity activity;

    @After
    public void stop() {
        // Every test starts a server through serve, so there is always one to stop here.
        server.stop(0);
    }

    /** A video page for the video at url, saved as f1/clip.mp4. */
    private ViewPagerVideoViewCreator creator(final String url) {
        // Each creator gets a fresh activity, kept in the field so that saved and getActivity use
        // the same one.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return new ViewPagerVideoViewCreator(activity, container) {
            @Override
            public void onClick(View v) {
            }

            @Override
            protected String getSecondVideoCachePath() {
                return null;
            }

            @Override
            protected String getVideoPath() {
                return url;
            }

            @Override
            protected String getFileId() {
                return "f1";
            }

            @Override
            protected String getFileName() {
                return "clip.mp4";
            }

            @Override
            protected boolean setAutoPlay() {
                // With autoplay off, only a click on the start button begins the download.
                return false;
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }

            @Override
            protected void setThumbImage(ImageView surface_video_screenshot) {
            }

            @Override
            protected int getSurfaceHeight() {
                return 0;
            }

            @Override
            protected int getSurfaceWidth() {
                return 0;
            }
        };
    }

    /** Serves body at /clip.mp4, declaring length bytes; its url. */
    private String serve(final byte[] body, final int length) throws Exception {
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            // length becomes the Content-Length header, so a shorter body ends the response early;
            // the dropped-download test sends 1000 of a declared 4000 bytes.
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
    }

    /** Taps the start button on Wi-Fi; returns once the download has ended and its messages are handled. */
    private void downloadOnWifi(ViewPagerVideoViewCreator creator) throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network skips the mobile network question.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        creator.view.findViewById(R.id.surface_video_button).performClick();
        CountDownLatch ended = new CountDownLatch(1);
        // The serial executor runs this only after the tasks queued ahead of it, so the latch
        // opening within 10 seconds shows that the work the click queued has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        // Idling then handles whatever the finished task posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    private File saved() {
        // The download is saved under the user's DCIM folder, in file, then the file id, then the
        // file name.
        return new File(FileUtil.getSDCardDCIM(activity, SDKInit.getUser()) + "/file/f1/clip.mp4");
    }

    @Test
    public void theVideoPlaysOnceAndOnlyWhenWhollyWritten() throws Exception {
        final byte[] video = new byte[64 * 1024];
        // A fixed seed gives the same 64 KiB on every run.
        new Random(7).nextBytes(video);
        ViewPagerVideoViewCreator creator = creator(serve(video, video.length));
        final List<Long> played = new ArrayList<>();
        // This view's setVideoPath only records the file's length, so the list shows how often
        // playback started and with how much of the file.
        creator.videoView = new VideoView(activity) {
            @Override
            public void setVideoPath(String path) {
                played.add(new File(path).length());
            }
        };
        downloadOnWifi(creator);
        // There must be exactly one call, with all 65,536 bytes present.
        assertEquals(Arrays.asList((long) video.length), played);
    }

    @Test
    public void aDroppedDownloadLeavesNoFileAndPlaysNothing() throws Exception {
        // The server declares 4000 bytes but sends only 1000.
        ViewPagerVideoViewCreator creator = creator(serve(new byte[1000], 4000));
        downloadOnWifi(creator);
        assertFalse(saved().exists());
        assertNull(shadowOf(creator.videoView).getVideoPath());
        // The start button is visible again once the download fails.
        assertEquals(View.VISIBLE, creator.view.findViewById(R.id.surface_video_button).getVisibility());
    }

    @Test
    public void aWebVideoIsDownloadedWithProgressAfterTheMobileNetworkQuestionThenPlayed() throws Exception {
        final byte[] video = new byte[64 * 1024];
        new Random(7).nextBytes(video);
        final String url = serve(video, video.length);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        ViewPagerVideoViewCreator creator = creator(url);
        creator.view.findViewById(R.id.surface_video_button).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        // The question appears on a mobile network, and clicking right continues the download.
        assertEquals("当前不处于WIFI网络环境是否继续下载？", ((TextView) question.findViewById(R.id.select_photo)).getText().toString());
        question.findViewById(R.id.right).performClick();

        // Polls up to 500 times, about 5 seconds, until the video view has been given a path.
        for (int i = 0; i < 500 && shadowOf(creator.videoView).getVideoPath() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(saved().getAbsolutePath(), shadowOf(creator.videoView).getVideoPath());
        // The saved file holds exactly the bytes that were served.
        assertArrayEquals(video, Files.readAllBytes(saved().toPath()));
    }
}
