/*
 * Renders both watermarks with native graphics so that real pixels can be read back. The text
 * watermark must become a repeating background tile half the screen wide, reused across
 * WaterMarkTextUtil instances for the same text until clearWaterMarkCache recycles it. The screen
 * drawable is drawn onto a full-screen bitmap, and every pixel must leave some ink yet stay faint.
 */
package com.garnedor.mp.uicore.customview.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tiled text watermark behind a view, and the screen-wide watermark drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkTest {

    /**
     * Samples every second column and row, a quarter of the pixels, counting non-transparent ones;
     * a 100 by 50 bitmap gives 50 by 25, or 1250 samples.
     */
    private static int inkedPixels(Bitmap bitmap) {
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    inked++;
                }
            }
        }
        return inked;
    }

    @Test
    public void aTextWatermarkTilesTheViewAndIsCachedUntilCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        new WaterMarkTextUtil().setWaterMarkTextBg(view, activity, "Zhang San 1234");

        BitmapDrawable background = (BitmapDrawable) view.getBackground();
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeY());
        Bitmap tile = background.getBitmap();
        // The tile is half the display width in pixels, for example 540 on a 1080-pixel-wide
        // screen.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, tile.getWidth());
        assertTrue(inkedPixels(tile) > 0);
        // A fresh instance drawing the same text returns the same Bitmap object, so the cache is
        // shared rather than kept per instance.
        assertSame(tile, new WaterMarkTextUtil().drawTextToBitmap(activity, "Zhang San 1234").getBitmap());

        WaterMarkTextUtil.clearWaterMarkCache();
        // Clearing recycles the cached bitmap, so a view still using it as background cannot be
        // drawn afterwards.
        assertTrue(tile.isRecycled());
        assertNotSame(tile, new WaterMarkTextUtil().drawTextToBitmap(activity, "Zhang San 1234").getBitmap());
    }

    @Test
    public void theScreenWatermarkWritesItsLogoFaintly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap screen = Bitmap.createBitmap(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        new WaterMarkBg("Zhang San").draw(new Canvas(screen));

        assertTrue(inkedPixels(screen) > 0);
        for (int x = 0; x < screen.getWidth(); x++) {
            for (int y = 0; y < screen.getHeight(); y++) {
                // 0x22 is 34 of 255; no pixel, overlaps included, may be more opaque than that.
                assertTrue(Color.alpha(screen.getPixel(x, y)) <= 0x22);
            }
        }
    }
}
