/*
 * Main screen: shows the phone number being located and routes each button to another screen. The
 * number comes first from the launch intent's "telphone" extra and later from SearchActivity's
 * result, both through showPhone. The three list buttons open LxrListActivity with type "1", "2"
 * or "3". Search is started for a result under REQUEST_SEARCH so onActivityResult can tell its
 * reply apart.
 */
package com.mobile.dh.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.dh.R;
import com.mobile.dh.activity.BaseActivity;
import com.mobile.dh.activity.LxrListActivity;
import com.mobile.dh.activity.PhoneListActivity;
import com.mobile.dh.activity.RegisterActivity;
import com.mobile.dh.activity.SearchActivity;

/**
 * 主界面：显示正在定位的手机号，地图处为占位，并进入各功能界面
 */
public class MapActivity extends BaseActivity {
    private static final int REQUEST_SEARCH = 1001;
    private TextView mTvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitleText("定位");
        initView();
        // Must run after initView, because showPhone writes into mTvPhone; a null extra leaves the
        // label as the layout set it.
        showPhone(getIntent().getStringExtra("telphone"));
    }

    @Override
    public void initView() {
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        // Every button shares this activity as listener, so widgetClick needs a case for each id
        // listed here.
        int[] ids = {R.id.bt_register, R.id.bt_friends, R.id.bt_choose, R.id.bt_apply, R.id.bt_alarm, R.id.bt_search};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void showPhone(String phone) {
        if (phone != null) {
            mTvPhone.setText("正在定位：" + phone);
        }
    }

    /**
     * The type string picks what LxrListActivity shows; per FriendsTest, "1" lists friends, "2"
     * picks a friend to save, and "3" lists incoming requests.
     */
    private void startList(String type) {
        Intent intent = new Intent(this, LxrListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.bt_friends:
                startList("1");
                break;
            case R.id.bt_choose:
                startList("2");
                break;
            case R.id.bt_apply:
                startList("3");
                break;
            case R.id.bt_alarm:
                startActivity(new Intent(this, PhoneListActivity.class));
                break;
            case R.id.bt_search:
                // Started for a result so the entered phone comes back through onActivityResult
                // instead of a new map screen.
                startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_SEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a back press returns RESULT_CANCELED with no data, so data is
        // read only on RESULT_OK for this request code.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            showPhone(data.getStringExtra("phone"));
        }
    }
}
