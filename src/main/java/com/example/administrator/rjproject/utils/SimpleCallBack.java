package com.example.administrator.rjproject.utils;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a reply: a body whose state is 0 (or that has no state, e.g. a bare array) goes whole to
 * showData(int, String); a state other than 0 goes to showData(String) with its msg, and so do
 * HTTP errors and failures with a message of their own.
 */
public class SimpleCallBack<T> implements Callback<ResponseBody> {

    private final String tag;

    public SimpleCallBack(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body;
        try {
            if (!response.isSuccessful() || response.body() == null) {
                showData("请求失败(" + response.code() + ")");
                return;
            }
            body = response.body().string();
        } catch (Exception e) {
            showData("数据读取失败");
            return;
        }
        int state = 0;
        String msg = "";
        try {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                JsonObject o = json.getAsJsonObject();
                if (o.has("state")) {
                    state = o.get("state").getAsInt();
                }
                if (o.has("msg") && o.get("msg").isJsonPrimitive()) {
                    msg = o.get("msg").getAsString();
                }
            }
        } catch (RuntimeException e) {
            // not an envelope: handed on whole
        }
        if (state == 0) {
            showData(state, body);
        } else {
            showData(msg);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        showData("网络连接失败");
    }

    /** Success: code is the state, json the whole body. */
    protected void showData(int code, String json) {
        Log.d(tag, json);
    }

    /** Failure or no data: a message to show. */
    protected void showData(String msg) {
        Log.e(tag, "" + msg);
    }
}
