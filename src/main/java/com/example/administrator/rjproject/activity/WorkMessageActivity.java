/*
 * Shows a student's homework paper as horizontally swiped question cards, each with its reference
 * answer. initData reads the stored token and the paper ids from the launching Intent and sets up
 * the list. It then posts a message to mHandler, which picks the first request to send. httpPost
 * builds one Retrofit call per flag, and a single SimpleCallBack subclass branches on the same
 * flag to parse the reply. "tjxq" collects the student's submitted answers and then chains an
 * "info" request; "info" turns the paper's question lists into WorkBean rows for the adapter. All
 * branches overwrite the shared fields jsonObject, result and result1 to result4, so each one
 * reads them only after setting them itself.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.WorkAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.javabean.STCS;
import com.example.administrator.rjproject.javabean.WorkBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.ViewPagerLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 学生作业
 */

public class WorkMessageActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.work_recycler)
    LRecyclerView workRecycler;
    @BindView(R.id.top_work)
    TextView topWork;
    @BindView(R.id.bottom_work)
    TextView bottomWork;
    private String papersid;
    private String id;
    private String token;
    private String isFinish = "";
    private Call<ResponseBody> data;
    private String title;
    private ViewPagerLayoutManager mLayoutManager;
    private WorkAdapter mWorkAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    ArrayList<WorkBean> mDataMessage;
    private String result, result1, result2, result3, result4, data2, sjID;
    private JSONObject jsonObject;
    ArrayList<IDName> mDataDa;
    private String readover;
    private String daan;
    private ArrayList<STCS> mDataSTcs;
    private String finishId;

    /**
     * Message 0 starts with the student's submitted paper (which later chains "info"); message 1
     * loads only the paper's questions and answers.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost("get_student_post_papers_info", "tjxq");
                    break;
                case 1:
                    //该参考答案路由接口数据库查询数据
                    httpPost("info", "info");
                    break;
            }
        }
    };
    private ArrayList<String> keys;

    @Override
    public int intiLayout() {
        return R.layout.activity_work_message;
    }

    @Override
    public void initData() {
        try {
            //初始化配置文件，并获取对应的用户基本信息
            mShared = new SharedPreferencesHelper(this, "user");
            // Falls back to an empty string when no token was ever stored; the value is sent with
            // every request.
            token = mShared.getSharedPreference("token", "").toString();
            Log.e("token", token);
            Intent intent = getIntent();
            //获取作业钥匙
            papersid = intent.getStringExtra("papersid");
            id = intent.getStringExtra("id");
            //作业状态
            isFinish = intent.getStringExtra("isfinish");
            // finishId replaces id in the "tjxq" request when isfinish is "2".
            finishId = intent.getStringExtra("finishid");
            title = intent.getStringExtra("title");
            Log.e("isfinish", isFinish + "\n" + "papersid" + papersid);
            mDataDa = new ArrayList<>();
            keys = new ArrayList<>();
            mDataMessage = new ArrayList<>();
            mDataSTcs = new ArrayList<>();
            // The horizontal ViewPagerLayoutManager makes each question card a full page that is
            // swiped sideways.
            mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
            workRecycler.setLayoutManager(mLayoutManager);
            mWorkAdapter = new WorkAdapter(this, R.layout.stcs_tm_item, "stcswork");
            // Rows are added to mWorkAdapter; the LRecyclerViewAdapter wraps it and is what the
            // list actually holds.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            workRecycler.setAdapter(mLRecyclerViewAdapter);
            // For example, isfinish "2" sends message 0 and the submission is looked up by
            // finishId, and "" also sends 0 but looks it up by id. Any other value, such as "1",
            // sends 1 and goes straight to "info" with papersid.
            if (isFinish.equals("2") || isFinish.equals("")) {
                mHandler.sendEmptyMessage(0);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {

        // Both gestures are off; the list is filled only once, from the "info" response.
        workRecycler.setPullRefreshEnabled(false);
        workRecycler.setLoadMoreEnabled(false);
    }

    /**
     * top_work and bottom_work also reach this method but match no case, so only back does
     * anything, which is to close the screen.
     */
    @OnClick({R.id.back, R.id.top_work, R.id.bottom_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * The flag picks the arguments for getZY: "info" passes papersid, "tjxq" passes finishId or
     * id, and "addwq" passes sjID, all in the fifth slot. "tj" passes id in the third slot and
     * data2 last. The same flag is given to SimpleCallBack and tested again in showData.
     */
    public void httpPost(String url, final String flag) {
        if (flag.equals("info")) {
            data = RetrofitBean.getApi2().getZY(url, token, "", "", papersid, "", "");
        }

        if (flag.equals("tj")) {
            data = RetrofitBean.getApi2().getZY(url, token, id, "", "", "", data2);
        }

        if (flag.equals("tjxq")) {
            if (isFinish.equals("2")) {
                data = RetrofitBean.getApi2().getZY(url, token, "", "", finishId, "", "");
            } else {
                data = RetrofitBean.getApi2().getZY(url, token, "", "", id, "", "");
            }
        }
        if (flag.equals("addwq")) {
            data = RetrofitBean.getApi2().getZY(url, token, "", "", sjID, "", "");
        }
        // The call runs asynchronously; showData receives the response code and body text after
        // the superclass handling runs.
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(int code, String data) {


                super.showData(code, data);
                if (flag.equals("addwq")) {
                    Toast.makeText(WorkMessageActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                }
                if (flag.equals("tj")) {
                    try {
                        jsonObject = new JSONObject(data);

                        // "tj" counts as successful only when msg is non-empty. It then posts an
                        // EventBus MessageEvent, returns result code 3 to the caller, shows msg
                        // and closes.
                        if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {

                            EventBus.getDefault().post(new MessageEvent("提交成功"));
                            Intent intent = new Intent();
                            setResult(3, intent);
                            Toast.makeText(WorkMessageActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            WorkMessageActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (flag.equals("tjxq")) {

                    try {
                        jsonObject = new JSONObject(data);
                        // The reply is expected as {"result": {...}}. getString turns the inner
                        // object into its JSON text, which is parsed again to read papersid and
                        // the four answer sections.
                        result = jsonObject.getString("result");
                        Log.e("result", result);
                        jsonObject = new JSONObject(result);
                        readover = jsonObject.getString("papersid");
                        result1 = jsonObject.getString("choice");
                        Log.e("result1", result1);
                        result2 = jsonObject.getString("fill");
                        Log.e("result2", result2);
                        result3 = jsonObject.getString("determine");
                        Log.e("result3", result3);
                        result4 = jsonObject.getString("essay");
                        Log.e("result4", result4);
                        ArrayList<String> stcs = new ArrayList<>();
                        stcs.add(result1);
                        stcs.add(result2);
                        stcs.add(result3);
                        stcs.add(result4);
                        for (int i = 0; i < stcs.size(); i++) {
                            // getString yields the text "null" for a JSON null, so sections the
                            // student left empty are skipped.
                            if (stcs.get(i) != null && !stcs.get(i).equals("null")) {
                                Log.e("resultsssss", stcs.get(i));
                                jsonObject = new JSONObject(stcs.get(i));

                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String sjkey = iterator.next().toString();
                                    String sjname = jsonObject.getString(sjkey);
                                    // Index 2 is the determine section, where codes become labels:
                                    // "1" becomes 对 and "2" becomes 错. A value of "1" in the
                                    // choice section (i == 0) stays "1".
                                    if (sjname.equals("2") && i == 2) {
                                        sjname = "错";
                                    }
                                    if (sjname.equals("1") && i == 2) {
                                        sjname = "对";
                                    }
                                    // Each answer is paired with the paper's papersid rather than
                                    // its own question key; mDataDa is only filled here.
                                    mDataDa.add(new IDName(readover, sjname));
                                    Log.e("mDataDassiisis", "" + mDataDa.size());
                                }
                            }
                        }
                        Log.e("mDataDa", "" + mDataDa.size());
                        //该参考答案路由接口数据库查询数据
                        httpPost("info", "info");


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("eeeeeee", e.getMessage());
                    }
                }
                if (flag.equals("info")) {
                    jsonObject = null;
                    Gson gson = new Gson();
                    try {
                        jsonObject = new JSONObject(data);
                        result = jsonObject.getString("result");
                        Log.e("result0430", result);
                        jsonObject = new JSONObject(result);

                        // The names are appended in the same order as stcs, so keys.get(i) for i
                        // from 0 to 3 names the section at stcs index i.
                        keys.add("choices");
                        keys.add("fills");
                        keys.add("determines");
                        keys.add("essays");
                        result1 = jsonObject.getString("choices");
                        Log.e("result1", result1);
                        result2 = jsonObject.getString("fills");
                        Log.e("result2", result2);
                        result3 = jsonObject.getString("determines");
                        Log.e("result3", result3);
                        result4 = jsonObject.getString("essays");
                        Log.e("result4", result4);
                        ArrayList<String> stcs = new ArrayList<>();
                        stcs.add(result1);
                        stcs.add(result2);
                        stcs.add(result3);
                        stcs.add(result4);
                        for (int i = 0; i < stcs.size(); i++) {

                            // This re-reads the same section text that stcs holds at index i.
                            result = jsonObject.getString(keys.get(i));
                            Log.e("result" + i, result);

                            Type jsonType1 = new TypeToken<ArrayList<STCS>>() {
                            }.getType();
                            // Sections that are literally [""] or null are skipped; anything else
                            // is parsed by Gson into a list of STCS.
                            if (!result.equals("[\"\"]") && !result.equals("null")) {
                                ArrayList<STCS> stcs1 = gson.fromJson(result, jsonType1);
                                for (int l = 0; l < stcs1.size(); l++) {
                                    // Entries with no tiInfo produce no card.
                                    if (stcs1.get(l).getTiInfo() != null) {
                                        // Type 3 is true/false: a daan of "1" shows 对, and any
                                        // other value shows 错. For other types the raw daan text
                                        // is shown.
                                        if (stcs1.get(l).getTiInfo().getTypeid() == 3) {
                                            daan = "";
                                            if (stcs1.get(l).getTiInfo().getDaan().equals("1")) {
                                                daan = "对";
                                            } else {
                                                daan = "错";
                                            }
                                        } else {
                                            daan = stcs1.get(l).getTiInfo().getDaan();
                                        }
                                        // The card text is the question number and title joined by
                                        // 、, so tiId 5 with title "A" gives "5、A". The answer goes
                                        // in the third argument.
                                        mDataMessage.add(new WorkBean(stcs1.get(l).getTiId() + "、" + stcs1.get(l).getTiInfo().getTitle()
                                                , "", daan, ""));
                                    }
                                }
                            }
                        }


                        Log.e("mDataMessage", mDataMessage.size() + "\n" + "mDataMessage" + mDataMessage.toString());
                        // Rows are handed over once, after all four sections. An exception in any
                        // section skips this line, so nothing from that response is shown.
                        mWorkAdapter.addAll(mDataMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
