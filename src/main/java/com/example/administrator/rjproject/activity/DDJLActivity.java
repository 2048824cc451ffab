/*
 * Order history screen: on start it reads the token from the "user" preferences and requests the
 * order list, sending the action name "get_user_pay_list" with two empty strings. The response is
 * parsed into Orders. A nonzero state shows the server's message in a long toast. A zero state
 * fills the ListView through MyListViewAdapter in "ddjl" mode, with a new adapter built for each
 * response.
 */
package com.example.administrator.rjproject.activity;

import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Orders;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.List;

public class DDJLActivity extends BaseActivity {

    @BindView(R.id.ddjl_lv)
    ListView lvDdjl;

    private SharedPreferencesHelper shared;
    private MyListViewAdapter myListViewAdapter;
    private String token;

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(DDJLActivity.this, "user");
        token = shared.getSharedPreference("token", "").toString();
        // The flag is sent as the first argument of getOrderList.
        httpPost("get_user_pay_list");
    }

    private void httpPost(final String flag) {
        RetrofitBean.getApi2().getOrderList(flag, token, "", "")
                .enqueue(new SimpleCallBack("获取订单记录") {
                    @Override
                    protected void showData(int code, String s) {
                        super.showData(code, s);
                        try {
                            Gson gson = new Gson();
                            Orders orders = gson.fromJson(s, Orders.class);
                            // State 0 means success; any other state leaves the list empty and
                            // shows the message instead.
                            if (orders.getState() != 0) {
                                Toast.makeText(getBaseContext(), orders.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                List<Orders.ResultBean> list = orders.getResult();
                                myListViewAdapter = new MyListViewAdapter(getBaseContext(), list, "ddjl", 0, 0);
                                lvDdjl.setAdapter(myListViewAdapter);
                                myListViewAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_ddjl;
    }

    @Override
    public void setListener() {

    }
}
