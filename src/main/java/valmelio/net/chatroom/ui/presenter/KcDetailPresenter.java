/*
 * Drives a course-detail screen with three POST requests: loading a course, creating an order and
 * requesting payment. Each reply is posted to KcDetailActivity. The course detail arrives as a
 * KcDetailBean with what=0, the order result as a String with what=1, and the payment result as a
 * String with what=2. The calls are independent, so the activity itself must take the order id
 * from the order reply and pass it to appPay. Detail failures are only logged, while order and
 * payment failures also show a toast.
 */
package valmelio.net.chatroom.ui.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;

import java.util.TreeMap;

import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.ui.activity.KcDetailActivity;

public class KcDetailPresenter extends BasePresenter {

    /**
     * Target of every reply message, fixed by the constructor.
     */
    private KcDetailActivity mKcDetailActivity;

    public KcDetailPresenter(KcDetailActivity kcDetailActivity) {
        mKcDetailActivity = kcDetailActivity;
    }

    /**
     * The token goes in the X-Token header and again as a body field, and cid selects the course.
     */
    public void getCourseDetail(String token, String cid) {
        TreeMap<String, Object> header = new TreeMap<>();
        header.put("X-Token", token);
        // TreeMap keeps keys sorted, so the fields iterate as cid, token.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("cid", cid);

        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/course/index")
                .addParameter(params)
                .addHeader(header)
                .build()
                .request(new RHttpCallback<KcDetailBean>() {

                    @Override
                    public KcDetailBean convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, KcDetailBean.class);
                    }

                    @Override
                    public void onSuccess(KcDetailBean bean) {
                        LogUtils.e("onSuccess: " + bean.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        // Course detail uses what=0, the only reply here whose obj is a
                        // KcDetailBean.
                        message.what = 0;
                        message.obj = bean;
                        message.HandleMessageToTarget();

                    }

                    // Only logged. The activity gets no message and the user sees nothing.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.e("onError: " + errorCode + errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Creates an order for course cid on a path without the index.php prefix.
     */
    public void generateOrder(String token, String cid) {
        TreeMap<String, Object> header = new TreeMap<>();
        header.put("X-Token", token);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("cid", cid);

        new RHttp.Builder()
                .post()
                .apiUrl("live/payment/add_refill")
                .addParameter(params)
                .addHeader(header)
                .build()
                .request(new RHttpCallback<String>() {


                    @Override
                    public String convert(JsonElement element) {
                        Gson gson = new Gson();
                        // Gson reads the reply element as a String, so the activity gets the
                        // server's value as plain text.
                        return gson.fromJson(element, String.class);
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("onSuccess: " + result.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        // In this presenter the order reply is what=1, so the activity's handler
                        // must treat 1 as the order result.
                        message.what = 1;
                        message.obj = result;
                        message.HandleMessageToTarget();

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // When the message is null, "" + null would display "null", so the fixed
                        // "try again later" text is used instead.
                        if (errorMessage != null) {
                            ToastUtils.showShort(""+errorMessage);
                        } else {
                            ToastUtils.showShort("请稍后再试");
                        }
                        LogUtils.e("onError: " + errorCode + errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Requests payment for order id, which is passed in by the caller rather than taken from
     * generateOrder's reply.
     */
    public void appPay(String token, String id) {
        TreeMap<String, Object> header = new TreeMap<>();
        header.put("X-Token", token);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("id", id);

        new RHttp.Builder()
                .post()
                .apiUrl("live/payment/apppay")
                .addHeader(header)
                .addParameter(params)
                .build()
                .request(new RHttpCallback<String>() {


                    @Override
                    public String convert(JsonElement jsonElement) {
                        Gson gson = new Gson();
                        // The payment reply is also read as a String and passed on unparsed.
                        return gson.fromJson(jsonElement, String.class);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        LogUtils.e("onSuccess: " + bean.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        // The payment reply is what=2 here, after detail (0) and order (1).
                        message.what = 2;
                        message.obj = bean;
                        message.HandleMessageToTarget();

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Payment failures show the server message, or a fixed "try again later"
                        // text when there is none. The activity gets no message.
                        if (errorMessage != null) {
                            ToastUtils.showShort(""+errorMessage);
                        } else {
                            ToastUtils.showShort("请稍后再试");
                        }
                        LogUtils.e("onError: " + errorCode + errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

}
