/*
 * Shows a bottom-anchored dialog of up to six NumberPicker columns, year down to second, for
 * picking a time between two fixed bounds. Every column edits one shared Calendar, `selected`.
 * After each scroll, updatePickers works out each column's range again, in order from year down,
 * so it always reflects the columns above it. show(time) seeds `selected`, chooses the visible
 * columns and opens the dialog. The select button hands a copy of `selected` to the handler, and
 * cancelling calls handler.cancel. showSpecificTime and showSHowSdf are read only in show, so they
 * must be called before it.
 */
package org.calbetor.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.garnedor.plugin_core.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择框：年、月、日、时、分、秒各一列，显示哪些列由 showSHowSdf 的格式决定，
 * 可选范围为 beginTime..endTime（"yyyy-MM-dd HH:mm:ss"），每次确定都交给 ResultHandler.handle
 */
public class CustomDatePicker {

    /**
     * handle gets a copy taken when select is pressed. cancel runs only when the dialog is
     * cancelled (cancel button or back key), never after a select.
     */
    public interface ResultHandler {
        void handle(Calendar calendar);

        void cancel();
    }

    private static final String SDF = "yyyy-MM-dd HH:mm:ss";
    /**
     * Column order matters: updatePickers limits each field by the ones before it. Index i lines
     * up with ids, PATTERN_LETTERS and the characters of UNITS.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** 各列在格式中的字母 */
    private static final String[] PATTERN_LETTERS = {"y", "M", "d", "H", "m", "s"};
    /**
     * One suffix character per column, in FIELDS order, appended by each picker's formatter.
     */
    private static final String UNITS = "年月日时分秒";

    private final ResultHandler handler;
    private final Calendar begin;
    private final Calendar end;
    /**
     * The single working value behind all six columns, including hidden ones, which are still
     * clamped to the bounds.
     */
    private final Calendar selected = Calendar.getInstance(Locale.CHINA);
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private boolean showSpecificTime;
    private boolean loop = true;
    private String showSdf = SDF;

    public CustomDatePicker(Context context, ResultHandler handler, String beginTime, String endTime) {
        this.handler = handler;
        // parse throws IllegalArgumentException for a malformed bound, so bad bounds fail here
        // rather than when the dialog opens.
        this.begin = parse(beginTime);
        this.end = parse(endTime);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_date_picker, null);
        int[] ids = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute, R.id.np_second};
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = view.findViewById(ids[i]);
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values change by scrolling only.
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Picker values are already offset, so month 3 is shown as "03月".
            pickers[i].setFormatter(value -> String.format(Locale.CHINA, "%02d", value) + UNITS.charAt(index));
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                // The listener gets the displayed value; subtracting the offset gives the Calendar
                // value, e.g. displayed month 3 becomes Calendar.MONTH 2.
                setField(FIELDS[index], newVal - offset(index));
                // A change higher up can change the ranges below it (a new year can narrow the
                // months), so every column is recomputed.
                updatePickers();
            });
        }

        dialog = new Dialog(context, R.style.landevio_core_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The cancel listener fires on cancel() but not on dismiss(), which is how select avoids
        // triggering it.
        dialog.setOnCancelListener(d -> handler.cancel());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());
        view.findViewById(R.id.tv_select).setOnClickListener(v -> {
            dialog.dismiss();
            // A clone, so that further scrolling before another show cannot change the value the
            // handler holds.
            this.handler.handle((Calendar) selected.clone());
        });
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls over rather than throwing.
            calendar.setTime(new SimpleDateFormat(SDF, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式应为 " + SDF + "：" + time, e);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 月份显示为 1..12 */
    private static int offset(int index) {
        // Only the month column is shifted, because Calendar counts months from 0.
        return FIELDS[index] == Calendar.MONTH ? 1 : 0;
    }

    /** 设置一个字段；年、月变化时日保持在当月天数之内 */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            // Moving to day 1 first keeps the new month from overflowing. From day 31, choosing
            // February would otherwise normalise to early March and give the wrong
            // getActualMaximum. The old day is then clamped to the new month's length.
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
    }

    /** 按已选的上级字段收紧每列的范围（处于开始或结束时间的边界上时），并把选中值限制在范围内 */
    private void updatePickers() {
        // atBegin and atEnd stay true only while every earlier column sits exactly on the begin or
        // end value. Only then is the current column bounded by begin or end instead of its
        // natural range.
        boolean atBegin = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Example: if the selected year equals begin's year and begin's month is 5, the month
            // column starts at 5. Once a later month is picked, the day column opens from 1 again.
            int min = atBegin ? begin.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selected.get(field)));
            // The clamped value is written back before the next column reads its actual minimum
            // and maximum, which depend on it (the day maximum depends on the month).
            setField(field, value);
            pickers[i].setMinValue(min + offset(i));
            pickers[i].setMaxValue(max + offset(i));
            pickers[i].setValue(value + offset(i));
            pickers[i].setWrapSelectorWheel(loop);
            atBegin &= value == min;
            atEnd &= value == max;
        }
    }

    /**
     * 是否可选时、分、秒
     */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    /**
     * 按格式（如 "yyyy-MM-dd HH:mm"）显示对应的列
     */
    public void showSHowSdf(String sdf) {
        // null falls back to the full format, which shows every column allowed by
        // showSpecificTime.
        showSdf = sdf == null ? SDF : sdf;
    }

    /**
     * 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * 打开选择框，选中 time（"yyyy-MM-dd HH:mm:ss"，限制在可选范围内）
     */
    public void show(String time) {
        // A malformed time throws here. A well-formed one outside the bounds is clamped by
        // updatePickers.
        selected.setTime(parse(time).getTime());
        for (int i = 0; i < FIELDS.length; i++) {
            // Date columns follow the format letters alone, while time columns also need
            // showSpecificTime. The letter check is case-sensitive, so "M" (month) and "m"
            // (minute) stay apart. For example, "yyyy-MM-dd HH:mm" with showSpecificTime(true)
            // hides only seconds.
            boolean shown = showSdf.contains(PATTERN_LETTERS[i]) && (i < 3 || showSpecificTime);
            pickers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // Ranges and values must be set before the dialog is shown.
        updatePickers();
        dialog.show();
    }
}
