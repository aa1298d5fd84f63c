/*
 * Checks FileHelper's MIME lookups. By extension, case is ignored and an unknown extension gives
 * null. By Uri, it handles a file Uri and a content Uri from the app's FileProvider, the latter
 * resolved with a CordovaInterface over an activity.
 */
package org.calbetor.videocapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.apache.cordova.CordovaInterfaceImpl;
import org.calbetor.imageselector.FileProviderRoots;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

    @Test
    public void mimeTypesComeFromTheExtensionOrTheContentProvider() throws Exception {
        FileProviderRoots.forget();
        assertEquals("video/mp4", FileHelper.getMimeTypeForExtension("/sdcard/DCIM/Clip.MP4"));
        assertEquals("audio/3gpp", FileHelper.getMimeTypeForExtension("memo.3ga"));
        // no dot: the whole path is the extension
        assertEquals("image/png", FileHelper.getMimeTypeForExtension("png"));
        assertNull(FileHelper.getMimeTypeForExtension("notes.unknownext"));
        assertEquals("image/jpeg", FileHelper.getMimeType(Uri.fromFile(new File("/sdcard/a.jpg")), null));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The authority must match a FileProvider declared for the app, or getUriForFile fails.
        // The file talk.3ga need not exist to get its Uri.
        Uri content = FileProvider.getUriForFile(activity, "com.garnedor.mpenvproject.fileprovider",
                new File(activity.getFilesDir(), "talk.3ga"));
        // This Uri has the content scheme, so the lookup needs the CordovaInterface, unlike the
        // file Uri above, which was passed with null.
        assertEquals("audio/3gpp", FileHelper.getMimeType(content, new CordovaInterfaceImpl(activity)));
    }
}
