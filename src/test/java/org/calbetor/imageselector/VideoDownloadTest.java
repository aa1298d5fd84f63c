package org.calbetor.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aWebVideoIsDownloadedWithProgressAfterTheMobileNetworkQuestionThenPlayed() throws Exception {
        final byte[] video = new byte[64 * 1024];
        new Random(7).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ViewPagerVideoViewCreator creator = new ViewPagerVideoViewCreator(activity, container) {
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
        creator.view.findViewById(R.id.surface_video_button).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("当前不处于WIFI网络环境是否继续下载？", ((TextView) question.findViewById(R.id.select_photo)).getText().toString());
        question.findViewById(R.id.right).performClick();

        for (int i = 0; i < 500 && shadowOf(creator.videoView).getVideoPath() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        File saved = new File(FileUtil.getSDCardDCIM(activity, SDKInit.getUser()) + "/file/f1/clip.mp4");
        assertEquals(saved.getAbsolutePath(), shadowOf(creator.videoView).getVideoPath());
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }
}
