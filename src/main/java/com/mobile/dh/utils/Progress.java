/*
 * Displays the progress1 layout without a title bar and stays open until another part of the
 * program sets the static isok flag. It does this with a self-reposting Runnable held in
 * updateThread, and onDestroy cancels that Runnable so no check runs after the screen is gone.
 */
package com.mobile.dh.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.mobile.dh.R;

public class Progress extends Activity {

	/**
	 * isok is static and nothing here sets it back to false, so once it is true, a newly opened
	 * Progress finishes at its first check.
	 */
	public static boolean isok = false;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress1);

		// 每秒检查一次 isok，为 true 时关闭界面
		updateThread = new Runnable() {
			@Override
			public void run() {
				if (isok) {
					handler.removeCallbacks(updateThread);
					finish();
				} else {
					handler.postDelayed(updateThread, 1000);
				}
			}
		};
		handler.post(updateThread);
	}

	Runnable updateThread;

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(updateThread);
		super.onDestroy();
	}

}
