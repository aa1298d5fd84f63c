/*
 * Finds every compiled class ending in Binding.class in two modules' databinding packages and
 * calls each class's static inflate method through reflection. It collects every failure before
 * asserting instead of stopping at the first one.
 */
package com.garnedor.mp.uicore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every ViewBinding class under com/garnedor/X/databinding inflates its layout: the layout holds
 * each view the binding binds, with the type it binds it as.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A real AppCompatActivity's inflater lets AppCompat widgets in the layouts inflate with
        // its theme.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (String module : new String[]{"plugin_core", "plugin_selectfile"}) {
            String pkg = "com.garnedor." + module + ".databinding";
            // This works only when the package is a directory on the test classpath. A missing
            // package gives a null resource, and the test errors out.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String name : dir.list()) {
                // Inner classes such as FooBinding$1.class do not end in "Binding.class" and are
                // skipped.
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
                try {
                    ViewBinding binding;
                    try {
                        // Bindings whose layout has a merge root have no one-argument inflate,
                        // only (inflater, parent), so that case retries with a throwaway
                        // LinearLayout as the parent.
                        binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } catch (NoSuchMethodException merged) {
                        binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                                .invoke(null, inflater, new LinearLayout(inflater.getContext()));
                    }
                    assertTrue(binding.getRoot() != null);
                    bound++;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // invoke wraps an inflation error in InvocationTargetException; its cause is
                    // the error worth reporting.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failed.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        // Comparing with an empty list prints every failing binding in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
        // Keeps the test from passing when the scan finds nothing at all.
        assertTrue(bound > 40);
    }
}
