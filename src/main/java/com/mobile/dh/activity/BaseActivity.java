/*
 * Subclasses set their layout, then call setTitleText and initView, and register themselves as
 * click listener so onClick hands every click to widgetClick. onCreate builds one loading dialog
 * per activity before the subclass sets its layout, and showDialogUnCancle and
 * dismissProgressDialog share it around network calls.
 */
package com.mobile.dh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.dh.R;
import com.mobile.dh.view.CustomDialog;

/**
 * 所有界面的基类：标题栏、点击分发、提示和加载框
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    private CustomDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built here so the dialog exists before any subclass starts a request; show and dismiss
        // both rely on it being non-null.
        initProgressDialog();
    }

    public abstract void initView();

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * Needs a layout containing tv_title, so call it only after setContentView.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setRightText(String text) {
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        // The right text gets its own listener, so its taps go to onClickTextRight and never reach
        // widgetClick.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTextRight();
            }
        });
    }

    /**
     * Empty by default; subclasses override it to act on the title bar's right text.
     */
    public void onClickTextRight() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initProgressDialog() {
        mProgressDialog = new CustomDialog(this, getString(R.string.loading_txt2));
    }

    public void showDialogUnCancle() {
        mProgressDialog.setCancelable(false);
        // Skipping show while already visible means overlapping requests share one dialog, closed
        // by a single dismiss.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }
}
