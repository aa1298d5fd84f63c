/*
 * Test helper that starts FileSelectionListActivity from an Intent with Robolectric. It reads rows
 * as the adapter's String items and finds views on the activity. Every action idles the main
 * looper afterwards, so work the activity posted has run before a test asserts.
 */
package org.calbetor.selectfile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnedor.plugin_selectfile.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FileSelectionListActivity started by its Intent, driven as the user does: rows tapped, their
 * check boxes clicked, confirm pressed.
 */
public class Picker {
    public final FileSelectionListActivity activity;
    public final ListView list;

    public Picker(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and are laid out.
        activity = Robolectric.buildActivity(FileSelectionListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_file_selection_list);
        // Runs what the activity posted to the main looper during setup, so the first rows() call
        // sees a settled list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picker on external storage (mounted, one folder in it), as a page to try the UI core on. */
    public static Picker atStorageRoot() throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "docs").mkdirs();
        return new Picker(intent("", 0, ""));
    }

    /**
     * Tests pass an empty path for the storage root, maxCount 0 for no limit and an empty fileType
     * for no filter.
     */
    public static Intent intent(String path, int maxCount, String fileType) {
        return new Intent(RuntimeEnvironment.getApplication(), FileSelectionListActivity.class)
                .putExtra("path", path).putExtra("maxCount", maxCount).putExtra("fileType", fileType);
    }

    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The items are the row labels, back rows included; the cast fails if the adapter
            // holds anything else.
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Taps the row (a folder opens). */
    public void tap(String row) {
        int position = rows().indexOf(row);
        // The clicked view comes from a fresh getView call rather than the child on screen; the
        // position also serves as the row id.
        list.performItemClick(row(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row's check box; whether it stays checked. */
    public boolean check(String row) {
        // The check box belongs to a view the adapter builds anew. Its state is read from that
        // same view after the click was handled and the looper idled.
        View view = row(rows().indexOf(row));
        view.findViewById(R.id.person_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.widget.CheckBox) view.findViewById(R.id.person_checkbox)).isChecked();
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public void confirm() {
        activity.findViewById(R.id.tv_confirm_selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(position, null, list);
    }
}
