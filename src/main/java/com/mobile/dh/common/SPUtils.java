/*
 * Singleton over the private "dh" preferences file holding string values such as uid, Phone and
 * vipFlag. init must run first, because getInstance returns null until then.
 */
package com.mobile.dh.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据保存在 SharedPreferences 中，由 Application 在启动时初始化。
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("dh", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        instance = new SPUtils(context.getApplicationContext());
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 未保存过的键返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
