/*
 * New-user gift dialog built with ResterPop.pop. Confirming queues a request keyed "laxin", then
 * opens the returned URL with the token appended in ParentWebActivity. The dialog is dismissed and
 * the caller is notified right after the request is queued, before any reply arrives.
 */
package com.example.administrator.rjproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.ParentWebActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.XrlBean;
import com.google.gson.Gson;

/**
 * 新用户注册后的领取新人礼弹窗: "立即领取" 取 laxin 网址, 拼上 token 在 ParentWebActivity 打开
 */
public class ResterPopXrl {

    public interface XrlInf {
        /** 点击领取后回调, dialog 为本弹窗 */
        void xrl(DialogCircle dialog);
    }

    public static void xrl(final Activity activity, final String token, final XrlInf xrlInf) {
        View view = View.inflate(activity, R.layout.zf_pop, null);
        final DialogCircle dialog = ResterPop.pop(activity, view, "注册成功，新人礼已为您准备好", "立即领取", "以后再说");
        view.findViewById(R.id.qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous; SimpleCallBack only reaches this showData when the
                // reply's state is 0 or absent.
                RetrofitBean.getApi2().getXrl("laxin").enqueue(new SimpleCallBack("新人礼") {
                    @Override
                    protected void showData(int code, String json) {
                        // Calling super keeps the base class's logging.
                        super.showData(code, json);
                        try {
                            // A parse error or a null result or URL lands in the catch, which
                            // shows a toast instead of opening the page.
                            XrlBean bean = new Gson().fromJson(json, XrlBean.class);
                            Intent intent = new Intent(activity, ParentWebActivity.class);
                            // The token is appended directly to the URL text, with no separator
                            // added here.
                            intent.putExtra("yun_url", bean.getResult().getUrl() + token);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "领取失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.dismiss();
                // xrlInf must not be null; it receives the dialog already dismissed.
                xrlInf.xrl(dialog);
            }
        });
        dialog.show();
    }
}
