/*
 * Retrofit callback that reads a successful body as plain text and hands it to showData, while
 * every failure is logged under the tag and shown as a short toast.
 */
package com.example.administrator.rjproject.utils;

import android.util.Log;
import android.widget.Toast;

import com.example.administrator.rjproject.application.MyApplication;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付接口回调: 返回体是原样交给支付宝的订单串(不是 JSON), 通过 showData(String) 交给调用方
 */
public class PayCallBack implements Callback<ResponseBody> {

    private String tag;

    public PayCallBack(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A non-2xx status or a missing body becomes an error carrying the HTTP code; reading
            // the body can throw, and the catch turns that into an error too.
            if (response.isSuccessful() && response.body() != null) {
                showData(response.body().string());
            } else {
                onError("请求失败" + response.code());
            }
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onError("网络异常");
    }

    private void onError(String msg) {
        // Adding an empty string turns a null exception message into the text "null", so the log
        // call still gets a message.
        Log.e(tag, msg + "");
        Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The default only logs; subclasses override this to receive the order text.
     */
    protected void showData(String t) {
        Log.e(tag, t);
    }
}
