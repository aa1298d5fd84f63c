/*
 * Handles the Cordova action "selectTime" by turning the first JSON argument into a TimeParamBean
 * and filling any blank show, begin or end time with a default. It then opens a CustomDatePicker
 * bounded by the begin and end times. Each confirmed pick reports a JSON object with timestamp,
 * fullTime, formatTime and cancelled=false on a callback that stays open. The static cbCtx is
 * shared by execute, error and every picker's handler, so a later execute call redirects results
 * from pickers that are still open.
 */
package org.calbetor.time;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTime extends CordovaPlugin {
    private String action = "";
    public static final String ACTION_SELECTTIME = "selectTime";
    /**
     * Overwritten on every execute call and read when a result is sent, so it always points at the
     * newest JavaScript callback.
     */
    public static CallbackContext cbCtx;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before parsing so that error() inside parseParamFromJsonArray already has a
        // context to report through.
        cbCtx = callbackContext;
        this.action = action;
        if (action.equals(ACTION_SELECTTIME)) {
            TimeParamBean paramBean = parseParamFromJsonArray(args);
            // Null means parsing failed and an error was already sent, so true is returned to mark
            // the action as handled.
            if (paramBean == null) {
                return true;
            }
            Calendar now = Calendar.getInstance(Locale.CHINA);
            String showTime = TextUtils.isEmpty(paramBean.getShowTime()) ? TimeParamBean.parseLongToSdfStr(now.getTimeInMillis()) : paramBean.getShowTime();
            // Epoch 0 is formatted in the device time zone, so on a UTC+8 device the default lower
            // bound is "1970-01-01 08:00:00".
            String beginTime = TextUtils.isEmpty(paramBean.getBeginTime()) ? TimeParamBean.parseLongToSdfStr(0L) : paramBean.getBeginTime();
            String endTime;
            if (TextUtils.isEmpty(paramBean.getEndTime())) {
                // default end time: 30 years from now
                now.set(Calendar.YEAR, now.get(Calendar.YEAR) + 30);
                // The current moment with its year raised by 30, so year Y becomes Y+30 with the
                // same month, day and time.
                endTime = TimeParamBean.parseLongToSdfStr(now.getTimeInMillis());
            } else {
                endTime = paramBean.getEndTime();
            }
            CustomDatePicker mDatePicker = new CustomDatePicker(this.cordova.getActivity(), new CustomDatePicker.ResultHandler() {
                public void handle(Calendar calendar) {
                    String fullTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(paramBean.getDateFormat(), Locale.CHINA);
                    String time = simpleDateFormat.format(calendar.getTime());
                    long timestamp = calendar.getTimeInMillis();

                    try {
                        // Formatting and then parsing with the caller's pattern drops every field
                        // that the pattern lacks. With "yyyy-MM", a pick of 14:35 on the 20th
                        // becomes the first of that month at 00:00:00, and fullTime and timestamp
                        // follow.
                        Date date = simpleDateFormat.parse(time);
                        fullTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
                        // Moments before the epoch are reported as 0, and if parsing throws, the
                        // untruncated values from the picked calendar are kept.
                        timestamp = date.getTime() >= 0L ? date.getTime() : 0L;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject object = new JSONObject();

                    try {
                        // The timestamp is sent as a string of milliseconds, not as a JSON number.
                        object.put("timestamp", timestamp + "");
                        object.put("fullTime", fullTime);
                        object.put("formatTime", time);
                        object.put("cancelled", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SelectTime.this.error(e.getMessage());
                    }

                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, object);
                    // Keeping the callback lets each later pick, and any error, arrive on the same
                    // JavaScript callback.
                    pluginResult.setKeepCallback(true);
                    SelectTime.cbCtx.sendPluginResult(pluginResult);
                }

                public void cancel() {
                }
            }, beginTime, endTime);
            mDatePicker.showSpecificTime(true);
            mDatePicker.showSHowSdf(paramBean.getSelectType());
            mDatePicker.setIsLoop(false);
            // The first time given by the caller wins, in the order show, begin, end; with none
            // given, the picker opens at the current moment.
            if (!TextUtils.isEmpty(paramBean.getShowTime())) {
                mDatePicker.show(showTime);
            } else if (!TextUtils.isEmpty(paramBean.getBeginTime())) {
                mDatePicker.show(beginTime);
            } else if (!TextUtils.isEmpty(paramBean.getEndTime())) {
                mDatePicker.show(endTime);
            } else {
                mDatePicker.show(showTime);
            }
            return true;
        } else {
            // False tells Cordova that the action name is not handled here.
            return false;
        }
    }

    /**
     * Sends an ERROR result but keeps the callback alive, matching how success results are
     * delivered.
     */
    void error(String errorMsg) {
        PluginResult result = new PluginResult(PluginResult.Status.ERROR, errorMsg);
        result.setKeepCallback(true);
        cbCtx.sendPluginResult(result);
    }

    /**
     * Only element 0 is read. A missing element or a non-object element throws, the error is
     * reported, and null is returned. Keys absent from the JSON keep the defaults set by
     * TimeParamBean's field initializers.
     */
    public TimeParamBean parseParamFromJsonArray(JSONArray jsonArray) {
        TimeParamBean currentParamBean = null;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            currentParamBean = new Gson().fromJson(jsonObject.toString(), TimeParamBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            this.error(e.getMessage());
        }
        return currentParamBean;
    }
}
