// Stand-in for the WeChat pay SDK, a billing service that can't be had here. It takes no payment:
// it answers error 1 (WeChat not installed) unless a test sets paid itself.
package com.tsy.sdk.pay.weixin;

import android.content.Context;

public class WXPay {
    public static volatile boolean paid;
    private static final WXPay instance = new WXPay();

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    public static void init(Context context, String wx_appid) {
    }

    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(String pay_param, WXPayResultCallBack callback) {
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onError(1);
        }
    }
}
