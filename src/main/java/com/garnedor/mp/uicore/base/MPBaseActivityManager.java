/*
 * Tracks live activities in one static list kept in the order they were added, with no duplicates.
 * Callers add and remove activities themselves. The queries return the newest activity, the one
 * before it, or those of an exact class. The bulk helpers finish all activities, finish all but
 * one class, or recreate every tracked activity.
 */
package com.garnedor.mp.uicore.base;

import android.app.Activity;
import android.content.Intent;

import com.garnedor.plugin_core.R;

import java.util.ArrayList;

/**
 * 全局内部 Activity 管理类
 */
public class MPBaseActivityManager {
    /**
     * Stays null until the first add(); every method below checks for null before using it.
     */
    private static ArrayList<Activity> mActivities;


    /**
     * Matches the exact runtime class only, so subclasses of cl are not found. With several
     * matches, the most recently added one wins.
     */
    public static Activity getActivityByClass(Class<?> cl) {
        ArrayList<Activity> activityList = getActivitysByClass(cl);
        if (activityList.size() == 0) {
            return null;
        }
        //返回最后添加的一个
        return activityList.get(activityList.size() - 1);
    }

    /**
     * 获取存储 Activity 列表
     */
    public static ArrayList<Activity> getmActivities() {
        // Returns the live list itself, or null before any add(), so callers must check for null.
        return mActivities;
    }

    public static ArrayList<Activity> getActivitysByClass(Class<?> cl) {
        //按添加顺序收集同类的Activity
        ArrayList<Activity> activityList = new ArrayList<>();
        if (mActivities == null) {
            return activityList;
        }
        for (Activity activity : mActivities) {
            if (activity.getClass().equals(cl)) {
                activityList.add(activity);
            }
        }
        return activityList;
    }


    /**
     * 添加
     */
    public static void add(Activity activity) {
        if (mActivities == null) {
            mActivities = new ArrayList<>();
        }
        // An activity that is already present is not added again, so each instance appears at most
        // once.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * 移除
     */
    public static void remove(Activity activity) {
        if (mActivities != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * 获取最后一个Activity
     */
    public static Activity getLastActivity() {
        // Example: with [A, B, C] tracked, getLastActivity returns C and getSecondLastActivity
        // returns B. With only [A], the second-last is null.
        int size = mActivities == null ? 0 : mActivities.size();

        return size > 0 ? mActivities.get(size - 1) : null;
    }

    /**
     * 获取倒数第二个Activity
     */
    public static Activity getSecondLastActivity() {
        int size = mActivities == null ? 0 : mActivities.size();

        return size > 1 ? mActivities.get(size - 2) : null;
    }


    /**
     * 结束所有Activity
     */
    public static void finishAll() {
        if (mActivities != null) {
            // The loop runs over a copy, so any change to mActivities during the finish() calls
            // cannot break the iteration.
            ArrayList<Activity> arrayList = new ArrayList<>();
            arrayList.addAll(mActivities);
            for (Activity activity : arrayList) {
                activity.finish();
            }
            mActivities.clear();
        }
    }

    /**
     * 除了特定的activity 其他都关闭
     */
    public static void finishOtherActivity(Activity activity) {
        // A null argument leaves nothing to keep, so every activity is finished.
        if (activity == null) {
            finishAll();
            return;
        }
        if (mActivities != null) {
            ArrayList<Activity> arrayList = new ArrayList<>();
            arrayList.addAll(mActivities);
            for (Activity a : arrayList) {
                // Every activity of the same class as the argument is kept, not only that
                // instance. All others are finished and removed from the list.
                if (!a.getClass().equals(activity.getClass())) {
                    a.finish();
                    mActivities.remove(a);
                }
            }
        }
    }

    /**
     * 重新创建Activity
     */
    public static void recreateActivity(Class activity) {
        if (mActivities != null) {
            for (Activity activityTemp : mActivities) {
                if (activityTemp == null) {
                    continue;
                }
                // Activities of the target class are restarted with a new Intent, with anim_no
                // overriding both transitions, and then finished. All other activities are
                // recreated in place.
                if (activityTemp.getClass().equals(activity)) {
                    activityTemp.startActivity(new Intent(activityTemp, activity));
                    activityTemp.overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
                    activityTemp.finish();
                    continue;
                }
                activityTemp.recreate();
            }
        }

    }

}
