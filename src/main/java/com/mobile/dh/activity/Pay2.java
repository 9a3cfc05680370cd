/*
 * Runs the payment-details screen for a one-step Alipay purchase. The agreement checkbox enables
 * or disables the pay button, and tapping that button calls preOrder. preOrder posts a pre-order
 * request for the stored uid and, on a success status, passes the returned order string to
 * doAlipay. mLoadingDialog is shared state: initProgressDialog must create it before
 * showDialogUnCancle shows it, and both request callbacks dismiss it. The Alipay callbacks report
 * through toasts. Only the success callback leaves the screen, opening PayResult and finishing
 * this activity.
 */
package com.mobile.dh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mobile.dh.R;
import com.mobile.dh.bean.PayData;
import com.mobile.dh.common.GsonUtil;
import com.mobile.dh.common.SPUtils;
import com.mobile.dh.utils.AlipayUtil;
import com.mobile.dh.view.CustomDialog;
import com.tsy.sdk.pay.weixin.WXPay;

import java.util.Map;

public class Pay2 extends BaseActivity {
    private CheckBox ck;
    private TextView mTextpay;
    private TextView textmz;
    /**
     * Created in initProgressDialog, shown by showDialogUnCancle just before the pre-order
     * request, and dismissed in both the success and error callbacks.
     */
    private CustomDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("支付详情");
        initView();
    }

    @Override
    public void initView() {
        mTextpay = (TextView) findViewById(R.id.textpay);
        textmz = (TextView) findViewById(R.id.textmz);
        ck = (CheckBox) findViewById(R.id.ck);
        textmz.setOnClickListener(this);
        // The agreement label is wrapped in an HTML u tag so it renders underlined like a link;
        // tapping it goes through widgetClick to the Instructions screen.
        textmz.setText(Html.fromHtml("<u>《即刻保支付协议》</u>"));
        mTextpay.setOnClickListener(this);
        // The pay button starts enabled and coloured whatever the checkbox's first state is; only
        // a later toggle of the checkbox changes it.
        mTextpay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTextpay.setEnabled(true);
        // Each toggle keeps the button's colour and enabled flag in step with the checkbox, so an
        // unticked box greys the button and blocks preOrder.
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTextpay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    mTextpay.setEnabled(true);
                } else {
                    mTextpay.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                    mTextpay.setEnabled(false);
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from a launched screen closes this one as well; any other code
        // leaves the payment screen open.
        if (resultCode == 100) {
            finish();
        }
    }
    /**
     * Sends uid from SPUtils with fixed values: payway "3", numMonth 12 and type "1". The dialog
     * is shown first, and both callbacks close it.
     */
    private void preOrder() {
        showDialogUnCancle();
        OkGo.<String>post("http://api.tracker.example/api/alipay/pay/preOrder.do")
                .params("uid", SPUtils.getInstance().getString("uid"))
                .params("payway", "3")
                .params("numMonth", 12)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        // A null body falls through without any toast, so the user sees only the
                        // dialog close.
                        if (response.body() != null) {
                            PayData paydata = GsonUtil.GsonToBean(response.body(), PayData.class);
                            // Status code 1 passes content.orderInfoStr straight to doAlipay. Any
                            // other code shows the server's message and stops there.
                            if (paydata.getStatusCode() == 1) {
                                doAlipay(paydata.getContent().getOrderInfoStr());
                            } else {
                                toast(paydata.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Closing the dialog here matters because showDialogUnCancle made it
                        // non-cancelable by outside touch, so a failed request would otherwise
                        // leave it on screen.
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void initProgressDialog() {
        mLoadingDialog = new CustomDialog(this, getString(R.string.loading_txt2));
    }
    @Override
    public void showDialogUnCancle() {
        try {
            mLoadingDialog.setCanceledOnTouchOutside(false);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.textmz:
                // The same Instructions activity is opened with a title extra that picks the
                // heading it displays.
                Intent intent = new Intent(this, Instructions.class);
                intent.putExtra("title","免责声明");
                startActivity(intent);
                break;
            case R.id.textpay:
                preOrder();
                break;
        }
    }

    /**
     * 支付宝支付所有代码
     * **/
    private void doAlipay(String pay_param) {
        // Builds an AlipayUtil from the order string and a callback, then starts payment with
        // doPay. The four callback methods cover success, pending, error and cancel.
        AlipayUtil alipay = new AlipayUtil(this, pay_param, new AlipayUtil.AlipayResultCallBack() {

            @Override
            public void onSuccess(Map<String, String> pay_result) {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Pay2.this, PayResult.class));
                // Finishing after starting PayResult removes the payment screen from the back
                // stack, so Back does not return to a completed payment.
                finish();
            }

            @Override
            public void onDealing() {

                // A pending result only shows a toast and keeps the screen open, so the user can
                // still tap pay again.
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 each get their own failure toast; any other code shows the
                // generic error text.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * 微信支付所有代码
     * **/
    private void doWXPay(String pay_param, String out_trade_no) {
        // 初始化微信支付, 第二个参数是微信开放平台的APPID
        String wx_appid = "YOUR_WX_APP_ID";
        // WXPay.init must run before WXPay.getInstance is used, because it receives the
        // application context and the app id.
        WXPay.init(getApplicationContext(), wx_appid);

        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1 to 3 produce a toast; any other error code is ignored without
                // feedback.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
