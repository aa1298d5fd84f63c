/*
 * Returns the view behind the TabLayout tab at an index by reading the Tab class's declared field
 * named view through reflection.
 */
package com.garnedor.mp.uicore.customview;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtil {

    public static View getTabView(TabLayout tabLayout, int index) {
        View view = null;
        TabLayout.Tab tab = tabLayout.getTabAt(index);

        // 通过反射读取 Tab 内部的 view 字段
        Field field = null;
        try {
            field = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // A missing field yields null, and an access failure also leaves view null.
            return null;
        }
        // setAccessible lets the read succeed whatever the field's access level.
        field.setAccessible(true);

        try {
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return view;
    }


}
