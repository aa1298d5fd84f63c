/*
 * Drives the ImageSelectorPlugin end to end. A temporary media folder holds three 4x2 PNGs in
 * camera and shots folders plus a clip.mp4, all registered with MediaStoreSetup, and a HybridPage
 * runs the plugin. Each exec records the activity it started for a result. The test then builds
 * that activity, either the picker or the image editor, taps its views, and feeds its result back
 * to the page so that the plugin's callback lands in page.results. The tests cover multi and
 * single selection, count and size limits, folders and preview, cancelling, permission requests
 * and denial, and saving a rotated edit.
 */
package org.calbetor.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.plugin_imageselector.R;
import com.garnedor.stubs.media.MediaStoreSetup;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.calbetor.imageselector.adapter.ImageAdapter;
import org.calbetor.imageselector.imageedit.editimage.EditImageActivity;
import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectorPluginTest {
    /**
     * A fresh folder per test keeps the media and web roots from carrying over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HybridPage page;
    private File media;
    /**
     * Every exec sets this, so it holds the start caused by the latest call, or null if there was
     * none.
     */
    private ShadowActivity.IntentForResult started;
    /**
     * Set by load; select, tap and the confirm clicks act on this picker.
     */
    private ImageSelectorActivity picker;

    @Before
    public void setUp() throws Exception {
        media = tmp.newFolder("media");
        // Modification times rise from one.png to three.png and the clip is newest, which fixes
        // the newest-first order the grid and the folder list show.
        picture("camera/one.png", 1);
        picture("camera/two.png", 2);
        picture("shots/three.png", 3);
        File clip = new File(media, "shots/clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        clip.setLastModified(4_000_000L);
        MediaStoreSetup.register(media);
        page = new HybridPage(tmp.newFolder("www"));
    }

    /** A 4x2 picture, red at its top left; modified at t seconds. */
    private File picture(String name, int t) throws Exception {
        File file = new File(media, name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        // The single red pixel at the top left lets the rotation test find which corner it ends up
        // in.
        image.setRGB(0, 0, 0xff0000);
        ImageIO.write(image, "png", file);
        // setLastModified takes milliseconds, so t of 1, 2 and 3 gives 1,000,000 to 3,000,000 ms,
        // all before the clip's 4,000,000.
        file.setLastModified(t * 1_000_000L);
        return file;
    }

    private void grant() {
        // These are the two permissions the plugin asks for, and granting them up front lets it
        // open the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    private PluginResult exec(String action, String args) {
        PluginResult result = page.exec("ImageSelectorPlugin", action, args);
        started = shadowOf(page.activity).getNextStartedActivityForResult();
        return result;
    }

    /** getManyPicture with these options; the picker it opened, its grid loaded. */
    private ImageAdapter openPicker(String options) throws Exception {
        // getManyPicture answers later through the callback, so its immediate result is null.
        assertNull(exec("getManyPicture", "[" + options + "]"));
        return load(started.intent);
    }

    /** The picker that intent opens, its grid loaded. */
    private ImageAdapter load(Intent intent) throws Exception {
        picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The grid fills from a background load. This polls up to 500 times, about 5 seconds in
        // all, idling the main looper so that posted updates run, and stops as soon as any item
        // appears.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (ImageAdapter) grid.getAdapter();
    }

    /** Taps the select mark of the grid item showing name. */
    private void select(String name) {
        tap(name, R.id.id_item_select);
    }

    /** Taps the view viewId of the grid item showing name. */
    private void tap(String name, int viewId) {
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getImages().get(i).getPath().endsWith(name)) {
                // Scrolling and laying out are needed because findViewHolderForAdapterPosition
                // returns null for a position that has no bound view.
                grid.scrollToPosition(i);
                layout(grid);
                grid.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the grid");
    }

    private static void layout(View view) {
        // A fixed 480x800 size gives the RecyclerView room to bind the item it has just scrolled
        // to.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static Object message(PluginResult result, PluginResult.Status status) throws Exception {
        assertEquals(status, result.getStatusEnum());
        return HybridPage.message(result);
    }

    /** Hands the picker's result back to the page's activity; the plugin's answer. */
    private PluginResult finish(Activity activity) {
        // Cleared first so that the last entry is the answer to this result and not an earlier
        // one.
        page.results.clear();
        // The result is delivered against the intent from the latest exec, so finish must follow
        // the exec that opened this activity.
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
        // Under mode 101 all four files show, with the clip first because it is newest.
        assertEquals(4, grid.getItemCount());
        assertEquals(path("shots/clip.mp4"), grid.getImages().get(0).getPath());
        select("two.png");
        select("three.png");
        picker.findViewById(R.id.btn_confirm).performClick();
        // The paths are joined with commas, here in the order they were tapped.
        assertEquals(path("camera/two.png") + "," + path("shots/three.png"), message(finish(picker), PluginResult.Status.OK));
    }

    /** Another module's screen: opens the picker through the SDK, keeps what comes back. */
    public static class Caller extends Activity {
        Intent picked;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Keeps the data only for request code 5 with RESULT_OK and otherwise stores null, so
            // a wrong code or a cancel makes the later read fail.
            picked = requestCode == 5 && resultCode == RESULT_OK ? data : null;
        }
    }

    @Test
    public void sdkOpenPhotoRoutesToThePickerAndTheChoiceComesBack() throws Exception {
        grant();
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        // The arguments map to the extras checked below: single select true, a maximum count of 3
        // and mode 101, all under request code 5.
        com.garnedor.mp.sdk.core.utils.imageselector.ImageSelectorUtils.openPhoto(caller, 5, true, 3, 101);
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(5, opened.requestCode);
        assertTrue(opened.intent.getBooleanExtra("is_single", false));
        assertEquals(3, opened.intent.getIntExtra("max_select_count", 0));
        assertEquals(101, opened.intent.getIntExtra("select_mode", 0));
        assertEquals(188743680L, opened.intent.getLongExtra("max_select_size", 0));
        load(opened.intent);
        select("two.png");
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker's result goes straight back to the caller, not through the plugin.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ArrayList<Image> chosen = caller.picked.getParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
        assertEquals(1, chosen.size());
        assertEquals(path("camera/two.png"), chosen.get(0).getPath());
    }

    @Test
    public void selectionKeepsToTheCountAndSizeLimits() throws Exception {
        grant();
        File big = new File(media, "camera/big.png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes the file exactly one byte over the default limit without writing any
            // content.
            file.setLength(ImageSelectorUtils.DEFAULT_SELECTED_MAX_SIZE + 1);
        }
        // Mode 100 still lists four items, and big.png is among them, so the clip is left out
        // while the three pictures and big.png show.
        assertEquals(4, openPicker("{isSingleSelect:false,maxSelectCount:2,selectMode:100}").getItemCount());
        select("big.png");
        // The oversized file is refused with a toast and stays unselected, which leaves both slots
        // free for one and two.
        assertEquals("文件超过 30 MB，不能选择", ShadowToast.getTextOfLatestToast());
        select("one.png");
        select("two.png");
        select("three.png");
        // The third pick would go over the count of 2, so it is refused and the result holds only
        // the first two.
        assertEquals("最多只能选择 2 项", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(path("camera/one.png") + "," + path("camera/two.png"), message(finish(picker), PluginResult.Status.OK));
    }

    @Test
    public void singleSelectKeepsTheLastPick() throws Exception {
        grant();
        openPicker("{isSingleSelect:true,maxSelectCount:1,selectMode:101}");
        select("one.png");
        // In single-select mode a new pick replaces the earlier one, so only the clip is sent.
        select("clip.mp4");
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(path("shots/clip.mp4"), message(finish(picker), PluginResult.Status.OK));
    }

    @Test
    public void foldersShowTheirOwnItemsAndThePreviewPagesPicturesAndPlaysVideos() throws Exception {
        grant();
        ImageAdapter grid = openPicker("{isSingleSelect:false,maxSelectCount:9,selectMode:101}");
        RecyclerView folders = picker.findViewById(R.id.rv_folder);
        picker.findViewById(R.id.btn_folder).performClick();
        assertEquals(View.VISIBLE, folders.getVisibility());
        // There are three entries for two folders, with shots at position 1 and camera after it.
        assertEquals(3, folders.getAdapter().getItemCount());
        layout(folders);
        // newest first: shots (clip.mp4, three.png) before camera
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("shots", ((TextView) picker.findViewById(R.id.rl_bottom_bar).findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals(2, grid.getItemCount());

        // Tapping the image, rather than the select mark, opens the preview dialog.
        tap("clip.mp4", R.id.id_item_image);
        ShadowLooper.idleMainLooper();
        View pages = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The pager is the first child of the dialog's content view, and the clip, first in shots,
        // is on its page 0.
        ViewPager pager = (ViewPager) ((ViewGroup) pages.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        pages.findViewById(R.id.surface_video_button).performClick();
        assertEquals(path("shots/clip.mp4"), shadowOf((VideoView) pages.findViewById(R.id.video_view)).getVideoPath());
        // Page 1 is three.png, which loads in the background, so the loop waits up to about 5
        // seconds for its progress circle to go.
        pager.setCurrentItem(1);
        View progress = pages.findViewById(R.id.progress_circle);
        for (int i = 0; i < 500 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // the picture itself (4x2), not the placeholder or error art
        assertEquals(4, ((ImageView) pages.findViewById(R.id.ima_photoview)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelInThePickerOrTheEditorSendsCancelled() throws Exception {
        grant();
        openPicker("{isSingleSelect:false,maxSelectCount:9,selectMode:100}");
        // Back in the picker, and below in the editor, both send an ERROR carrying the same
        // message.
        picker.findViewById(R.id.btn_back).performClick();
        assertEquals("已取消", message(finish(picker), PluginResult.Status.ERROR));
        // The first argument is left empty and the second is the picture to edit.
        exec("openImageEditPage", new JSONArray().put("").put(path("camera/one.png")).toString());
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, started.intent).setup().get();
        edit.findViewById(R.id.edit_back).performClick();
        assertEquals("已取消", message(finish(edit), PluginResult.Status.ERROR));
    }

    @Test
    public void permissionsAreAskedThenTheCallersOptionsOpenThePicker() throws Exception {
        // Without granted permissions the plugin asks for them first and starts nothing yet.
        assertNull(exec("getManyPicture", "[{isSingleSelect:true,maxSelectCount:1,selectMode:102}]"));
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE}, request.requestedPermissions);
        grant();
        // Once both permissions are reported granted, the options saved from the first call open
        // the picker, with mode 102 arriving as PICKER_VIDEO.
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent opened = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertTrue(opened.getBooleanExtra(ImageSelectorUtils.IS_SINGLE, false));
        assertEquals(1, opened.getIntExtra(ImageSelectorUtils.MAX_SELECT_COUNT, 0));
        assertEquals(ImageSelectorUtils.PICKER_VIDEO, opened.getIntExtra(ImageSelectorUtils.SELECT_MODE, 0));
    }

    @Test
    public void aDeniedPermissionIsRefused() throws Exception {
        exec("openImageEditPage", new JSONArray().put("").put(path("camera/one.png")).toString());
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The refusal arrives through the callback with ILLEGAL_ACCESS_EXCEPTION status.
        assertEquals(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, page.results.get(page.results.size() - 1).getStatusEnum());
        assertNull(shadowOf(page.activity).getNextStartedActivityForResult());
    }

    @Test
    public void openImageEditPageSavesTheRotatedPictureAndSendsItsPath() throws Exception {
        grant();
        String path = path("camera/one.png");
        assertNull(exec("openImageEditPage", new JSONArray().put("").put(path).toString()));
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, started.intent).setup().get();
        edit.findViewById(R.id.edit_rotate_entry).performClick();
        // This first rotation is dropped by back, which also leaves the editor open.
        edit.findViewById(R.id.edit_rotate).performClick();
        // back on the rotate page drops its rotation and stays in the editor
        edit.findViewById(R.id.edit_back).performClick();
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.edit_rotate_entry).performClick();
        edit.findViewById(R.id.edit_rotate).performClick();
        // Apply keeps the rotation, and save then writes the picture over its source path.
        edit.findViewById(R.id.edit_rotate_apply).performClick();
        edit.findViewById(R.id.edit_save).performClick();
        JSONObject sent = (JSONObject) message(finish(edit), PluginResult.Status.OK);
        // The plugin answers with a JSON object that carries the saved path as its text.
        assertEquals(path, sent.getString("text"));
        assertEquals("", sent.getString("format"));
        assertFalse(sent.getBoolean("cancelled"));
        BufferedImage saved = ImageIO.read(new File(path));
        // A quarter turn makes the 4x2 picture 2x4.
        assertEquals(2, saved.getWidth());
        assertEquals(4, saved.getHeight());
        // turned a quarter clockwise: the red top left corner is now the top right one
        assertEquals(0xff0000, saved.getRGB(1, 0) & 0xffffff);
    }
}
