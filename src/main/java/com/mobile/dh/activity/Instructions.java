/*
 * Text page whose title is whatever the caller passes in the "title" extra. Its body is fixed text
 * on consent-based location and non-refundable membership, and it has no clickable widgets.
 */
package com.mobile.dh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.dh.R;

/**
 * 说明页：标题来自 extra "title"
 */
public class Instructions extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setTitleText(getIntent().getStringExtra("title"));
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_content)).setText(
                "本服务仅在对方同意互查申请后显示其位置，请勿用于侵犯他人隐私。支付后的会员服务不支持退款。");
    }

    @Override
    public void widgetClick(View v) {
    }
}
