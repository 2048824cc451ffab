/*
 * Loads pages of live courses for ZbListActivity, either by style with an optional subject or by a
 * keyword search. Each request passes the activity to RHttp as its RxLifecycle provider. Every
 * success posts a ZbKcBean with what=0, so all three methods feed one handler in the activity,
 * which cannot tell which request a page came from. Paging is driven entirely by the caller
 * through the page and pagenum fields. Failures are logged and toasted, and only a failed search
 * also notifies the activity, with what=10.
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
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.ZbListActivity;

public class ZbListPresenter extends BasePresenter {


    /**
     * Target of all reply messages, set once in the constructor.
     */
    private ZbListActivity mZbListActivity;
    /**
     * This is the same object as mZbListActivity, typed as RxLifecycle's LifecycleProvider. The
     * assignment compiles only because ZbListActivity implements that interface.
     */
    private LifecycleProvider lifecycle;

    public ZbListPresenter(ZbListActivity zbListActivity) {
        lifecycle = zbListActivity;
        mZbListActivity = zbListActivity;
    }

    /**
     * Example: style 1, page 2, pagenum 10 and subject -1 send only page, pagenum and style, which
     * is also their sorted TreeMap order.
     */
    public void getZbCourseList(int style, int page, int pagenum, int subject) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("style", style);
        // -1 means no subject filter
        if (subject!=-1) {
            params.put("subject", subject);
        }
        params.put("page", page);
        params.put("pagenum", pagenum);

        // Passing the lifecycle lets RHttp tie the request to the activity's lifecycle.
        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ZbKcBean>() {
                    @Override
                    public ZbKcBean convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, ZbKcBean.class);
                    }

                    @Override
                    public void onSuccess(ZbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message message = Message.obtain(mZbListActivity);
                        message.what = 0;
                        message.obj = obj;
                        message.HandleMessageToTarget();
                    }

                    // A failure is logged and toasted, but no message goes to the activity.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.e("onError: " + errorCode + errorMessage);
                        ToastUtils.showShort(""+errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same endpoint and reply handling as getZbCourseList, but subject is always sent, including
     * -1.
     */
    public void getZbCourseListSid(int style, int page, int pagenum, int subject) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("style", style);
        params.put("subject", subject);
        params.put("page", page);
        params.put("pagenum", pagenum);

        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ZbKcBean>() {
                    @Override
                    public ZbKcBean convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, ZbKcBean.class);
                    }

                    @Override
                    public void onSuccess(ZbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message message = Message.obtain(mZbListActivity);
                        message.what = 0;
                        message.obj = obj;
                        message.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.e("onError: " + errorCode + errorMessage);
                        ToastUtils.showShort(""+errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Searches by word on a separate endpoint, paged the same way. Its results arrive as the same
     * ZbKcBean with what=0 that the browse methods use.
     */
    public void searchCourse(int style, int page, int pagenum, String word) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("style", style);
        params.put("page", page);
        params.put("pagenum", pagenum);
        params.put("word", word);

        new RHttp.Builder()
                .post()
                .apiUrl("index.php/live/index/findTeacherCourse")
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<ZbKcBean>() {
                    @Override
                    public ZbKcBean convert(JsonElement element) {
                        Gson gson = new Gson();
                        return gson.fromJson(element, ZbKcBean.class);
                    }

                    @Override
                    public void onSuccess(ZbKcBean obj) {
                        LogUtils.e("onSuccess: " + obj.toString());
                        Message message = Message.obtain(mZbListActivity);
                        message.what = 0;
                        message.obj = obj;
                        message.HandleMessageToTarget();
                    }

                    // The toast text is the raw message, so a null message shows as "null".
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.e("onError: " + errorCode + errorMessage);
                        ToastUtils.showShort(""+errorMessage);

                        // what=10 is sent with obj left unset, so the activity can react to a
                        // failed search. Neither browse method sends this code.
                        Message message = Message.obtain(mZbListActivity);
                        message.what = 10;
                        message.HandleMessageToTarget();

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
