/*
 * True for null, empty or whitespace-only text; for example, " " counts as empty.
 */
package com.mobile.dh.utils;

public class UiUtils {

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
