/*
 * Fixed confirmation page shown after payment, reusing the text layout with a set title and a
 * membership-activated message; widgetClick is empty because nothing is clickable.
 */
package com.mobile.dh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.dh.R;

public class PayResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setTitleText("支付结果");
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_content)).setText("支付成功，您已开通会员服务");
    }

    @Override
    public void widgetClick(View v) {
    }
}
