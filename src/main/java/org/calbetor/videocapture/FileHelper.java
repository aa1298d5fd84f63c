/*
 * Finds a MIME type for a Uri. Content Uris are asked of the activity's ContentResolver, and any
 * other Uri is looked up by the extension of its path.
 */
package org.calbetor.videocapture;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

import org.apache.cordova.CordovaInterface;

public class FileHelper {
	public FileHelper() {
	}

	public static String getMimeTypeForExtension(String path) {
		// With no dot, the whole path is treated as the extension.
		String extension = path;
		int lastDot = path.lastIndexOf('.');
		if(lastDot != -1) {
			extension = path.substring(lastDot + 1);
		}

		// Lowercasing with Locale.ROOT makes "MP4" match "mp4" whatever the device locale is.
		extension = extension.toLowerCase(Locale.ROOT);
		if(extension.equals("3ga")) {
			return "audio/3gpp";
		} else {
			// MimeTypeMap returns null for an extension it does not know, so callers can receive
			// null.
			return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
	}

	public static String getMimeType(Uri uri, CordovaInterface cordova) {
		String mimeType = null;
		if("content".equals(uri.getScheme())) {
			ContentResolver cr = cordova.getActivity().getContentResolver();
			mimeType = cr.getType(uri);
		} else {
			mimeType = getMimeTypeForExtension(uri.getPath());
		}

		return mimeType;
	}
}
