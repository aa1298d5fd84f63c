/*
 * Tests the SelectTime plugin through a HybridPage rule. selectTime, given a pattern, bounds and a
 * show time, opens a dialog of number wheels, and tapping select sends the chosen time back. The
 * first test follows the range rules as wheels move and checks the JSON sent. The second checks
 * that an empty argument array gives exactly one ERROR result.
 */
package org.calbetor.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.garnedor.plugin_core.R;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SelectTimeTest {
    @Rule
    public HybridPage page = new HybridPage();

    /** Scrolls a wheel to a value, as a user's fling ends. */
    private static void scroll(NumberPicker picker, int value) {
        int old = picker.getValue();
        // NumberPicker.setValue does not notify the change listener, so the listener is fired by
        // hand with the old and new values, as a finished fling would.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void pickerShowsThePatternsFieldsWithinRangeAndSendsEachPick() throws Exception {
        // This pattern shows wheels down to minutes, and the show time 2019-05-05 05:05:05 lies
        // before beginTime 2020-01-15 08:30:00.
        JSONObject params = new JSONObject().put("selectType", "yyyy-MM-dd HH:mm")
                .put("dateFormat", "yyyy-MM-dd HH:mm").put("beginTime", "2020-01-15 08:30:00")
                .put("endTime", "2021-03-10 18:00:00").put("showTime", "2019-05-05 05:05:05");
        assertNull(page.exec("SelectTime", "selectTime", "[" + params + "]"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker year = dialog.findViewById(R.id.np_year);
        NumberPicker month = dialog.findViewById(R.id.np_month);
        NumberPicker day = dialog.findViewById(R.id.np_day);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.np_minute).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.np_second).getVisibility());
        // opened at the show time moved into begin..end
        assertEquals("2020 5 5", year.getValue() + " " + month.getValue() + " " + day.getValue());
        assertEquals(2020, year.getMinValue());
        assertEquals(2021, year.getMaxValue());

        // 2021 is the end year, so the month wheel is capped at 3 and month 5 is pulled down to 3.
        scroll(year, 2021);
        assertEquals(3, month.getMaxValue());
        assertEquals(3, month.getValue());
        // Day 10 is the end day, so the hour wheel stops at the end hour 18; hour 5 is still
        // within range.
        scroll(day, 10);
        assertEquals(18, ((NumberPicker) dialog.findViewById(R.id.np_hour)).getMaxValue());

        dialog.findViewById(R.id.tv_select).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        PluginResult pick = page.results.get(0);
        assertEquals(PluginResult.Status.OK, pick.getStatusEnum());
        // keepCallback leaves the page's callback open, so further picks can be sent on it.
        assertTrue(pick.getKeepCallback());
        JSONObject time = (JSONObject) HybridPage.message(pick);
        // Seconds read 00 because the seconds wheel is hidden; formatTime follows dateFormat
        // instead.
        assertEquals("2021-03-10 05:05:00", time.getString("fullTime"));
        assertEquals("2021-03-10 05:05", time.getString("formatTime"));
        // The expected timestamp is epoch milliseconds for that minute, parsed in the default time
        // zone as SimpleDateFormat does, and sent as a string.
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2021-03-10 05:05").getTime();
        assertEquals(String.valueOf(expected), time.getString("timestamp"));
        assertFalse(time.getBoolean("cancelled"));
    }

    @Test
    public void missingOptionsAreReportedOnce() {
        // With no options object the call returns an ERROR result, and the page records it once,
        // not twice.
        PluginResult result = page.exec("SelectTime", "selectTime", "[]");
        assertEquals(1, page.results.size());
        assertEquals(PluginResult.Status.ERROR, result.getStatusEnum());
    }
}
