/*
 * Sets up the SPUtils singleton at process start, before any screen can read it.
 */
package com.mobile.dh;

import android.app.Application;

import com.mobile.dh.common.SPUtils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
    }
}
