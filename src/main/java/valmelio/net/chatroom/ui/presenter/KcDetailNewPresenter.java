/*
 * Sends the course-detail screen's five POST requests and turns each JSON reply into a bean or a
 * string for KcDetailNewActivity. Each method builds fresh parameter maps, starts an RHttp request
 * and returns at once; the reply comes back later through the callback, first to convert and then
 * to onSuccess or onError. The only shared state is the activity reference, so replies from
 * overlapping calls can reach it in any order. appPay takes its order id as an argument, and
 * nothing here carries the generateOrder reply into it.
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

import valmelio.net.chatroom.bean.ClassPwdBean;
import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.bean.KcLbBean;
import valmelio.net.chatroom.ui.activity.KcDetailNewActivity;

/**
 * Presenter for KcDetailNewActivity. Each method posts one request and hands the parsed reply to
 * the activity as a Message. Replies are told apart by what, as the activity reads them: 0 for
 * checkClasspwd and getCourseDetail, 1 for getKcList, 2 for generateOrder, and 3 for appPay. The two
 * what=0 replies differ only by the type of obj.
 */
public class KcDetailNewPresenter extends BasePresenter {

    /**
     * Receives every reply message. It is set once by the constructor and never changed.
     */
    private KcDetailNewActivity mKcDetailActivity;

    public KcDetailNewPresenter(KcDetailNewActivity kcDetailActivity) {
        mKcDetailActivity = kcDetailActivity;
    }

    /**
     * Asks the server whether classpwd unlocks course cid. The token is sent twice, in the X-Token
     * header and again as a body field. On success the parsed ClassPwdBean is posted and also
     * shown as a toast.
     */
    public void checkClasspwd(String token, String cid, String classpwd) {
        TreeMap<String, Object> header = new TreeMap<>();
        header.put("X-Token", token);
        // A TreeMap iterates its keys in sorted order, so these fields come out as cid, classpwd,
        // token whatever order they are put in.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("cid", cid);
        params.put("classpwd", classpwd);

        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/course/checkClassPwd")
                .addParameter(params)
                .addHeader(header)
                .build()
                .request(new RHttpCallback() {

                    // This callback is raw, so convert returns Object and onSuccess receives the
                    // bean typed only as Object. The activity has to cast obj back to
                    // ClassPwdBean.
                    @Override
                    public Object convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, ClassPwdBean.class);
                    }

                    @Override
                    public void onSuccess(Object classPwdBean) {
                        LogUtils.e("onSuccess: " + classPwdBean.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        message.what = 0;
                        message.obj = classPwdBean;
                        message.HandleMessageToTarget();
                        // The toast shows the bean's toString text after the message has already
                        // been handed to the activity.
                        ToastUtils.showShort(""+classPwdBean.toString());
                    }

                    // A failed check sends nothing to the activity; only the user sees the
                    // outcome.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Concatenating a null message with "" would display the word "null", so a
                        // fixed "try again later" text is shown in that case.
                        if (errorMessage != null) {
                            ToastUtils.showShort(""+errorMessage);
                        } else {
                            ToastUtils.showShort("请稍后再试");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Fetches the lesson list for series c_id. It sends no token and no X-Token header, unlike the
     * other requests here.
     */
    public void getKcList(String c_id) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("c_id", c_id);

        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/index/series_courseinfo")
                .addParameter(params)
                .build()
                .request(new RHttpCallback<KcLbBean>() {

                    @Override
                    public KcLbBean convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, KcLbBean.class);
                    }

                    @Override
                    public void onSuccess(KcLbBean bean) {
                        LogUtils.e("onSuccess: " + bean.toString());

                        // This reply is what=1; obj is a KcLbBean.
                        Message message = Message.obtain(mKcDetailActivity);
                        message.what = 1;
                        message.obj = bean;
                        message.HandleMessageToTarget();

                    }

                    // Failures here are only logged. The activity gets no what=1 message and the
                    // user sees no toast, so a list that never arrives looks the same as one still
                    // loading.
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
     * Loads course cid's detail as a KcDetailBean, with the token in both the header and the body.
     */
    public void getCourseDetail(String token, String cid) {
        TreeMap<String, Object> header = new TreeMap<>();
        header.put("X-Token", token);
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
                        message.what = 0;
                        message.obj = bean;
                        message.HandleMessageToTarget();

                    }

                    // Only logged. If this fails, the activity never receives a detail bean, and
                    // nothing is shown to the user.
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
     * Creates an order for course cid. Its path has no index.php prefix, unlike the course
     * requests above.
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
                        // Gson reads the reply element as a String, so the activity receives the
                        // server's value as text, with no further parsing.
                        return gson.fromJson(element, String.class);
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("onSuccess: " + result.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        // what=2 marks the order reply; obj holds the raw String.
                        message.what = 2;
                        message.obj = result;
                        message.HandleMessageToTarget();

                    }

                    // Order failures show the server text, or the fixed fallback when the text is
                    // null, and are also logged.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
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
     * Requests payment data for order id, which the caller supplies. The token is sent in the
     * header and the body, as in the other calls.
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
                        // As with the order, the reply is kept as a String and passed on without
                        // any parsing.
                        return gson.fromJson(jsonElement, String.class);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        LogUtils.e("onSuccess: " + bean.toString());

                        Message message = Message.obtain(mKcDetailActivity);
                        // what=3 marks the payment reply.
                        message.what = 3;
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
