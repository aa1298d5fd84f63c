package org.calbetor.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.plugin_imageselector.R;
import com.garnedor.stubs.media.MediaStoreProvider;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.calbetor.imageselector.adapter.ImageAdapter;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectorPluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HybridPage page;
    private File media;
    private ShadowActivity.IntentForResult started;
    private ImageSelectorActivity picker;

    @Before
    public void setUp() throws Exception {
        media = tmp.newFolder("media");
        picture("camera/one.png", 1);
        picture("camera/two.png", 2);
        picture("shots/three.png", 3);
        File clip = new File(media, "shots/clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        clip.setLastModified(4_000_000L);
        MediaStoreProvider.register(media);
        page = new HybridPage(tmp.newFolder("www"));
    }

    /** A 4x2 picture, red at its top left; modified at t seconds. */
    private File picture(String name, int t) throws Exception {
        File file = new File(media, name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff0000);
        ImageIO.write(image, "png", file);
        file.setLastModified(t * 1_000_000L);
        return file;
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    private PluginResult exec(String action, String args) {
        PluginResult result = page.exec("ImageSelectorPlugin", action, args);
        started = shadowOf(page.activity).getNextStartedActivityForResult();
        return result;
    }

    /** getManyPicture with these options; the picker it opened, its grid loaded. */
    private ImageAdapter openPicker(String options) throws Exception {
        assertNull(exec("getManyPicture", "[" + options + "]"));
        picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (ImageAdapter) grid.getAdapter();
    }

    /** Taps the select mark of the grid item showing name. */
    private void select(String name) {
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getImages().get(i).getPath().endsWith(name)) {
                grid.scrollToPosition(i);
                grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 480, 800);
                grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.id_item_select).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the grid");
    }

    /** Hands the picker's result back to the page's activity; the plugin's answer. */
    private PluginResult finish(Activity activity) {
        page.results.clear();
        shadowOf(page.activity).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper();
        return page.results.get(page.results.size() - 1);
    }

    private String path(String name) {
        return new File(media, name).getPath();
    }

    @Test
    public void getManyPictureSendsTheChosenPathsJoinedByCommas() throws Exception {
        grant();
        ImageAdapter grid = openPicker("{isSingleSelect:false,maxSelectCount:9,selectMode:101}");
        assertEquals(4, grid.getItemCount());
        assertEquals(path("shots/clip.mp4"), grid.getImages().get(0).getPath());
        select("two.png");
        select("three.png");
        picker.findViewById(R.id.btn_confirm).performClick();
        PluginResult result = finish(picker);
        assertEquals(PluginResult.Status.OK, result.getStatusEnum());
        assertEquals(path("camera/two.png") + "," + path("shots/three.png"), HybridPage.message(result));
    }
}
