/*
 * Stand-in for the device's media provider (MediaStore, authority "media"), which Robolectric does
 * not have. It answers queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI and
 * MediaStore.Video.Media.EXTERNAL_CONTENT_URI with one row per picture or video file (by the MIME
 * type of its extension) in the folder given to setFolder() and its subfolders, newest first for a
 * "... DESC" sort. Registered as a device has it (not by the manifest) by the tests and the start
 * command: src/test/.../MediaStoreSetup.
 * Columns: _id, _data, _display_name, _size, mime_type, date_added (seconds), width and height
 * (read from a picture's header; 0 for a video).
 */
package com.garnedor.stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
    private File folder;

    /** The folder whose pictures and videos this provider serves as the device's media. */
    public void setFolder(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.contains("images") ? "image/" : segments.contains("video") ? "video/" : null;
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        if (kind == null || folder == null) {
            return cursor;
        }
        File[] files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            files = walk.filter(Files::isRegularFile).map(Path::toFile).toArray(File[]::new);
        } catch (IOException e) {
            return cursor;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        if (sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC")) {
            Collections.reverse(Arrays.asList(files));
        }
        long id = 0;
        for (File file : files) {
            id++;
            String name = file.getName();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (mime == null || !mime.startsWith(kind)) {
                continue;
            }
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            if (kind.equals("image/")) {
                BitmapFactory.decodeFile(file.getPath(), size);
            }
            Object[] values = {id, file.getPath(), name, file.length(), mime, file.lastModified() / 1000,
                    Math.max(size.outWidth, 0), Math.max(size.outHeight, 0)};
            List<Object> row = new ArrayList<>();
            for (String column : cursor.getColumnNames()) {
                int i = Arrays.asList(COLUMNS).indexOf(column);
                row.add(i < 0 ? null : values[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
