/*
 * Runs one Alipay payment and maps its outcome onto four callbacks. doPay calls PayTask.payV2 on a
 * new thread, then posts the result map to the main thread. There onResult picks the callback from
 * the resultStatus value. Construct it with the activity, order string and callback, then call
 * doPay once.
 */
package com.mobile.dh.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用 PayTask，按 resultStatus 在主线程回调
 */
public class AlipayUtil {
    private final Activity mActivity;
    private final String mPayParam;
    private final AlipayResultCallBack mCallback;

    public interface AlipayResultCallBack {
        void onSuccess(Map<String, String> pay_result);

        void onDealing();

        /**
         * 1 结果解析错误，2 支付失败，3 网络连接错误
         */
        void onError(int error_code);

        void onCancel();
    }

    public AlipayUtil(Activity activity, String pay_param, AlipayResultCallBack callback) {
        mActivity = activity;
        mPayParam = pay_param;
        mCallback = callback;
    }

    public void doPay() {
        // Bound to the main looper, so callbacks land on the UI thread whichever thread calls
        // doPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread; the result is final so the posted Runnable can read it.
                final Map<String, String> result = new PayTask(mActivity).payV2(mPayParam, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        }).start();
    }

    private void onResult(Map<String, String> result) {
        // A null map and a map without resultStatus both count as a parse error, code 1.
        String status = result == null ? null : result.get("resultStatus");
        if (status == null) {
            mCallback.onError(1);
        } else if (status.equals("9000")) {
            mCallback.onSuccess(result);
        } else if (status.equals("8000") || status.equals("6004")) {
            mCallback.onDealing();
        } else if (status.equals("6001")) {
            mCallback.onCancel();
        } else if (status.equals("6002")) {
            mCallback.onError(3);
        } else {
            mCallback.onError(2);
        }
    }
}
