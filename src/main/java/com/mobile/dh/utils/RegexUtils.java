/*
 * Small helpers: a phone-number format check, the package name, and the CHANNEL value from the
 * application's manifest meta-data.
 */
package com.mobile.dh.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class RegexUtils {

    /**
     * 简单校验手机号：1 开头的 11 位数字
     */
    public static boolean isMobileSimple(CharSequence input) {
        // matches requires the whole string to fit, so "138" and a 12-digit number both fail; null
        // gives false.
        return input != null && input.toString().matches("1\\d{10}");
    }

    public static String getCurrentPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * 渠道名：清单中 meta-data CHANNEL 的值
     */
    public static String getChannelName(Context context) {
        // A missing CHANNEL key yields null, not ""; only a failed package lookup returns "".
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
