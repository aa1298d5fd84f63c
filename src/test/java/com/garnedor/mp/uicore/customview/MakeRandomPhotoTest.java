/*
 * Checks that MakeRandomPhoto draws a 60-pixel avatar whose background colour follows the name,
 * and that it caches drawables by the reduced name. A name with digits removed and the same last
 * two letters returns the very same drawable. Native graphics mode makes bitmap pixels real, so
 * getPixel returns the drawn background colour.
 */
package com.garnedor.mp.uicore.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garnedor.plugin_core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeRandomPhotoTest {

    @Test
    public void avatarShowsTheLastTwoLettersOnAColourPickedFromThemAndIsCached() {
        MakeRandomPhoto maker = MakeRandomPhoto.getInstance();
        BitmapDrawable wq = (BitmapDrawable) maker.makeRandomPhotoDrawable("wq");
        Bitmap bitmap = wq.getBitmap();
        assertEquals(60, bitmap.getWidth());
        // "wq" in Base64 ends in '=' (61): colour 61 % 5 + 1 = 2 of the default (orange) theme
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.mp_uicore_headicon_bg2_orange),
                bitmap.getPixel(0, 0));
        // digits dropped, the last two letters kept: the same avatar as "wq"
        assertSame(wq, maker.makeRandomPhotoDrawable("ab12wq"));
        // A different name must produce a different cached drawable.
        assertNotSame(wq, maker.makeRandomPhotoDrawable("张三"));
    }
}
