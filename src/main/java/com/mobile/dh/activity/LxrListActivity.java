/*
 * Loads the user's contacts or friends from the server and shows them as a list whose meaning
 * depends on the "type" intent extra: viewing a contact's location, picking a contact, or opening
 * a pending friend request. onCreate sets the title from that extra and wires the RecyclerView.
 * onResume reloads the list every time the screen returns, and both loaders swap the shared data
 * field and notify the inner adapter. The adapter reads the same field and the same extra to label
 * and route each row. For type "1", a tap runs getDebugFlag and sometimes queryVipFlag before
 * MapActivity opens.
 */
package com.mobile.dh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobile.dh.R;
import com.mobile.dh.activity.main.MapActivity;
import com.mobile.dh.bean.MessageBean;
import com.mobile.dh.bean.SearchBean;
import com.mobile.dh.bean.UserBean;
import com.mobile.dh.common.GsonUtil;
import com.mobile.dh.common.SPUtils;
import com.mobile.dh.utils.RegexUtils;
import com.mobile.dh.utils.UiUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LxrListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created once; it reads the outer data field directly, so replacing data and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private HotAdapter adapter = new HotAdapter();
    /**
     * Starts empty so the list has zero rows before the first response; each loader replaces the
     * reference, and getItemCount treats a null result as empty.
     */
    private List<SearchBean.Content> data = new ArrayList<>();


    @Override
    public void widgetClick(View v) {
        // No view id is matched, so every click routed here is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * 初始化数据
     */
    void initData() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list takes no part in nested scroll dispatch with
        // a scrolling parent in the layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelist);
        // Type "1" is the friend list with an add button, "2" picks a friend, and any other value,
        // including a missing extra, gets the request title; onResume separately tests for "3" to
        // pick the endpoint.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setRightText("新增");
            setTitleText("好友列表");
        } else if ("2".equals(getIntent().getStringExtra("type"))) {
            setTitleText("选择好友");
            setRightText("新增");
        } else {
            setTitleText("好友互查申请");
        }
        // initView must run first because initData uses the recyclerView it looks up.
        initView();
        initData();

    }

    @Override
    public void onClickTextRight() {
        super.onClickTextRight();
        // After AddFriendActivity closes, onResume reloads the list, so a newly added entry shows
        // without extra code here.
        startActivity(new Intent(mContext, AddFriendActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after create, so the list refreshes after returning from
        // other screens; only type "3" uses the friend endpoint, and every other type loads
        // contacts.
        if ("3".equals(getIntent().getStringExtra("type")))
            lxrmylist();
        else
            contactslist();
    }

    /**
     * 获取自己的好友列表
     */
    private void lxrmylist() {
        // Asks for page 1 with a page size of 10000, so the whole list comes back in one response;
        // querytype is always "3" because onResume is the only caller and calls this only for that
        // type.
        OkGo.<String>post("http://api.tracker.example/api/friend/mylist.do")
                .params("uid", SPUtils.getInstance().getString("uid"))
                .params("currentPageNo", 1)
                .params("pageSize", 10000)
                .params("querytype", getIntent().getStringExtra("type")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Status code 1 means success and the content becomes the list; any other code
                // shows the server's message and keeps the old rows.
                SearchBean searchbean = GsonUtil.GsonToBean(response.body(), SearchBean.class);
                if (searchbean.getStatusCode() == 1) {
                    // The reference is replaced rather than copied into, which is why the adapter
                    // sees the new rows once notified.
                    data = searchbean.getContent();
                    adapter.notifyDataSetChanged();
                } else {
                    toast(searchbean.getMessage());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取通讯录好友列表
     */
    private void contactslist() {
        // Sends only the stored uid; the response has the same SearchBean shape as the friend
        // list, so the same handling follows.
        OkGo.<String>post("http://api.tracker.example/api/contacts/list.do")
                .params("uid", SPUtils.getInstance().getString("uid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SearchBean searchbean = GsonUtil.GsonToBean(response.body(), SearchBean.class);
                if (searchbean.getStatusCode() == 1) {
                    data = searchbean.getContent();
                    adapter.notifyDataSetChanged();
                } else {
                    toast(searchbean.getMessage());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    class HotAdapter extends RecyclerView.Adapter<HotAdapter.MyViewHolder> {

        @Override
        public HotAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving attachment to the RecyclerView.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lxr, parent, false));
            return holder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final SearchBean.Content bean = data.get(position);
            // A blank or whitespace-only remark hides the first line, so the row shows just the
            // phone number.
            if (UiUtils.isTrimEmpty(bean.getRemark())) {
                holder.tv1.setVisibility(View.GONE);
            } else {
                holder.tv1.setText(bean.getRemark());
                holder.tv1.setVisibility(View.VISIBLE);
            }
            holder.tv2.setText(bean.getTelphone());
            // The action label follows the same type values as the title: location for "1",
            // picking for "2", details otherwise.
            if ("1".equals(getIntent().getStringExtra("type"))) {
                holder.tv3.setText("查看位置");
            } else if ("2".equals(getIntent().getStringExtra("type"))) {
                holder.tv3.setText("选择好友");
            } else {
                holder.tv3.setText("查看详情");
            }

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" goes through the flag checks before the map; type "2" stores the
                    // remark and phone under "userName" and "userPhone" and closes so the calling
                    // screen can read them; otherwise MakeFriendActivity opens with the "applyUid"
                    // and "telphone" extras it reads.
                    if ("1".equals(getIntent().getStringExtra("type"))) {
                        getDebugFlag(bean);
                    } else if ("2".equals(getIntent().getStringExtra("type"))) {
                        SPUtils.getInstance().put("userName", bean.getRemark());
                        SPUtils.getInstance().put("userPhone", bean.getTelphone());
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, MakeFriendActivity.class);
                        intent.putExtra("applyUid", bean.getUid());
                        intent.putExtra("telphone", bean.getTelphone());
                        startActivity(intent);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list when a response carried no content.
            return data == null ? 0 : data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Lookups are cached per holder so binding does not search the view tree again.
             */
            TextView tv1, tv2, tv3;
            LinearLayout linearLayout;

            public MyViewHolder(View view) {
                super(view);
                tv1 = (TextView) view.findViewById(R.id.tv1);
                tv2 = (TextView) view.findViewById(R.id.tv2);
                tv3 = (TextView) view.findViewById(R.id.tv3);
                linearLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            }
        }
    }

    /**
     * Response shape for useCounts, where content is an integer count rather than a nested object.
     */
    public class MessageBean2 {
        public int statusCode;
        public int content;
        public String message;
    }

    /**
     * Posts the package name, the channel name and the uid behind a non-cancelable dialog, which
     * both onSuccess and onError dismiss. A content of "1" opens MapActivity with the contact's
     * phone, "0" defers to queryVipFlag, and any other value does nothing. A failed status or null
     * content shows the server message.
     */
    public void getDebugFlag(final SearchBean.Content contact){
        String pname = RegexUtils.getCurrentPkgName(this);
        String cname = RegexUtils.getChannelName(this);
        Log.e("respose","==cname=="+cname);
        showDialogUnCancle();
        OkGo.<String>post("http://api.tracker.example/api/packageOff/selectOffstatus.do")
                    .params("pname",pname)
                .params("cname",cname)
                .params("id", SPUtils.getInstance().getString("uid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressDialog();
                Log.e("respose",response.body());
                MessageBean bean = GsonUtil.GsonToBean(response.body(),MessageBean.class);
                if (bean.getStatusCode() == 1 && bean.getContent() != null){
                    // Content is turned into a string so it compares as text whatever type the
                    // bean holds for it.
                    String debugFlag = bean.getContent().toString();
                    if (debugFlag.equals("1")){
                        Intent intent = new Intent(mContext, MapActivity.class);
                        intent.putExtra("telphone", contact.getTelphone());
                        startActivity(intent);
                    }
                    if (debugFlag.equals("0")){
                        queryVipFlag(contact.getTelphone());
                    }
                }else {
                    toast(bean.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissProgressDialog();
                super.onError(response);
            }
        });
    }

    /**
     * Does nothing when no uid is stored. The user's vip flag "1" opens Pay2, "3" opens
     * MapActivity with the given phone, and any other value or a failed status gives no visible
     * result; no progress dialog is shown on this path.
     */
    private void queryVipFlag(final String phone){
        String uid = SPUtils.getInstance().getString("uid");
        if (!StringUtils.isEmpty(uid)){
            OkGo.<String>post("http://api.tracker.example/api/user/get.do")
                    .params("uid",uid).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UserBean userBean = GsonUtil.GsonToBean(response.body(),UserBean.class);
                    if (userBean.getStatusCode() == 1){
                        if (userBean.getContent() != null){
                            String flag = userBean.getContent().getVipFlag();
                            if (flag.equals("1")){
                                startActivity(new Intent(mContext, Pay2.class));
                            }
                            if (flag.equals("3")){
                                Intent intent = new Intent(mContext, MapActivity.class);
                                intent.putExtra("telphone", phone);
                                startActivity(intent);
                            }
                        }

                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }





    /**
     * A count of 0 shows a free-trial toast and opens MapActivity directly; any other count falls
     * through to getDebugFlag for the usual checks.
     */
    private void useCounts(final SearchBean.Content contact){
        OkGo.<String>post("http://api.tracker.example/api/user/useCounts.do")
                .params("uid", SPUtils.getInstance().getString("uid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("respose1", response.body());
                MessageBean2 messagebean = GsonUtil.GsonToBean(response.body(), MessageBean2.class);
                if (messagebean.statusCode == 1) {
                    int count = messagebean.content;
                    if (count==0){
                        toast("您获得一次免费试用机会！");
                        Intent intent = new Intent(mContext, MapActivity.class);
                        intent.putExtra("telphone",contact.getTelphone());
                        startActivity(intent);
                    }else {
                        getDebugFlag(contact);
                    }

                }else {
                    toast(messagebean.message);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the response's message after the default error handling has run.
                toast(response.message());

            }
        });
    }
}
