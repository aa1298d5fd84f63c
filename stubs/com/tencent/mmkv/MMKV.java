/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native library cannot load on the JVM.
 * A small key-value store kept in memory and written through to one properties file per ID under
 * the app's files dir (mmkv/); only the members that MMKVSaver calls.
 */
package com.tencent.mmkv;

import com.garnedor.mp.sdk.core.client.SDKInit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            // Unlike MMKV, which must be initialized with MMKV.initialize before any instance
            // opens, this stub needs no setup; it takes the app context from SDKInit and stores
            // under files/mmkv.
            File dir = new File(SDKInit.getContext().getFilesDir(), "mmkv");
            kv = new MMKV(new File(dir, mmapID));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    private synchronized MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, String.valueOf(value));
        }
        // Unlike MMKV, which appends changes to a memory-mapped file, every put and remove here
        // rewrites the whole properties file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public MMKV putFloat(String key, float value) {
        return put(key, value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public MMKV putLong(String key, long value) {
        return put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public float getFloat(String key, float defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public int getInt(String key, int defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long getLong(String key, long defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public MMKV remove(String key) {
        return put(key, null);
    }

    public synchronized void clear() {
        values.clear();
        file.delete();
    }
}
