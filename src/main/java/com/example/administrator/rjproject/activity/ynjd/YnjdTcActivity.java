/*
 * Shows the plan options fetched for the user's token, lets the user pick exactly one, and runs a
 * three-step purchase: addRefill returns an id, apppay turns that id into an order string, and
 * doPay hands the order to Alipay. Presenter results come back through handleMessage by code,
 * while the Alipay result comes back through a separate main-thread Handler that shows a toast per
 * status and closes the screen on success. The selected answer_type and the stored token are the
 * shared state that links the list, the buy button and the presenter calls. Changing the grade in
 * ModifyGidActivity updates the grade label and refetches the plans.
 */
package com.example.administrator.rjproject.activity.ynjd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.YnjdTypeAdapter;
import com.example.administrator.rjproject.javabean.YnjdTyBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.orhanobut.hawk.Hawk;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.util.SpanUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.valmelio.net.library.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valmelio.net.chatroom.util.PayResult;

public class YnjdTcActivity extends BaseMvpActivity<YnjdTcPresenter> implements IView {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rv_list_tc)
    RecyclerView mRvListTc;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_goumai)
    TextView mTvGoumai;
    @BindView(R.id.tv_user_gid)
    TextView mTvUserGid;
    TextView mTvModiflGid;

    /**
     * Starts empty and is handed to the adapter; setNewData later installs the server list.
     */
    private List<YnjdTyBean> mList = new ArrayList<>();
    /**
     * answer_type stays null until a plan is tapped or the first list arrives, and the buy button
     * checks it before purchasing.
     */
    private String token, answer_type;
    private SharedPreferencesHelper shared;
    private YnjdTypeAdapter mYnjdTypeAdapter;

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_ynjd_type;
    }

    @Override
    protected void setContentViewBerfore() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Repeats the light status-bar request through the library helper for MIUI windows.
        Utils.MIUISetStatusBarLightMode(getWindow(), true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvModiflGid = findViewById(R.id.tv_modifl_gid);
    }

    @Override
    protected void initData() {
        shared = new SharedPreferencesHelper(YnjdTcActivity.this, "user");
        // The token comes from the "user" preferences, with an empty string as the default when
        // none is stored.
        token = shared.getSharedPreference("token", "").toString();
        // Must run before the listener is set below and before getAnswerType, because both use
        // mYnjdTypeAdapter and it is null until here.
        initAdapter();
        mPresenter.getAnswerType(token);
        mYnjdTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<YnjdTyBean> data = adapter.getData();
                // Single selection: with 4 items and position 2 tapped, items 0, 1 and 3 are
                // cleared and only item 2 is marked.
                for (int j = 0; j < data.size(); j++) {
                    if (j == position) {
                        data.get(j).setSelect(true);
                    } else {
                        data.get(j).setSelect(false);
                    }

                }
                mYnjdTypeAdapter.notifyDataSetChanged();
                // Concatenating with an empty string turns the price into text.
                mTvPrice.setText(data.get(position).getSale_price() + "");
                answer_type = data.get(position).getAnswer_type();
            }
        });
        mTvGoumai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null here means no plan is chosen, so no refill request is sent and a toast asks
                // the user to pick one.
                if (answer_type != null) {
                    mPresenter.addRefill(token, answer_type);
                } else {
                    ToastUtils.showShort("请先选择一个套餐");
                }
            }
        });
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvModiflGid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult checks only the result code, not the 1000 request code.
                startActivityForResult(new Intent(YnjdTcActivity.this, ModifyGidActivity.class), 1000);
            }
        });
        // Falls back to a fixed label when Hawk holds no grade name.
        String gid_name = Hawk.get("gid_name", "一年级");
        if (!TextUtils.isEmpty(gid_name)) {
            mTvUserGid.setText(gid_name);
        }
        // Builds the hint as two spans, grey text followed by the link-coloured "go modify" part.
        SpanUtils spanUtils = SpanUtils.with(mTvModiflGid)
                .append("如需修改年级，请点击修改： ").setForegroundColor(getResources().getColor(R.color.color_8d8d))
                .append("去修改                               ").setForegroundColor(getResources().getColor(R.color.ynjd_color));
        // create() applies the built spans to mTvModiflGid.
        spanUtils.create();
    }

    private void initAdapter() {
        mYnjdTypeAdapter = new YnjdTypeAdapter(R.layout.item_ynjd_type_list, mList, YnjdTcActivity.this);
        mRvListTc.setLayoutManager(new LinearLayoutManager(YnjdTcActivity.this));
        mRvListTc.setAdapter(mYnjdTypeAdapter);
    }


    @Override
    protected YnjdTcPresenter getPresenter() {
        return new YnjdTcPresenter(YnjdTcActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 即 RESULT_OK
        if (resultCode == -1) {
            // The changed grade name comes back in the "gid_name" extra; without it the old label
            // stays.
            String id = data.getStringExtra("gid_name");
            if (id != null) {
                mTvUserGid.setText(id);
            }
            // Refetches the plans with the same token, and case 0 then reselects the first item.
            mPresenter.getAnswerType(token);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void handleMessage(com.valmelio.net.library.mvp.Message msg) {
        // Codes 0, 1 and 2 come from getAnswerType, addRefill and apppay. Code 10, which the
        // presenter sends on errors, falls to default and is ignored.
        switch (msg.what) {
            case 0:
                try {
                    List<YnjdTyBean> data = (List<YnjdTyBean>) msg.obj;
                    if (data != null) {
                        if (data.size() > 0) {
                            // Preselects the first plan and its answer_type so the user can buy
                            // without tapping. A null or empty list leaves the previous list and
                            // selection unchanged.
                            data.get(0).setSelect(true);
                            answer_type = data.get(0).getAnswer_type();
                            mTvPrice.setText(data.get(0).getSale_price());
                            mYnjdTypeAdapter.setNewData(data);
                        }
                    }
                } catch (Exception e) {
                    // Also catches a failed cast of msg.obj.
                    e.printStackTrace();
                }
                break;
            case 1:
                String id = (String) msg.obj;
                if (id != null) {
                    // Second step: the id from addRefill is sent to apppay to get the order
                    // string.
                    mPresenter.apppay(token, id);
                }
                break;
            case 2:
                String order_url = (String) msg.obj;
                if (order_url != null) {
                    // Third step: the order string from apppay goes to Alipay.
                    doPay(order_url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * payV2 blocks while the payment runs, so it runs on a new thread. Its result map is posted to
     * mHandler so the toast and finish() happen on the main thread.
     */
    private void doPay(String order_url) {
        final String orderInfo = order_url;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(YnjdTcActivity.this);
                // The true argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only mHandler uses this code, so it cannot collide with code 1 in handleMessage, which
     * arrives through a different message type.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The returned result text is not used; only the status code decides the
                    // toast.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Only a confirmed success closes the screen; every other status leaves it
                        // open so the user can try again.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        ToastUtils.showShort("支付结果确认中");
                    }else if (TextUtils.equals(resultStatus, "6001")){
                        ToastUtils.showShort("交易取消");
                    }else if (TextUtils.equals(resultStatus, "6002")){
                        ToastUtils.showShort("网络异常");
                    }else if (TextUtils.equals(resultStatus, "5000")){
                        ToastUtils.showShort("重新请求");
                    }else if (TextUtils.equals(resultStatus, "4000")){
                        ToastUtils.showShort("系统繁忙，请稍后再试");
                    }else {
                        // 其余状态按支付失败提示
                        ToastUtils.showShort("支付失败"+resultStatus);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through YnjdTcActivity_ViewBinding, which looks the views up
        // from the window's decor view.
        ButterKnife.bind(this);

    }

}
