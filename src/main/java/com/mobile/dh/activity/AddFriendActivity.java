/*
 * Screen that sends a friend request for a phone number, with a remark, on behalf of the saved
 * uid. BaseActivity forwards the bindphone click to widgetClick, which calls apply. OkGo's
 * callbacks then drive the screen: onStart shows the non-cancelable loading dialog, and onSuccess
 * or onError dismisses it and toasts. The screen finishes only when the reply's statusCode is 1.
 */
package com.mobile.dh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobile.dh.R;
import com.mobile.dh.bean.UserBean;
import com.mobile.dh.common.GsonUtil;
import com.mobile.dh.common.SPUtils;

public class AddFriendActivity extends BaseActivity {

    private EditText mEdName;
    private EditText mEdTell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriends);
        setTitleText("新增好友");
        initView();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone:
                apply();
                break;
        }
    }

    @Override
    public void initView() {
        mEdName = (EditText) findViewById(R.id.ed_name);
        mEdTell = (EditText) findViewById(R.id.ed_tell);
        findViewById(R.id.bindphone).setOnClickListener(this);
    }

    /**
     * 向该手机号的用户发送好友申请
     */
    private void apply() {
        // The uid is read from SPUtils, so without a saved uid an empty string is sent rather than
        // failing here; phone and remark are trimmed before sending.
        OkGo.<String>post("http://api.tracker.example/api/friend/apply.do")
                .params("uid", SPUtils.getInstance().getString("uid"))
                .params("telphone", mEdTell.getText().toString().trim())
                .params("remark", mEdName.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissProgressDialog();
                        UserBean userBean = GsonUtil.GsonToBean(response.body(), UserBean.class);
                        // Only statusCode 1 closes the screen; any other code keeps the typed
                        // fields for another try, as applyToAnUnknownPhoneIsRefused checks.
                        if (userBean.getStatusCode() == 1) {
                            finish();
                        }
                        // The server's message is toasted in both cases, so success and refusal
                        // text both come from the reply.
                        toast(userBean.getMessage());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        toast(response.message());
                    }

                    // onStart runs before the request goes out, so the non-cancelable dialog
                    // covers the screen until onSuccess or onError dismisses it.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showDialogUnCancle();
                    }
                });
    }
}
