/*
 * Performs the two network calls of the grade-picking screen and reports results to
 * ModifyGidActivity as Message objects. getTypeGradeList issues a GET, converts the JSON into a
 * list of GidBean.ResultBean with Gson, and sends it as what 0. updateGrade POSTs the token and
 * gid; on success it sends the chosen name as what 1 and stores the name and numeric gid with
 * Hawk. Both calls show a toast and send what 10 on error. Requests are tied to the activity
 * through the LifecycleProvider given to RHttp.
 */
package com.example.administrator.rjproject.activity.ynjd;

import com.example.administrator.rjproject.javabean.GidBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class ModifyGidPresenter extends BasePresenter {

    private LifecycleProvider lifecycle;
    private ModifyGidActivity mYnjdTcActivity;

    /**
     * The same activity serves as the lifecycle provider for requests and as the target of every
     * Message.
     */
    public ModifyGidPresenter(ModifyGidActivity cxhStudentActivity) {
        this.lifecycle = cxhStudentActivity;
        mYnjdTcActivity = cxhStudentActivity;
    }

    public void getTypeGradeList() {
        RHttp builder = new RHttp.Builder()
                .get()
                .apiUrl("api/all/get_type_grade_list")
                .lifecycle(lifecycle)
                .build();

        RHttpCallback<List<GidBean.ResultBean>> rHttpCallback = new RHttpCallback<List<GidBean.ResultBean>>() {
            @Override
            public List<GidBean.ResultBean> convert(JsonElement jsonElement) {
                final Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // GidBean.ResultBean objects rather than generic maps.
                return gson.fromJson(jsonElement, new TypeToken<List<GidBean.ResultBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<GidBean.ResultBean> response) {
                LogUtils.e("onSuccess: " + response.toString());
                Message obtain = Message.obtain(mYnjdTcActivity);
                obtain.what = 0;
                obtain.obj = response;
                obtain.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("onError: " + code + message);
                ToastUtils.showShort("" + message);
                Message obtain = Message.obtain(mYnjdTcActivity);
                obtain.what = 10;
                obtain.HandleMessageToTarget();
            }

            @Override
            public void onCancel() {

            }
        };

        builder.request(rHttpCallback);
    }



    public void updateGrade(String token,String gids,final String gidname) {
        // TreeMap keeps the parameters ordered by key, so gid comes before token.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("gid", gids);

        RHttp builder = new RHttp.Builder()
                .post()
                .apiUrl("api/user/update_user_grade")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build();

        RHttpCallback<String> rHttpCallback = new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                final Gson gson = new Gson();
                // The body is read as a plain String, and its content is only logged.
                return gson.fromJson(jsonElement, String.class);
            }


            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("onSuccess: " + response.toString());
                    // The message goes out before the Hawk writes. A non-numeric gids throws after
                    // gid_name is already stored, leaving the old "gid" in place. The stored gid
                    // is what ModifyGidActivity reads next time to pre-select a grade.
                    Message obtain = Message.obtain(mYnjdTcActivity);
                    obtain.what = 1;
                    obtain.obj = gidname;
                    obtain.HandleMessageToTarget();

                    Hawk.put("gid_name", gidname);
                    Hawk.put("gid",Integer.parseInt(gids));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("onError: " + code + message);
                ToastUtils.showShort("" + message);
                Message obtain = Message.obtain(mYnjdTcActivity);
                obtain.what = 10;
                obtain.HandleMessageToTarget();
            }

            @Override
            public void onCancel() {

            }
        };

        builder.request(rHttpCallback);
    }

}
