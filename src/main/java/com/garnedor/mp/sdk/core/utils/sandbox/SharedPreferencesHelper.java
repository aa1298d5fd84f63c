/*
 * Wraps one SharedPreferences file with typed getters and setters. Each getter has a fixed
 * fallback when the key is missing. Every put and remove opens a fresh Editor and applies it
 * asynchronously.
 */
package com.garnedor.mp.sdk.core.utils.sandbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences操作类
 *
 * @deprecated
 */
@Deprecated
public class SharedPreferencesHelper {
    /**
     * Created in the constructor and replaced by each put or remove. clearData uses whichever
     * Editor is current at that moment.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param spLocalName 本地化SP名称
     */
    public SharedPreferencesHelper(Context context, String spLocalName) {
        // A null or empty name selects the app's default preferences file instead of a named
        // private file.
        if (spLocalName == null || "".equals(spLocalName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(spLocalName, Context.MODE_PRIVATE);
        }
        editor = sp.edit();
    }

    /**
     * 清除SP中的所有数据
     */
    public void clearData() {
        // commit writes synchronously and returns a success flag, which is ignored here. The put
        // methods use apply instead.
        editor.clear().commit();
    }


    /**
     * 供外界保存数据的方法集合
     */
    public void putStringValue(String key, String value) {
        // apply updates the in-memory map at once, so a following getStringValue sees the new
        // value before the disk write finishes.
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 若没有获取到key对应的数据，则返回null
     */
    public String getStringValue(String key) {
        return sp.getString(key, null);
    }

    /**
     * 若没有获取到key对应的数据，则返回""
     */
    public String getStringValueDefaultEmpty(String key) {
        return sp.getString(key, "");
    }

    public void putBooleanValue(String key, Boolean value) {
        editor = sp.edit();
        // The boxed Boolean is unboxed here, so passing null throws a NullPointerException; the
        // same holds for the Float and Long setters.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public Boolean getBooleanValue(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public Boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putFloatValue(String key, Float value) {
        editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as 0f.
     */
    public Float getFloatValue(String key) {
        return sp.getFloat(key, 0f);
    }

    public void putIntValue(String key, int value) {
        editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 当SP中没有此key时，返回一个默认值
     */
    public int getIntValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLongValue(String key, Long value) {
        editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public Long getLongValue(String key) {
        // The int literal 0 is widened to long, so a missing key reads as 0L.
        return sp.getLong(key, 0);
    }

    /**
     * 删除特定key的值
     */
    public void remove(String key) {
        editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

}
