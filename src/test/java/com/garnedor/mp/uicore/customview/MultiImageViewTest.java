/*
 * Places a MultiImageView in a plain activity 900 pixels wide and checks how it arranges pictures.
 * One wide picture is sized to two thirds of the width, fetched by Glide from a server over a
 * temporary folder, and drawn with rounded corners. Five pictures make rows of three and two, and
 * four make two rows of two. A null entry keeps an empty, unclickable slot, and clicks report each
 * picture's overall index.
 */
package com.garnedor.mp.uicore.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garnedor.mp.sdk.core.bean.FileBean;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.SdkBackendStandIn;
import com.garnedor.plugin_core.R;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * MultiImageView, the grid of one to nine pictures from the file server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiImageViewTest {
    /**
     * Holds the image file served to the view and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MultiImageView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MultiImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(900, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static FileBean bean(String id, int width, int height, FileBean.FileType type) {
        FileBean bean = new FileBean();
        bean.setFileID(id);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setFileType(type);
        return bean;
    }

    /**
     * Each cell is a ViewGroup whose first child is the ImageView that shows the picture and takes
     * clicks.
     */
    private static ImageView image(View cell) {
        return (ImageView) ((ViewGroup) cell).getChildAt(0);
    }

    @Test
    public void oneWidePictureIsFetchedRoundedAndSizedToTwoThirds() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The file name matches the FileBean id "pic1" used below.
        try (FileOutputStream out = new FileOutputStream(tmp.newFile("pic1"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SdkBackendStandIn server = SdkBackendStandIn.start(tmp.getRoot());
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString(MPHttpClient.SERVER_URL_KEY, server.url());
            // Setting MAX_WIDTH directly skips the measure pass. A 60×40 picture then gets two
            // thirds of 900, so 600 wide and 600 × 40 / 60 = 400 high.
            view.MAX_WIDTH = 900;
            view.setList(Collections.singletonList(bean("pic1", 60, 40, FileBean.FileType.IMAGEFILE)));

            View cell = view.getChildAt(0);
            assertEquals(600, cell.getLayoutParams().width);
            assertEquals(400, cell.getLayoutParams().height);
            Drawable shown = null;
            // Polls up to 500 times, 10 ms apart, idling the main looper so Glide's completion can
            // post the bitmap. It stops once a GlideBitmapDrawable is shown.
            for (int i = 0; i < 500 && !((shown = image(cell).getDrawable()) instanceof GlideBitmapDrawable); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(shown);
            Bitmap rounded = ((GlideBitmapDrawable) shown).getBitmap();
            // The centre keeps the red fill, and the transparent corner shows the rounding.
            assertEquals(Color.RED, rounded.getPixel(30, 20));
            assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void fivePicturesMakeRowsOfThreeAndTwoAndAClickReportsTheIndex() {
        List<Integer> clicked = new ArrayList<>();
        view.setOnItemClickListener((v, position) -> clicked.add(position));
        List<FileBean> beans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // The picture at index 1 is a video and the rest are GIFs, which decides the overlay
            // shown in each cell.
            beans.add(bean("f" + i, 0, 0, i == 1 ? FileBean.FileType.VIDEOFILE : FileBean.FileType.GIF));
        }
        // the width is learnt from the first measure, and the list laid out again
        view.setList(beans);
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(2, view.getChildCount());
        LinearLayout first = (LinearLayout) view.getChildAt(0);
        LinearLayout second = (LinearLayout) view.getChildAt(1);
        assertEquals(3, first.getChildCount());
        assertEquals(2, second.getChildCount());
        // The space left by three cells is split into two gaps. For instance, a cell width of 280
        // would give (900 − 840) / 2 = 30.
        int gap = (900 - first.getChildAt(0).getLayoutParams().width * 3) / 2;
        // The first cell in a row has no left margin, later cells get one gap, and the second row
        // is set apart by the same gap as top padding.
        assertEquals(0, ((LinearLayout.LayoutParams) second.getChildAt(0).getLayoutParams()).leftMargin);
        assertEquals(gap, ((LinearLayout.LayoutParams) second.getChildAt(1).getLayoutParams()).leftMargin);
        assertEquals(gap, second.getPaddingTop());
        assertEquals(View.VISIBLE, first.getChildAt(1).findViewById(R.id.ima_video).getVisibility());
        // The second row's first cell is overall index 3, a GIF.
        assertEquals(View.VISIBLE, second.getChildAt(0).findViewById(R.id.ima_gif).getVisibility());

        // Click positions count across rows: the second row's second cell is index 4.
        image(second.getChildAt(1)).performClick();
        image(first.getChildAt(0)).performClick();
        assertEquals(Arrays.asList(4, 0), clicked);
    }

    @Test
    public void fourPicturesMakeTwoRowsOfTwoAndAMissingOneKeepsAnEmptySlot() {
        List<Integer> clicked = new ArrayList<>();
        view.setOnItemClickListener((v, position) -> clicked.add(position));
        view.MAX_WIDTH = 900;
        view.setList(Arrays.asList(bean("a", 1, 1, null), null, bean("c", 1, 1, null), bean("d", 1, 1, null)));

        assertEquals(2, view.getChildCount());
        LinearLayout first = (LinearLayout) view.getChildAt(0);
        assertEquals(2, first.getChildCount());
        assertEquals(2, ((LinearLayout) view.getChildAt(1)).getChildCount());
        // performClick returns false when no click listener is set, so the null entry's slot
        // exists but reports nothing. It still takes a cell, keeping index 3 in the second row's
        // second place.
        assertFalse(image(first.getChildAt(1)).performClick());
        assertTrue(image(((LinearLayout) view.getChildAt(1)).getChildAt(1)).performClick());
        assertEquals(Collections.singletonList(3), clicked);
    }
}
