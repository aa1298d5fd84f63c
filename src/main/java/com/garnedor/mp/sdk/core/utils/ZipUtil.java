/*
 * Extracts a zip archive entry by entry, creating directories as needed. It refuses any entry
 * whose resolved path does not start with the destination directory's canonical path.
 */
package com.garnedor.mp.sdk.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip 解压
 */
public class ZipUtil {
    /**
     * 把 zipPath 解压到 destDir
     *
     * @return 解压成功
     */
    public static boolean decompress(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // Each file entry is copied through this 8 KB buffer.
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dest, e.getName()).getCanonicalFile();
                // For example "../x" resolves outside the destination and aborts with IOException.
                // Files already extracted are left on disk.
                if (!out.getPath().startsWith(dest.getPath())) {
                    throw new IOException("bad zip entry " + e.getName());
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates parent directories for archives that have no separate directory entries.
                out.getParentFile().mkdirs();
                // An existing file at the same path is overwritten.
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
        // Returns true whenever extraction completes; every failure is thrown instead.
        return true;
    }
}
