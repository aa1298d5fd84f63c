/*
 * Typed key-value store interface returned by SandboxUtil.getSaver. TokenUtil and PublicTool.getSP
 * use only this interface. A backing store must therefore implement every typed put and get pair,
 * plus remove and clearData.
 */
package com.garnedor.mp.sdk.core.utils.sandbox;

/**
 * 沙盒存储器：SPSaver（SharedPreferences）与 MMKVSaver（MMKV）的共同接口
 */
public interface Saver {
    void clearData();

    void putString(String key, String value);

    String getString(String key);

    String getStringDefaultEmpty(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putFloat(String key, float value);

    float getFloat(String key);

    void putInt(String key, int value);

    int getInt(String key);

    int getInt(String key, int defValue);

    void putLong(String key, long value);

    long getLong(String key);

    void remove(String key);
}
