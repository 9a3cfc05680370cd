/*
 * Static list of open screens; finishActivity closes every one added so far and empties the list,
 * so later calls start afresh.
 */
package com.mobile.dh.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存打开的界面，注册成功后一起关闭
 */
public class CacheActivity {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
