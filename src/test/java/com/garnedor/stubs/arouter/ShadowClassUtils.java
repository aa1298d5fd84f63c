package com.garnedor.stubs.arouter;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Stands in for the dex scan that ARouter does on a device (ClassUtils.getFileNameByPackageName),
 * for Robolectric, which has no dex: lists the classes of the package on the class path
 * (directories and jars), so that ARouter.init loads the generated route tables. Registered in
 * src/test/resources/robolectric.properties; the rest of ARouter runs as it is.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        String folder = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(folder);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        addClass(classNames, entries.nextElement().getName(), folder);
                    }
                }
            } else {
                Path base = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    files.forEach(file -> addClass(classNames,
                            folder + "/" + base.relativize(file).toString().replace('\\', '/'), folder));
                }
            }
        }
        return classNames;
    }

    private static void addClass(Set<String> classNames, String entry, String folder) {
        if (entry.startsWith(folder + "/") && entry.endsWith(".class")) {
            classNames.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
