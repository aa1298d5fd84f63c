/*
 * File helpers for the web bundle: the unzip root is the app's internal files directory, and an
 * asset can be copied to a target path by streaming it.
 */
package com.garnedor.mpenvproject.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 混合应用资源包的文件操作
 */
public class FileUtil {
    /**
     * 资源包解压目录（其下为 www/index.html）
     */
    public static String getHybridUnzipPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * 把 assets 中的文件拷贝到 destPath
     */
    public static void copyFilesFromAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        // Creates any missing parent directories before the output file is opened.
        dest.getParentFile().mkdirs();
        // Both streams close automatically; an existing file at destPath is overwritten.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Errors are printed and not rethrown, so the method returns normally even if the copy
            // stopped part-way.
            e.printStackTrace();
        }
    }
}
