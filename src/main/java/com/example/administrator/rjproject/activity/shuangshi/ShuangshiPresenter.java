/*
 * Requests subjects, live and recorded course lists and headline titles for the ShuangShiActivity
 * given to the constructor, and delivers each parsed result to it. Every method sends an RHttp
 * request tied to the activity's lifecycle and parses the JSON reply with Gson in convert. On
 * success it posts a Message whose what code identifies the result: 0 subjects, 1 live courses, 2
 * recorded courses, 3 headline titles. Failures are only logged, so the activity receives nothing
 * when a request fails.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ParentXt;
import valmelio.net.chatroom.bean.ZbKcBean;

public class ShuangshiPresenter extends BasePresenter {
    private LifecycleProvider lifecycle;
    private ShuangShiActivity mShiActivity;

    /**
     * One activity reference fills both fields, so it must be a LifecycleProvider as well as a
     * ShuangShiActivity.
     */
    public ShuangshiPresenter(ShuangShiActivity activity) {
        lifecycle = activity;
        mShiActivity = activity;
    }

    /**
     *  获取科目
     */
    public void getclassification() {
        // A GET with no parameters; the KmBean parsed in convert is sent to the activity with what
        // 0.
        new RHttp.Builder()
                .get()
                .apiUrl("live/index/getclassification")
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<KmBean>() {
                    @Override
                    public KmBean convert(JsonElement element) {
                        Gson g = new Gson();
                        KmBean kmBean = g.fromJson(element, KmBean.class);
                        return kmBean;
                    }

                    @Override
                    public void onSuccess(KmBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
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
    public void getZbCourseList(int style) {
        // The course list is filtered only by style, with no subject or keyword, e.g.
        // getZbCourseList(1) sends {page=1, pagenum="4", style=1}.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("style", style);
        treeMap.put("page", 1);
        // pagenum goes as the string "4" while page goes as the integer 1, so only the first page
        // of four entries is requested.
        treeMap.put("pagenum", "4");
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
                        // Code 1 marks a live-course list, delivered as the ZbKcBean itself.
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
    public void getLbCourseList(int style) {
        // Sends the same parameters to the same endpoint as getZbCourseList; only the bean type
        // the reply is parsed into and the what code (2) differ.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("style", style);
        treeMap.put("page", 1);
        treeMap.put("pagenum", "4");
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
                        // The failure is only logged; no message reaches the activity.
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
        // userType must be non-null since equals is called on it; only an exact match with the
        // literal below selects "teacher", and anything else sends "student".
        String type = "student";
        if (userType.equals("老师")) {
            type = "teacher";
        } else {
            type = "student";
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", type);
        // This request supplies its own base URL, whereas the other requests here give only an
        // apiUrl.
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
                            // Each post title is copied into a new list, so the activity gets a
                            // List<String> in the same order as the news entries.
                            List<ParentXt.NewsBean> news = obj.getNews();
                            List<String> newsBeans = new ArrayList<>();
                            for (int i = 0; i < news.size(); i++) {
                                ParentXt.NewsBean newsBean = news.get(i);
                                // The title is added as is, so a null title becomes a null entry
                                // in the list.
                                newsBeans.add(newsBean.getPostTitle());
                            }
                            Message msg = Message.obtain(mShiActivity);
                            // Code 3 carries that list of titles rather than the ParentXt bean.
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

}
