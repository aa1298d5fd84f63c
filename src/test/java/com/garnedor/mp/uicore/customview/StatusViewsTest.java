/*
 * Builds the empty, data-error and net-error views the way their callers do, each with its own
 * click listener, then clicks the clickable container inside each one. It checks that the
 * listeners fired in click order and that the data-error view shows its default message, using one
 * Robolectric activity as the context for all three.
 */
package com.garnedor.mp.uicore.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garnedor.plugin_core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty, data-error and net-error views, built in code as their callers build them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusViewsTest {

    @Test
    public void aClickOnEachStatusViewReachesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        EmptyDataView empty = new EmptyDataView(activity, v -> clicks.add("empty"));
        ErrorDataView dataError = new ErrorDataView(activity, v -> clicks.add("data"));
        ErrorNetView netError = new ErrorNetView(activity, v -> clicks.add("net"));

        // performClick returns true only when an OnClickListener is attached, so each assert also
        // proves that the constructor wired the listener to that container id.
        assertTrue(empty.findViewById(R.id.ll_no_data).performClick());
        assertTrue(dataError.findViewById(R.id.ll_error).performClick());
        assertTrue(netError.findViewById(R.id.ll_loadError).performClick());
        assertEquals(List.of("empty", "data", "net"), clicks);
        assertEquals("数据加载失败", ((TextView) dataError.findViewById(R.id.tv_show)).getText().toString());
    }
}
