/*
 * Fetches course-screen data over HTTP and hands each parsed result to the ShuangShiNewActivity
 * passed to the constructor. The results are subjects, live and recorded course lists, keyword
 * searches and headline titles. Each public method builds its parameters in a TreeMap, sends an
 * RHttp request bound to the activity's lifecycle and parses the JSON reply with Gson in convert.
 * In onSuccess it wraps the bean in a Message whose what code tells the activity which result
 * arrived: 0 subjects, 1 live courses, 2 recorded courses, 3 headline titles, 10 live-search
 * failure.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ParentXt;
import valmelio.net.chatroom.bean.ZbKcBean;

@SuppressWarnings("ALL")
public class ShuangshiNewPresenter extends BasePresenter {
    /**
     * The same activity object is stored here as the LifecycleProvider passed to every request
     * and, in mShiActivity, as the Message target.
     */
    private LifecycleProvider lifecycle;
    private ShuangShiNewActivity mShiActivity;

    /**
     * The activity must be a LifecycleProvider as well as ShuangShiNewActivity, since one
     * reference fills both fields.
     */
    public ShuangshiNewPresenter(ShuangShiNewActivity activity) {
        lifecycle = activity;
        mShiActivity = activity;
    }

    /**
     *  获取科目
     */
    public void getclassification() {
        // A parameterless GET whose parsed KmBean reaches the activity with what 0; a failure is
        // only logged, so the activity gets no message.
        new RHttp.Builder()
                .get()
                .apiUrl("live/index/getclassification")
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<KmBean>() {
                    @Override
                    public KmBean convert(JsonElement element) {
                        // A new Gson is created on each call and maps the reply element straight
                        // onto KmBean; the other callbacks parse their own bean types the same
                        // way.
                        Gson g = new Gson();
                        KmBean kmBean = g.fromJson(element, KmBean.class);
                        return kmBean;
                    }

                    @Override
                    public void onSuccess(KmBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        // The message is bound to the activity, and HandleMessageToTarget delivers
                        // it there; the activity tells results apart only by msg.what.
                        Message msg = Message.obtain(mShiActivity);
                        msg.what = 0;
                        msg.obj = obj;
                        msg.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode + errorMsg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     *   根据科目获取讲座课程
     */
    public void getZbCourseList(int style, int subject,String searchWord) {
        // Keys sort alphabetically in a TreeMap, e.g. getZbCourseList(2, -1, "") sends {page=1,
        // pagenum="4", style=2}, and getZbCourseList(2, 5, "math") adds subject=5 and word=math.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // A subject of -1 means no subject filter, so the key is left out rather than sent as -1.
        if (subject!=-1){
            treeMap.put("subject", subject);
        }

        treeMap.put("style", style);
        treeMap.put("page", 1);
        // The page size goes as the string "4" while page goes as the integer 1; this method
        // always asks for the first page only.
        treeMap.put("pagenum", "4");
        // TextUtils.isEmpty is true for both null and "", so either one drops the word parameter.
        if (!TextUtils.isEmpty(searchWord)) {
            treeMap.put("word", searchWord);
        }
        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(treeMap)//post请求的参数
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ZbKcBean>() {
                    @Override
                    public ZbKcBean convert(JsonElement element) {
                        Gson g = new Gson();
                        ZbKcBean zbKcBean = g.fromJson(element, ZbKcBean.class);
                        return zbKcBean;
                    }

                    @Override
                    public void onSuccess(ZbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message msg = Message.obtain(mShiActivity);
                        // Code 1 is shared with searchCourse, so list and search results for live
                        // courses reach the activity the same way.
                        msg.what = 1;
                        msg.obj = obj;
                        msg.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode + errorMsg);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 根据科目获取录播课程
     */
    public void getLbCourseList(int style, int subject,String searchWord) {
        // Same endpoint and parameter rules as getZbCourseList; only the bean type the reply is
        // parsed into and the what code (2) differ.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("style", style);
        treeMap.put("page", 1);
        treeMap.put("pagenum", "4");
        if (subject != -1) {
            treeMap.put("subject", subject);
        }
        if (!TextUtils.isEmpty(searchWord)) {
            treeMap.put("word", searchWord);
        }
        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(treeMap)//post请求的参数
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<LbKcBean>() {
                    @Override
                    public LbKcBean convert(JsonElement element) {
                        Gson g = new Gson();
                        LbKcBean lbKcBean = g.fromJson(element, LbKcBean.class);
                        return lbKcBean;
                    }

                    @Override
                    public void onSuccess(LbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message msg = Message.obtain(mShiActivity);
                        msg.what = 2;
                        msg.obj = obj;
                        msg.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode + errorMsg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 头条新闻
     */
    public void toutiao(String userType) {
        // userType must be non-null because equals is called on it; only an exact match with the
        // literal below gives type "teacher", and every other value gives "student".
        String type = "student";
        if (userType.equals("老师")) {
            type = "teacher";
        } else {
            type = "student";
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", type);
        // This request sets its own base URL, while the other requests here give only an apiUrl.
        new RHttp.Builder()
                .post()
                .baseUrl("http://api.school.example/")
                .apiUrl("index.php/api/all/getxuetang")
                .addParameter(treeMap)//post请求的参数
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ParentXt>() {
                    @Override
                    public ParentXt convert(JsonElement element) {
                        Gson g = new Gson();
                        ParentXt parentXt = g.fromJson(element, ParentXt.class);
                        return parentXt;
                    }

                    @Override
                    public void onSuccess(ParentXt obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        try {
                            // Only the post titles are passed on, so the activity receives a
                            // List<String> in news order instead of the ParentXt bean.
                            List<ParentXt.NewsBean> news = obj.getNews();
                            List<String> newsBeans = new ArrayList<>();
                            for (int i = 0; i < news.size(); i++) {
                                ParentXt.NewsBean newsBean = news.get(i);
                                // Concatenating with "" turns a null title into the text "null"
                                // rather than a null entry.
                                newsBeans.add("" + newsBean.getPostTitle());
                            }
                            Message msg = Message.obtain(mShiActivity);
                            msg.what = 3;
                            msg.obj = newsBeans;
                            msg.HandleMessageToTarget();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode + errorMsg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     *  直播课程搜索
     */
    public void searchCourse(int style,int page,int pagenum,String word) {
        // Unlike the list methods, every key is sent unconditionally, so a null or empty word
        // still goes out, and pagenum is sent as an integer.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("style", style);
        treeMap.put("page", page);
        treeMap.put("pagenum", pagenum);
        treeMap.put("word", word);
        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/index/findTeacherCourse")
                .addParameter(treeMap)//post请求的参数
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ZbKcBean>() {
                    @Override
                    public ZbKcBean convert(JsonElement element) {
                        Gson g = new Gson();
                        ZbKcBean zbKcBean = g.fromJson(element, ZbKcBean.class);
                        return zbKcBean;
                    }

                    @Override
                    public void onSuccess(ZbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message msg = Message.obtain(mShiActivity);
                        msg.what = 1;
                        msg.obj = obj;
                        msg.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode + errorMsg);
                        // Appending "" gives the toast a non-null string even when errorMsg is
                        // null.
                        ToastUtils.showShort(errorMsg+"");

                        Message msg = Message.obtain(mShiActivity);
                        // Code 10 carries no obj, so the activity learns only that the live-course
                        // search failed.
                        msg.what = 10;
                        msg.HandleMessageToTarget();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 录播课程搜索
     */
    public void searchLbCourse(int style,int page,int pagenum,String word) {
        // Mirrors searchCourse but parses into LbKcBean and reports with what 2 on success.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("style", style);
        treeMap.put("page", page);
        treeMap.put("pagenum", pagenum);
        treeMap.put("word", word);
        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/index/findTeacherCourse")
                .addParameter(treeMap)//post请求的参数
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<LbKcBean>() {
                    @Override
                    public LbKcBean convert(JsonElement element) {
                        Gson g = new Gson();
                        LbKcBean lbKcBean = g.fromJson(element, LbKcBean.class);
                        return lbKcBean;
                    }

                    @Override
                    public void onSuccess(LbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message msg = Message.obtain(mShiActivity);
                        msg.what = 2;
                        msg.obj = obj;
                        msg.HandleMessageToTarget();

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Unlike searchCourse, a failure here is only logged, with no toast and no
                        // message to the activity.
                        LogUtils.e("onError: " + errorCode + errorMsg);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
