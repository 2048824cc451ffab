package com.example.administrator.rjproject.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.PayOrder;
import com.example.administrator.rjproject.javabean.RefillType;
import com.example.administrator.rjproject.utils.ChooseRbLayout;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.PayCallBack;
import valmelio.net.chatroom.util.PayResult;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RBCZFragment extends BaseFragment {

    /**
     * Marks a message as the payment result, so doPay's worker thread and mHandler must use this
     * same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.cz_zh)
    TextView czZh;
    @BindView(R.id.cz_je)
    TextView czJe;
    @BindView(R.id.choose_money)
    ChooseRbLayout chooseMoney;
    @BindView(R.id.trans_to_rd)
    TextView transToRd;
    @BindView(R.id.zfje)
    TextView zfje;
    @BindView(R.id.ljcz)
    TextView ljcz;
    @BindView(R.id.wxts)
    TextView wxts;
    /**
     * Screen size read from WidthHeight in initView; showPop uses it to size the dialog.
     */
    int width;
    /**
     * These four dialog views are looked up again on every showPop call, so they always belong to
     * the dialog shown last.
     */
    EditText remarkEdit;
    TextView confirmButton;
    TextView cancelButton;
    TextView messageText;
    int height;
    int flag;
    DialogCircle newDialog;
    private String token;
    /**
     * Display labels built from mList in the same order, so one chooser position indexes both
     * lists.
     */
    private ArrayList<String> mData;

    private SharedPreferencesHelper shared;
    /**
     * Refill options from the last get_refill_type answer with state 0; it stays null until then,
     * and createOrder checks for that.
     */
    private List<RefillType.ResultBean> mList;

    /**
     * Index into mList of the option checked last; it starts at 0, the chooser's default position,
     * so paying without touching the chooser uses the first option.
     */
    private int target;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus picks the toast, and each listed code has its own text;
                    // any other code is appended to 支付失败, so a status of 1234 shows 支付失败1234.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyApplication.getContextObject(), "支付成功", Toast.LENGTH_LONG).show();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MyApplication.getContextObject(), "支付结果确认中", Toast.LENGTH_LONG).show();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(MyApplication.getContextObject(), "交易取消", Toast.LENGTH_LONG).show();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        Toast.makeText(MyApplication.getContextObject(), "网络异常", Toast.LENGTH_LONG).show();
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        Toast.makeText(MyApplication.getContextObject(), "重新请求", Toast.LENGTH_LONG).show();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        Toast.makeText(MyApplication.getContextObject(), "系统繁忙，请稍后再试", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "支付失败"+resultStatus, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rb;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * The balance comes from the host activity's "rb" extra, which GRZLFragment sets from its
     * get_user answer; a missing extra shows "余额: null".
     * Any exception here is only printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        try {
            WidthHeight widthHeight = new WidthHeight();
            width = widthHeight.width();
            height = widthHeight.height();
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            // A missing token becomes an empty string, and it is still sent with every request
            // below.
            token = shared.getSharedPreference("token", "").toString();
            String phone = shared.getSharedPreference("phone", "").toString();
            // Read from the intent on each initView; the value is shown as text and never parsed.
            String rb = getActivity().getIntent().getStringExtra("rb");
            czZh.setText("账号: " + phone);
            czJe.setText("余额: " + rb);
            //http获取现在充值金额列表
            httpPost("get_refill_type");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void setListener() {

    }

    @OnClick({R.id.trans_to_rd, R.id.ljcz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trans_to_rd:
                transRd();
                break;
            case R.id.ljcz:
                showPop(2);  //弹框
                break;
        }
    }


    //去获取充值金额
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void httpPost(String methodName) {
        // SimpleCallBack receives a label and calls showData with the response body t; the super
        // call runs its own handling first.
        RetrofitBean.getApi2().getRefillType(methodName, token).enqueue(new SimpleCallBack("获取订单列表") {
            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                try {
                    Gson gson = new Gson();
                    // mData is rebuilt on every answer so labels from earlier calls never pile up.
                    mData = new ArrayList<String>();
                    RefillType refillType = gson.fromJson(t, RefillType.class);
                    // State 0 means success. Any other state only shows the server's msg, so mList
                    // and the chooser keep their previous contents.
                    if (refillType.getState() == 0) {
                        mList = refillType.getResult();
                        for (int i = 0; i < mList.size(); i++) {
                            // A refill_type of 100 and a free_give of 10 give the two-line label
                            // 100R币, then 赠送10R点.
                            String m = mList.get(i).getRefill_type() + "R币" + "\n" + "赠送" + mList.get(i).getFree_give() + "R点";
                            mData.add(m);
                        }
                        // The chooser is set up only after mList is filled, because its listener
                        // indexes mList by position.
                        initMoneyChoose();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), refillType.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initMoneyChoose() {

        chooseMoney.setMoneyData(mData);
        chooseMoney.setDefaultPositon(0);
        //设置监听
        chooseMoney.setOnChoseMoneyListener(new ChooseRbLayout.onChoseMoneyListener() {
            @Override
            public void chooseMoney(int pos,boolean isChecked,String moneyValue) {
                // Only a check, not an uncheck, updates the shown amount and target; for a
                // refill_type of 100 zfje reads 100元.
                if (isChecked){
                    zfje.setText(mList.get(pos).getRefill_type()+"元");
                    target = pos;
                }
            }
        });
    }

    //点击立即充值,创建订单
    private void createOrder() {
        // With no option list there is no refill id, so confirming before get_refill_type succeeds
        // sends nothing.
        if (mList == null) {
            return;
        }
        // Appending an empty string turns the id into the String that the API call takes.
        String refill_id = mList.get(target).getId() + "";
        RetrofitBean.getApi2().createOrder("add_refill", token, refill_id).enqueue(new SimpleCallBack("创建订单") {
            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                Gson gson = new Gson();
                PayOrder payOrder = gson.fromJson(t, PayOrder.class);
                // On state 0 the result field is the order id that the pay step needs; any other
                // state shows msg and stops.
                if (payOrder.getState() == 0) {
                    String orderId = payOrder.getResult();
                    //调支付接口
                    toDoPay(orderId);
                } else {
                    Toast.makeText(MyApplication.getContextObject(), payOrder.getMsg(), Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    //调支付接口
    private void toDoPay(String orderId) {
        // The createOrder endpoint is used again, this time with pay_refill and the order id in
        // place of a refill id; PayCallBack passes back only the body, which goes unchanged to
        // doPay as the Alipay order string.
        RetrofitBean.getApi2().createOrder("pay_refill", token, orderId).enqueue(new PayCallBack("支付接口") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                doPay(t);  //支付宝支付
            }
        });
    }

    private void doPay(final String orderInfo) {
        // payV2 waits until the user leaves the Alipay flow and cannot run on the main thread, so
        // it runs on a new thread and reports back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its own loading view while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //转RD
    private void transRd() {

        //打开pop
        showPop(1);

    }

    /**
     * flag 1 builds the exchange dialog with a numeric input and hides the message. flag 2 asks
     * the user to confirm the amount in zfje. Any other value takes the exchange action on
     * confirm.
     */
    private void showPop(final int flag) {

        // Each call inflates a new view and creates a new dialog, replacing the field references,
        // so the listeners act on the dialog just shown.
        final View contentView = View.inflate(MyApplication.getContextObject(), R.layout.zf_pop, null);
        remarkEdit = contentView.findViewById(R.id.ed_bz);
        messageText = contentView.findViewById(R.id.tv);
        confirmButton = contentView.findViewById(R.id.qd);
        cancelButton = contentView.findViewById(R.id.qx);
        remarkEdit.setTextSize(14);

        // The size is width/2 and height/3 in integer math, in pixels, e.g. a width of 1080
        // gives 540.
        newDialog = new DialogCircle(this.getContext(), width / 2, height / 3, contentView, R.style.dialog);
        // Back presses and outside touches do not close the dialog; only the confirm and cancel
        // buttons dismiss it.
        newDialog.setCancelable(false);
        if (flag == 1) { //R币兑换R点
            messageText.setVisibility(View.GONE);
            remarkEdit.setVisibility(View.VISIBLE);
            remarkEdit.setHint("请输入兑换R点数");
            remarkEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (flag == 2) {  //立即充值

            // zfje holds the text set by the chooser listener, such as 100元; before any option is
            // checked it keeps the layout's own text.
            messageText.setText("确认支付" + zfje.getText() + "吗?");
        }
        newDialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        if (flag == 2) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去点击立即充值，创建订单
                    createOrder();
                    newDialog.dismiss();
                }
            });
        } else {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去点击立转R点
                    toDoTrans(remarkEdit.getText().toString());
                    newDialog.dismiss();
                }
            });
        }
    }

    //转账Runb点
    private void toDoTrans(String etullMobile) {
        // Both showData overloads of SimpleCallBack are overridden. The two-argument one shows the
        // success toast without reading t, and the one-argument one shows t itself.
        RetrofitBean.getApi2().toRdian("tordian", token, etullMobile).enqueue(new SimpleCallBack("R点兑换接口") {
            @Override
            protected void showData(int code, String t) {
                super.showData(code, t);
                new Gson();
                Toast.makeText(MyApplication.getContextObject(), "兑换成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String t) {
                super.showData(t);
                Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
