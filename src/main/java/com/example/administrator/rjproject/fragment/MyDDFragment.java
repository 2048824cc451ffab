/*
 * Loads the user's payment order records once and shows them in a ListView. initData reads the
 * token from the "user" preferences and calls httpPost with the "get_user_pay_list" action. The
 * JSON reply is parsed into Orders, and a zero state fills the list while any other state toasts
 * the server message.
 */
package com.example.administrator.rjproject.fragment;

import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Orders;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.List;

public class MyDDFragment extends BaseFragment {
    @BindView(R.id.ddjl_lv)
    ListView lvDdjl;
    private MyListViewAdapter myListViewAdapter;
    private SharedPreferencesHelper shared;
    private String token;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my_dd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            httpPost("get_user_pay_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    private void httpPost(String action) {
        RetrofitBean.getApi2().getOrderList(action, token, "", "").enqueue(new SimpleCallBack<String>("获取订单记录") {
            @Override
            protected void showData(int state, String json) {
                super.showData(state, json);
                try {
                    Orders orders = new Gson().fromJson(json, Orders.class);
                    // State 0 counts as success here; any other value shows orders.getMsg() and
                    // leaves the current list as it is.
                    if (orders.getState() != 0) {
                        Toast.makeText(MyApplication.getContextObject(), orders.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        List<Orders.ResultBean> mlist = orders.getResult();
                        // Each successful reply builds a fresh adapter in "ddjl" mode over the
                        // returned list and sets it on the ListView, replacing the previous
                        // adapter.
                        myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), mlist, "ddjl", 0, 0);
                        lvDdjl.setAdapter(myListViewAdapter);
                        myListViewAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse or adapter errors end here and show a fixed failure toast.
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContextObject(), "获取订单记录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void showData(String other) {
                super.showData(other);
                Toast.makeText(MyApplication.getContextObject(), other, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
