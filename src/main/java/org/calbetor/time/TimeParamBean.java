/*
 * Holds the picker options that Gson fills from the plugin's JSON argument. Every time string
 * defaults to empty, which SelectTime replaces with its own defaults, and both patterns default to
 * full seconds. The constants give the pattern at each precision from seconds down to year.
 * parseLongToSdfStr formats epoch milliseconds in the same "yyyy-MM-dd HH:mm:ss" form that
 * SelectTime uses for its default bounds.
 */
package org.calbetor.time;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeParamBean implements Serializable {
    public static final String SDF_s = "yyyy-MM-dd HH:mm:ss";
    public static final String SDF_m = "yyyy-MM-dd HH:mm";
    public static final String SDF_H = "yyyy-MM-dd HH";
    public static final String SDF_d = "yyyy-MM-dd";
    public static final String SDF_M = "yyyy-MM";
    public static final String SDF_y = "yyyy";
    /**
     * Passed unchanged to the picker's showSHowSdf.
     */
    private String selectType = "yyyy-MM-dd HH:mm:ss";
    /**
     * Used as a SimpleDateFormat pattern for the formatTime result and to truncate the picked
     * moment.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";
    private String beginTime = "";
    private String showTime = "";
    private String endTime = "";

    public TimeParamBean() {
    }

    public String getSelectType() {
        return this.selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getShowTime() {
        return this.showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Uses the device's default time zone, and a null argument throws NullPointerException when it
     * is unboxed.
     */
    public static String parseLongToSdfStr(Long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(timeStamp);
        return format.format(calendar.getTime());
    }
}
