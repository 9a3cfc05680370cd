/*
 * Loading dialog whose entire content is one padded TextView built in code, with its text fixed at
 * construction.
 */
package com.mobile.dh.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 显示一行提示文字的加载框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, String text) {
        super(context);
        TextView tv = new TextView(context);
        tv.setPadding(48, 48, 48, 48);
        tv.setText(text);
        setContentView(tv);
    }
}
