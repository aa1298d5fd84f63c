/*
 * Drives GlideUtil against a local HTTP server that serves the temporary folder; its URL is
 * written into the package meta-data under MPHttpClient.SERVER_URL_KEY. Each test starts a load
 * into a 100 by 100 ImageView inside a resumed activity. It then uses waitFor to poll the main
 * looper until the view shows the expected drawable. RecordingCircle captures the progress handed
 * to the progress view, and isErrorImage recognises the error resource. Files written by noise are
 * fetched as /file/NAME.
 */
package com.garnedor.mp.uicore.util.Glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.SdkBackendStandIn;
import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.plugin_core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The uicore GlideUtil loading local and http pictures, with download progress, rounded
 * corners, avatars and advertisement pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideUtilTest {
    /**
     * The root holds both the served files and the pictures loaded from local paths.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private ImageView image;
    private SdkBackendStandIn server;

    /** Records the progress it is given. */
    static class RecordingCircle extends LoadingCircleView {
        /**
         * Every value passed to setProgerss, in call order.
         */
        final List<Integer> progress = new ArrayList<>();

        RecordingCircle(Context context) {
            super(context);
        }

        @Override
        public void setProgerss(int progress, boolean refresh) {
            this.progress.add(progress);
            super.setProgerss(progress, refresh);
        }
    }

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through to resumed, so the views below are attached and laid
        // out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        image = new ImageView(activity);
        // A fixed 100 by 100 size, which the local picture test expects its cropped result to
        // match.
        frame.addView(image, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(frame);
        // Serves files from the temporary folder root; tearDown stops it after each test.
        server = SdkBackendStandIn.start(tmp.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        // Puts the server URL into the installed package's meta-data, where code reading
        // SERVER_URL_KEY finds it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(MPHttpClient.SERVER_URL_KEY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A picture of random pixels, so that it downloads in many pieces. */
    private File noise(String name, int width, int height) throws Exception {
        // Seed 7 gives the same pixels on every run, and random pixels keep PNG compression from
        // shrinking the file.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Alpha is forced to 0xFF over 24 random RGB bits, so every pixel is opaque.
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s, followed by a last idle and the assertion, so a
        // condition that never holds fails the test rather than hanging it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static boolean isErrorImage(Drawable drawable) {
        // Compares the resource id Robolectric recorded when the drawable was created; a null
        // drawable never counts as the error image.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == R.mipmap.mp_uicore_img_error;
    }

    @Test
    public void anHttpPictureShowsWithItsDownloadProgress() throws Exception {
        noise("big", 300, 200);
        RecordingCircle circle = new RecordingCircle(activity);
        ((FrameLayout) image.getParent()).addView(circle);

        // The load gets the progress view; the test passes only once the bitmap is shown and the
        // circle is hidden.
        GlideUtil.loadImage(server.url() + "/file/big", null, activity, image, circle,
                R.mipmap.mp_uicore_img_error, R.mipmap.mp_uicore_img_error);

        waitFor(() -> image.getDrawable() instanceof GlideBitmapDrawable && circle.getVisibility() == View.GONE);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        // More than two reports show the download was reported in steps, and the last report is
        // 100.
        assertTrue(circle.progress.size() > 2);
        assertEquals(100, (int) circle.progress.get(circle.progress.size() - 1));
    }

    @Test
    public void aMissingPictureShowsTheErrorImageAndHidesTheProgress() throws Exception {
        RecordingCircle circle = new RecordingCircle(activity);
        ((FrameLayout) image.getParent()).addView(circle);

        // Nothing named none was written to the folder, so this download fails.
        GlideUtil.loadImage(server.url() + "/file/none", null, activity, image, circle,
                R.mipmap.mp_uicore_img_error, 0);

        // A failed load must both show the error drawable and hide the progress view.
        waitFor(() -> isErrorImage(image.getDrawable()) && circle.getVisibility() == View.GONE);
    }

    @Test
    public void aLocalPictureIsCroppedAndRounded() throws Exception {
        File file = tmp.newFile("local.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A 200 by 100 blue picture with 10 as the last argument; the checks below expect a centre
        // crop to 100 by 100 with transparent corners.
        GlideUtil.loadImage(file.getPath(), activity, image, R.mipmap.mp_uicore_img_error, 10);

        // shown with a cross-fade from the placeholder
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the TransitionDrawable is the loaded picture; layer 0 is what it fades from.
        Drawable picture = ((TransitionDrawable) image.getDrawable()).getDrawable(1);
        assertEquals(100, picture.getIntrinsicWidth());
        assertEquals(100, picture.getIntrinsicHeight());
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 100, 100);
        picture.draw(new Canvas(shown));
        // The centre keeps the picture's colour while corner pixel (0,0) is fully transparent from
        // the rounding.
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }

    @Test
    public void cornersAreRoundedOnlyWhereAsked() {
        // The input resource comes from Glide's own bitmap pool, as it would inside a real load.
        BitmapPool pool = Glide.get(activity).getBitmapPool();
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.GREEN);
        GlideRoundedCornersTransform top = new GlideRoundedCornersTransform(activity, 20, 20, 20, 20,
                GlideRoundedCornersTransform.CornerType.TOP);

        // Transforming at the bitmap's own 100 by 100 size keeps any scaling out of the corner
        // checks.
        Bitmap result = top.transform(BitmapResource.obtain(square, pool), 100, 100).get();

        // With TOP only the two top corners turn transparent; both bottom corners keep the green
        // fill.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(0, Color.alpha(result.getPixel(99, 0)));
        assertEquals(Color.GREEN, result.getPixel(0, 99));
        assertEquals(Color.GREEN, result.getPixel(99, 99));
    }

    @Test
    public void otherCornersAreCachedApart() {
        GlideRoundedCornersTransform top = new GlideRoundedCornersTransform(activity, 20, 20, 20, 20,
                GlideRoundedCornersTransform.CornerType.TOP);
        GlideRoundedCornersTransform bottom = new GlideRoundedCornersTransform(activity, 20, 20, 20, 20,
                GlideRoundedCornersTransform.CornerType.BOTTOM);
        // getId is the key Glide caches transformed results under, so equal radii with another
        // corner type must give another id or a TOP result could be served for BOTTOM.
        assertNotEquals(top.getId(), bottom.getId());
    }

    @Test
    public void anAvatarReportsStartProgressAndSuccessOrFailure() throws Exception {
        noise("u1", 120, 120);
        List<Integer> messages = new ArrayList<>();
        // Collects msg.what values on the main looper. The checks treat 1 as start, 0 as progress,
        // 2 as success and -1 as failure.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

        // u1 was written by noise, so this avatar download succeeds.
        GlideUtil.loadImageAvatar("u1", "0", activity, image, handler, R.mipmap.mp_uicore_img_error, null, false);
        waitFor(() -> messages.contains(1));
        // progress comes from the download thread and may come before the start
        assertTrue(messages.subList(0, messages.indexOf(1)).contains(0));
        assertTrue(messages.contains(2));

        messages.clear();
        // u2 exists nowhere in the folder, so this load ends with -1 and the error image.
        GlideUtil.loadImageAvatar("u2", "1", activity, image, handler, R.mipmap.mp_uicore_img_error, null, false);
        waitFor(() -> messages.contains(-1));
        assertTrue(isErrorImage(image.getDrawable()));
    }

    @Test
    public void anAdvertisementIsSavedUnderItsIdAndTime() throws Exception {
        File picture = noise("ad", 40, 30);

        // The download runs in the background; the saved file is polled until its length matches
        // the source.
        GlideUtil.downloadAdvertisement(server.url() + "/file/ad", activity, "a1", "20");

        // The save path is built from the id and the time; the name checked below is a1 followed
        // by 20, then .jpg.
        File saved = new File(GlideUtil.getAscertisementUrl(activity, "a1", "20"));
        waitFor(() -> saved.length() == picture.length());
        assertEquals("a120.jpg", saved.getName());
        assertTrue(GlideUtil.isExist(saved.getPath()));
        // Equal bytes show the picture is stored exactly as downloaded, without being re-encoded
        // despite the .jpg name.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(saved.toPath()));
    }
}
