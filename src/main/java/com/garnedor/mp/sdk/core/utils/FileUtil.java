/*
 * File helpers: timestamp file names, temp and per-user picture directories, opening a file in
 * another app, and sorting a path into image, video or other by its extension's MIME type.
 */
package com.garnedor.mp.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.garnedor.mp.sdk.core.bean.UserBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {
    /**
     * 以当前时间生成的文件名（不含扩展名）
     */
    public static String getFileName() {
        // Down to the millisecond, so two calls within the same millisecond return the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
    }

    /**
     * 临时文件目录（应用缓存目录下的 temp），以分隔符结尾，调用方直接拼接文件名
     */
    public static String getTempFileDir(Context context) {
        // Uses the external cache when it is available and otherwise the internal cache. The
        // result of mkdirs is not checked.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /**
     * 用户的图片目录：DCIM 下按用户 id 分开
     */
    public static String getSDCardDCIM(Context context, UserBean user) {
        File dcim = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dcim == null) {
            // Falls back to internal storage when external storage is unavailable.
            dcim = new File(context.getFilesDir(), Environment.DIRECTORY_DCIM);
        }
        // A null user or uid makes the child name empty, so the DCIM directory itself is used.
        File dir = new File(dcim, user == null || user.getUid() == null ? "" : user.getUid());
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 用系统中能打开该类型的应用打开文件
     */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        // Must match a FileProvider declared with this authority; otherwise getUriForFile throws
        // IllegalArgumentException.
        String authority = context.getPackageName() + ".fileprovider";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, authority, file), mime == null ? "*/*" : mime);
        // Grants the receiving app read access to the content URI. NEW_TASK lets a non-Activity
        // context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }

    /**
     * 按扩展名判断文件类型：0 图片，1 视频，2 其他（即 FileBean.FileType 的下标）
     */
    public static int getFileType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        // For example "a.JPG" is lowercased to jpg, maps to image/jpeg and returns 0. "a.mp4"
        // returns 1, and "a.txt" or a name without an extension returns 2.
        if (mime != null && mime.startsWith("image/")) {
            return 0;
        }
        if (mime != null && mime.startsWith("video/")) {
            return 1;
        }
        return 2;
    }
}
