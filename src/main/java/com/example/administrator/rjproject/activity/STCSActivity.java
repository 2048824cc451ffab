/*
 * Shows a paper's questions and lets a student answer and submit them, or review earlier answers.
 * The isfinish extra picks the path. For "2" or "" a tjxq request loads the saved answers into
 * mDataDa and then chains an info request. Any other value goes straight to info. The info reply
 * is parsed into STCS questions that feed two adapters: stcsLvT shows the questions with the
 * answers, and stcsLv collects the answer text that the submit button later sends. Every request
 * goes through httpPost, and its shared callback branches on the same flag string used to build
 * the request.
 */
package com.example.administrator.rjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.adapter.STCSAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.javabean.STCS;
import com.example.administrator.rjproject.utils.Model;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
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

public class STCSActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.stcs_lv)
    ListView stcsLv;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.stcs_lv_t)
    ListView stcsLvT;
    private STCSAdapter stcsAdapter;
    private MyListViewAdapter myListViewAdapter;
    private SharedPreferencesHelper shared;
    /**
     * Holds only the request currently being built; each httpPost branch replaces it before it is
     * enqueued.
     */
    private Call<ResponseBody> data;
    private JSONObject jsonObject = null;
    private String token;
    private ArrayList<STCS> mDataSTcs;
    private ArrayList<Model> mData;
    /**
     * Answer text last reported by the STCSAdapter callback; it is sent as the last argument of
     * the do_papers submit and stays null until that callback fires.
     */
    private String data2;
    private String papersid;
    private String title;
    /**
     * Overwritten from the isfinish extra in initData; "2" and "" select the review path, and any
     * other value selects the answering path.
     */
    private String isFinish = "";
    private String id;
    private String finishId;
    private String readover;
    private String result;
    /**
     * Saved answers, each paired with the papers id from the review reply; it stays empty on the
     * answering path, because only the tjxq branch fills it.
     */
    ArrayList<IDName> mDataDa;
    private String result1;
    private String result2;
    private String result3;
    private String result4;
    /**
     * Section names for the info reply, read by index 0 to 3.
     */
    private ArrayList<String> keys;
    /**
     * Question id picked in stcsLvT, sent with the adderrors request.
     */
    private String sjID;

    @Override
    public int intiLayout() {
        return R.layout.activity_stcs;
    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        // Becomes an empty string when no token is stored, since that is the default passed in.
        token = shared.getSharedPreference("token", "").toString();
        Log.e("token", token);
        Intent intent = getIntent();
        papersid = intent.getStringExtra("papersid");
        id = intent.getStringExtra("id");
        isFinish = intent.getStringExtra("isfinish");
        finishId = intent.getStringExtra("finishid");
        title = intent.getStringExtra("title");
        Log.e("isfinish", isFinish + "\n" + "papersid" + papersid);
        // Both review cases hide the answer list and the submit button, leaving only stcsLvT. The
        // isfinish extra must be present, because equals is called on it.
        if (isFinish.equals("2")) {
            stcsLv.setVisibility(View.GONE);
            tvTj.setVisibility(View.GONE);
        } else if (isFinish.equals("")) {
            stcsLv.setVisibility(View.GONE);
            tvTj.setVisibility(View.GONE);
        }
        setData();

    }

    @Override
    public void setListener() {

    }

    private void setData() {
        mDataSTcs = new ArrayList<>();
        mData = new ArrayList<>();
        mDataDa = new ArrayList<>();
        keys = new ArrayList<>();
        // The review path fetches the saved answers first, and that reply then chains the info
        // request. This way the question list is built only after mDataDa is filled. The answering
        // path goes straight to info with an empty answer list.
        if (isFinish.equals("2") || isFinish.equals("")) {
            httpPost("get_student_post_papers_info", "tjxq");
        } else {
            httpPost("info", "info");
        }

        stcsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Starting a touch scroll hides the soft keyboard of whatever view currently
                    // has focus.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = STCSActivity.this.getCurrentFocus();
                        if (focus != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;

                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:

                        break;
                }

            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    @OnClick({R.id.back, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tj:
                // Submits using the id extra and the text held in data2; the reply is handled in
                // the tj branch below.
                httpPost("do_papers", "tj");
                break;
        }
    }

    /**
     * Builds one getZY call per flag, with action and token always first, and handles the reply in
     * a callback that branches on the same flag. The flags are: info loads by papersid, tj submits
     * with id and data2, tjxq loads by finishid or id, and addwq sends sjID.
     */
    public void httpPost(String action, final String flag) {
        if (flag.equals("info")) {
            data = RetrofitBean.getApi2().getZY(action, token, "", "", papersid, "", "");
        }
        if (flag.equals("tj")) {
            data = RetrofitBean.getApi2().getZY(action, token, id, "", "", "", data2);
        }
        if (flag.equals("tjxq")) {
            // For isfinish "2" the record is looked up by finishid, and for "" by id. For example,
            // isfinish "2" with finishid "57" puts "57" in the fifth argument.
            if (isFinish.equals("2")) {
                data = RetrofitBean.getApi2().getZY(action, token, "", "", finishId, "", "");
            } else {
                data = RetrofitBean.getApi2().getZY(action, token, "", "", id, "", "");
            }

        }
        if (flag.equals("addwq")) {
            data = RetrofitBean.getApi2().getZY(action, token, "", "", sjID, "", "");
        }

        // enqueue sends the request asynchronously, and the response text arrives in showData
        // below.
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(int code, String response) {
                super.showData(code, response);
                if (flag.equals("addwq")) {
                    Toast.makeText(STCSActivity.this, "添加成功", Toast.LENGTH_SHORT).show();

                }
                if (flag.equals("tj")) {

                    try {
                        jsonObject = new JSONObject(response);

                        // Success is judged only by a non-empty msg. On success a MessageEvent is
                        // posted, result code 3 is set for the caller, the msg is shown and the
                        // activity closes. An empty msg leaves the screen open.
                        if (!(jsonObject.getString("msg") == null) && !(jsonObject.getString("msg").equals(""))) {
                            EventBus.getDefault().post(new MessageEvent("提交成功"));
                            Intent intent = new Intent();
                            setResult(3, intent);
                            Toast.makeText(STCSActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (flag.equals("tjxq")) {
                    try {
                        jsonObject = new JSONObject(response);

                        // result is itself a JSON string, so it is parsed a second time to reach
                        // papersid and the four answer sections.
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
                        ArrayList<String> results = new ArrayList<>();
                        results.add(result1);
                        results.add(result2);
                        results.add(result3);
                        results.add(result4);

                        // Sections are in the fixed order choice, fill, determine, essay, so index
                        // 2 is the true/false section. Sections sent as JSON null read back as the
                        // text "null" and are skipped. Each key of a section becomes one IDName.
                        // For example, determine {"7":"1","8":"2"} adds two entries whose values
                        // are the text labels for 1 and 2.
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i) != null && !results.get(i).equals("null")) {
                                Log.e("resultsssss", results.get(i));
                                jsonObject = new JSONObject(results.get(i));
                                Iterator<String> it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String value = jsonObject.getString(key);
                                    // true/false answers (index 2) come as "1"/"2"
                                    if (value.equals("2") && i == 2) {
                                        value = "错";
                                    }
                                    if (value.equals("1") && i == 2) {
                                        value = "对";
                                    }

                                    mDataDa.add(new IDName(readover, value));
                                    Log.e("mDataDassiisis", mDataDa.size() + "");
                                }
                            }


                        }

                        Log.e("mDataDa", mDataDa.size() + "");
                        // Chained here so the question adapter is built with the answers already
                        // collected. If a JSONException occurs above, this call is skipped and
                        // both lists stay empty.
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
                        jsonObject = new JSONObject(response);
                        result = jsonObject.getString("result");
                        Log.e("result0430", result);
                        jsonObject = new JSONObject(result);
                        // These four names are appended on every info reply, but only indices 0 to
                        // 3 are read, so the loop always reads the same sections.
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
                        ArrayList<String> results = new ArrayList<>();
                        results.add(result1);
                        results.add(result2);
                        results.add(result3);
                        results.add(result4);
                        for (int i = 0; i < results.size(); i++) {
                            result = jsonObject.getString(keys.get(i));
                            Log.e("result" + i, result);
                            Type type1 = new TypeToken<ArrayList<STCS>>() {
                            }.getType();
                            // A section reading [""] or null has no questions. The others are
                            // parsed into STCS items, and only those with question info are kept,
                            // so positions in mDataSTcs and mData line up one to one.
                            if (!result.equals("[\"\"]") && !(result == null) && !result.equals("null")) {
                                ArrayList<STCS> stcss = gson.fromJson(result, type1);

                                for (int j = 0; j < stcss.size(); j++) {
                                    if (!(stcss.get(j).getTiInfo() == null))
                                        mDataSTcs.add(stcss.get(j));

                                }

                                Log.e("mDataSTcs.size", mDataSTcs.size() + "");
                            }
                        }
                        // stcsLvT shows the questions with the collected answers. Its callback
                        // passes a position in mDataSTcs, and that question's id becomes sjID for
                        // the adderrors request.
                        myListViewAdapter = new MyListViewAdapter(STCSActivity.this, mDataSTcs, mDataDa, "stcsleft", title,0);
                        myListViewAdapter.setOnDeleteListener(new MyListViewAdapter.OnDeleteListener() {
                            @Override
                            public void delete(int position, String moji) {
                                sjID = "" + mDataSTcs.get(position).getTiId();
                                httpPost("adderrors", "addwq");
                            }
                        });
                        stcsLvT.setAdapter(myListViewAdapter);

                        // Each kept question becomes a Model carrying its info id and type, for
                        // stcsLv.
                        for (int j = 0; j < mDataSTcs.size(); j++) {
                            Model m = new Model();
                            if (mDataSTcs.get(j).getTiInfo() != null) {
                                m.title = (mDataSTcs.get(j).getTiInfo().getId());
                                m.setType(mDataSTcs.get(j).getTiInfo().getTypeid());
                                mData.add(m);
                            }

                        }
                        stcsAdapter = new STCSAdapter(STCSActivity.this, mData);
                        stcsAdapter.setOnDeleteListener(new STCSAdapter.OnDeleteListener() {
                            @Override
                            public void delete(String position) {
                                // The reported value is stored as is and sent on the next submit;
                                // a later report replaces an earlier one.
                                data2 = position;
                                Log.e("data", position);
                            }

                        });
                        stcsLv.setAdapter(stcsAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }


        });
    }

}
