/*
 * Tests two image way dialogs, the plugin package's and the SDK's, on a plain Robolectric
 * activity, and also MakeRandomPhoto's painted placeholder. Each dialog test shows the dialog,
 * clicks an item and inspects the activity start it causes. Item 0 must pick from the external
 * image store with request code 1. Item 1 must start the camera with request code 2 and a
 * FileProvider uri for the file the dialog reports. FileProvider's root cache is cleared before
 * each test, so the authorities and folders of one test do not carry into the next.
 */
package org.calbetor.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garnedor.mp.sdk.core.utils.imageselector.CustomImageWayDialog;
import com.garnedor.mp.uicore.customview.ColorUtils;
import com.garnedor.plugin_imageselector.R;

import org.junit.Before;
import org.junit.Test;
import org.calbetor.imageselector.glide.MakeRandomPhoto;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorPartsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches each authority's roots statically, so clearing them makes this
        // test's storage paths the ones used.
        FileProviderRoots.forget();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the dialog and picks item which; the activity it starts. */
    private ShadowActivity.IntentForResult pick(Runnable show, int which) {
        show.run();
        // The latest dialog is the one that show just made, and its three items are checked on
        // every pick before clicking.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"相册", "拍照", "取消"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(which);
        // This is null if the click started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The camera gets a FileProvider uri (authority from FILE_PROVIDER) of the file getCameraImage names. */
    private static void assertCameraIntent(ShadowActivity.IntentForResult camera, String cameraImage) {
        assertCameraIntent(camera, cameraImage, "com.garnedor.mpenvproject.fileprovider");
    }

    private static void assertCameraIntent(ShadowActivity.IntentForResult camera, String cameraImage, String authority) {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(authority, output.getAuthority());
        // Only the file name and the parent folder "temp" are compared, because the uri's path
        // need not equal the file's path.
        File file = new File(cameraImage);
        assertEquals(file.getName(), output.getLastPathSegment());
        assertEquals("temp", file.getParentFile().getName());
    }

    @Test
    public void customImageWayDialogOpensTheAlbumOrTheCamera() {
        // One dialog object serves both picks, since each pick calls show again.
        org.calbetor.imageselector.CustomImageWayDialog way = new org.calbetor.imageselector.CustomImageWayDialog(activity);
        ShadowActivity.IntentForResult album = pick(way::show, 0);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
        assertEquals(1, album.requestCode);
        assertCameraIntent(pick(way::show, 1), way.getCameraImage());
    }

    @Test
    public void sdkImageWayDialogOpensTheAlbumOrTheCamera() {
        CustomImageWayDialog way = new CustomImageWayDialog(activity);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick(way::show, 0).intent.getData());
        assertCameraIntent(pick(way::show, 1), way.getCameraImage());
    }

    @Test
    public void withoutFileProviderMetaDataTheCameraUsesTheDefaultAuthority() {
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName());
        // Without the FILE_PROVIDER meta data, both dialogs fall back to the package name plus
        // ".FileProvider". The provider is therefore re-registered under that authority so that
        // the uri resolves.
        info.applicationInfo.metaData.remove("FILE_PROVIDER");
        ProviderInfo provider = new ProviderInfo(info.providers[0]);
        provider.authority = activity.getPackageName() + ".FileProvider";
        shadowOf(pm).addOrUpdateProvider(provider);
        org.calbetor.imageselector.CustomImageWayDialog way = new org.calbetor.imageselector.CustomImageWayDialog(activity);
        assertCameraIntent(pick(way::show, 1), way.getCameraImage(), provider.authority);
        CustomImageWayDialog sdkWay = new CustomImageWayDialog(activity);
        assertCameraIntent(pick(sdkWay::show, 1), sdkWay.getCameraImage(), provider.authority);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void makeRandomPhotoPaintsTheNameOnItsColour() {
        // A front photo is filled with the first blue colour, which is checked at its top-left
        // pixel.
        Bitmap front = ((BitmapDrawable) MakeRandomPhoto.getInstance().setWidth(30).setHeight(30).setFront(true)
                .makeRandomPhotoDrawable("选图")).getBitmap();
        assertEquals(30, front.getWidth());
        assertEquals(activity.getColor(R.color.landevio_imageselector_color1_blue), front.getPixel(0, 0));
        // "ab" is "YWI=" in Base64; the code of its last char, 61, picks the colour
        Bitmap named = ((BitmapDrawable) MakeRandomPhoto.getInstance().setFront(false)
                .makeRandomPhotoDrawable("ab")).getBitmap();
        assertEquals(activity.getColor(ColorUtils.getRandomColor(61)), named.getPixel(0, 0));
    }
}
