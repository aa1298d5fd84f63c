/*
 * Loads the device's images, videos or both from MediaStore on a new background thread, merges
 * them newest first, and groups them into folders by parent directory name. query fills a shared
 * list and a side map of date-added values, and the sort reads that map. splitFolder then builds
 * the folder list and hands it to the callback on that same background thread, so the callback
 * must switch to the UI thread itself before touching views.
 */
package org.calbetor.imageselector;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.plugin_imageselector.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 从 MediaStore 读取图片和视频，按所在文件夹分组
 */
public class ImageModel {

    /**
     * Column order matters: query reads path, name, date, width and height by index 0 to 4.
     */
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT};

    /**
     * 在子线程中读取，结果经 callback 返回：第一个文件夹是全部，其余按所在目录
     */
    public static void loadImageForSDCard(final Context context, final int selectMode, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Dates are kept beside the Image objects so that items from two separate queries
                // can be sorted together after merging.
                final Map<Image, Long> dates = new HashMap<>();
                ArrayList<Image> images = new ArrayList<>();
                // PICKER_VIDEO skips images and PICKER_IMAGE skips videos; any other value loads
                // both.
                if (selectMode != ImageSelectorUtils.PICKER_VIDEO) {
                    query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, images, dates);
                }
                if (selectMode != ImageSelectorUtils.PICKER_IMAGE) {
                    query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, images, dates);
                }
                // 新的在前
                Collections.sort(images, (a, b) -> Long.compare(dates.get(b), dates.get(a)));
                callback.onData(splitFolder(context, images));
            }
        }).start();
    }

    private static void query(Context context, Uri uri, int mediaType, ArrayList<Image> images, Map<Image, Long> dates) {
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor leaves both collections untouched, so that media type adds nothing.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                Image image = new Image(path, cursor.getString(1), mediaType, cursor.getInt(3), cursor.getInt(4));
                images.add(image);
                dates.put(image, cursor.getLong(2));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            cursor.close();
        }
    }

    private static ArrayList<Folder> splitFolder(Context context, ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        // The all-items folder wraps the same sorted list, so it always comes first and holds
        // every item, newest first.
        folders.add(new Folder(context.getString(R.string.imagesel_all), images));
        // LinkedHashMap keeps folders in the order of their first item, and since the items are
        // sorted newest first, the folders follow the date of their newest item.
        Map<String, Folder> byName = new LinkedHashMap<>();
        for (Image image : images) {
            File parent = new File(image.getPath()).getParentFile();
            // A path with no parent directory is grouped under an empty name.
            String name = parent == null ? "" : parent.getName();
            Folder folder = byName.get(name);
            if (folder == null) {
                folder = new Folder(name);
                byName.put(name, folder);
            }
            folder.addImage(image);
        }
        folders.addAll(byName.values());
        return folders;
    }
}
