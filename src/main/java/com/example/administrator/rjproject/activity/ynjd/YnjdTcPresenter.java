/*
 * Sends three POST requests for the purchase screen and returns each parsed result to
 * YnjdTcActivity as a library Message. A plan list is returned with code 0, a refill id with code
 * 1 and an order string with code 2. Each request is tied to the activity's lifecycle, and each
 * one parses the response data with Gson. On error, a request toasts the server message and sends
 * code 10, for which the activity has no case. Cancellation sends nothing, so the activity's state
 * stays as it was.
 */
package com.example.administrator.rjproject.activity.ynjd;

import com.example.administrator.rjproject.javabean.YnjdTyBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class YnjdTcPresenter extends BasePresenter {
    /**
     * The activity itself acts as the lifecycle provider given to each request through
     * lifecycle().
     */
    private LifecycleProvider lifecycle;
    private YnjdTcActivity mYnjdTcActivity;

    public YnjdTcPresenter(YnjdTcActivity ynjdTcActivity) {
        this.lifecycle = ynjdTcActivity;
        this.mYnjdTcActivity = ynjdTcActivity;
    }

    public void getAnswerType(String token){
        // The TreeMap keeps the request parameters ordered by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        RHttp.Builder builder = new RHttp.Builder();
        builder.post()
                .apiUrl("answer/index/get_answer_type")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build().request( new RHttpCallback<List<YnjdTyBean>>(){

            @Override
            public List<YnjdTyBean> convert(JsonElement data) {
                // A TypeToken is needed because the element type of List is erased at runtime.
                return new Gson().fromJson(data, new TypeToken<List<YnjdTyBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<YnjdTyBean> data) {
                LogUtils.e("onSuccess: "+data.toString());
                // The message targets the activity, so HandleMessageToTarget reaches its
                // handleMessage, which handles case 0.
                Message msg = Message.obtain(mYnjdTcActivity);
                msg.what = 0;
                msg.obj = data;
                msg.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: "+code+msg);
                ToastUtils.showShort(""+msg);
                Message msg1 = Message.obtain(mYnjdTcActivity);
                // Code 10 carries no obj and only tells the view that the request failed.
                msg1.what = 10;
                msg1.HandleMessageToTarget();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Exchanges the id returned by addRefill for the order string that doPay passes to Alipay.
     */
    public void apppay(String token,String id){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("id", id);
        RHttp.Builder builder = new RHttp.Builder();
        builder.post()
                .apiUrl("answer/index/apppay")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build().request( new RHttpCallback<String>(){

            @Override
            public String convert(JsonElement data) {
                // The response data must be a JSON string, otherwise Gson cannot produce a String.
                return new Gson().fromJson(data, String.class);
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.e("onSuccess: "+data.toString());
                Message msg = Message.obtain(mYnjdTcActivity);
                msg.what = 2;
                msg.obj = data;
                msg.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: "+code+msg);
                ToastUtils.showShort(""+msg);
                Message msg1 = Message.obtain(mYnjdTcActivity);
                msg1.what = 10;
                msg1.HandleMessageToTarget();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * First purchase step: registers the chosen answer_type and delivers the resulting id as code
     * 1, which makes the activity call apppay.
     */
    public void addRefill(String token,String answer_type){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("answer_type", answer_type);
        RHttp.Builder builder = new RHttp.Builder();
        builder.post()
                .apiUrl("answer/index/add_refill")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build().request( new RHttpCallback<String>(){

            @Override
            public String convert(JsonElement data) {
                return new Gson().fromJson(data, String.class);
            }

            @Override
            public void onSuccess(String data) {
                // data is used without a null check, so a null value would make toString() throw
                // before any message is sent.
                LogUtils.e("onSuccess: "+data.toString());
                Message msg = Message.obtain(mYnjdTcActivity);
                msg.what = 1;
                msg.obj = data;
                msg.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: "+code+msg);
                ToastUtils.showShort(""+msg);
                Message msg1 = Message.obtain(mYnjdTcActivity);
                msg1.what = 10;
                msg1.HandleMessageToTarget();
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
