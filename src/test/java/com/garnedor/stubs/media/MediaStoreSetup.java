package com.garnedor.stubs.media;

import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Registers the media provider stand-in under "media", where a device has its own, serving the
 * pictures and videos in folder; for tests and the start command (Robolectric is on their class
 * path only).
 */
public class MediaStoreSetup {
    public static MediaStoreProvider register(File folder) {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        provider.setFolder(folder);
        return provider;
    }
}
