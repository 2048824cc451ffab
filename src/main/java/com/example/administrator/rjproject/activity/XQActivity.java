/*
 * Shows the detail screen for one post whose id arrives in the launching Intent as "dyid". A
 * circle_info request fetches the post, and its JSON reply fills the author's avatar and nickname,
 * the text, a four-column image grid, the comment list and a row of names from getPraperson(). The
 * user can send a plain comment or a reply to a listed comment: the flag and toid fields decide
 * which request httpPost(String) builds. Each successful send hides the input and reruns setData,
 * which resets the lists and fetches the detail again. The collect button sends a separate request
 * and toasts the server's message.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.GridAdapter;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.XQ;
import com.example.administrator.rjproject.utils.CustumViewGroup;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.NoScrollListView;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class XQActivity extends BaseActivity {


    @BindView(R.id.xian)
    TextView xian;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.xq_tx)
    CircleImageView xqTx;
    @BindView(R.id.xq_recycler)
    RecyclerView xqRecycler;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.pl_lv)
    NoScrollListView plLv;
    @BindView(R.id.pl_ed)
    EditText plEd;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.dz_rg)
    CustumViewGroup dzRg;
    @BindView(R.id.pl)
    ImageView pl;
    @BindView(R.id.collect)
    TextView collect;
    /**
     * Image URLs for the grid; recreated by every setData call so a reload starts empty.
     */
    private ArrayList<String> mDataPic;
    private GridAdapter mGridAdapter;
    /**
     * Post id taken from the "dyid" Intent extra and sent with every request on this screen.
     */
    private String dyid;
    private String token;
    private MyListViewAdapter myListViewAdapter;
    /**
     * Comments backing the list adapter; indices passed to the reply listener point into this
     * list.
     */
    private ArrayList<XQ.ResultBean.CommentsBean> mDataPl;
    /**
     * Either "pl" (plain comment) or "hf" (reply); read by the send button to choose the request
     * form in httpPost(String).
     */
    private String flag = "pl";

    private SharedPreferencesHelper shared;
    /**
     * Set when a reply target is tapped, cleared when the pl button switches back to a plain
     * comment.
     */
    private String toid;
    /**
     * Starts as the "pluserid" Intent extra, then is overwritten with the post owner's id once the
     * detail loads; it is the target of a plain comment when toid is empty.
     */
    private String plUserId = "";
    private Call<ResponseBody> data;
    private String userID;

    @Override
    public int intiLayout() {
        return R.layout.activity_xq;
    }

    @Override
    public void initData() {
        try {
            shared = new SharedPreferencesHelper(this, "user");
            token = shared.getSharedPreference("token", "").toString();
            // The default is the number 0, so a missing user id becomes the string "0" rather than
            // an empty string.
            userID = shared.getSharedPreference("userid", 0).toString();
            Intent intent = getIntent();
            dyid = intent.getStringExtra("dyid");
            plUserId = intent.getStringExtra("pluserid");
            Log.e("token", token + "dyid" + dyid);

            // Runs only after token, dyid and plUserId are read, because setData fires the detail
            // request that uses them.
            setData();

        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, so the screen can stay blank
            // without a crash.
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // The adapter created in setData or in the detail response must already exist here. The
        // callback index i points into mDataPl. For type "pl" the tapped comment's author
        // (fromName/fromId) becomes the reply target; for "hf" its addressee (toName/toId) does.
        // Either way flag becomes "hf" so the next send goes out as a reply, and a hidden input is
        // shown.
        myListViewAdapter.setOnDeleteListener(new MyListViewAdapter.OnDeleteListener() {
            @Override
            public void delete(int i, String type) {
                flag = "hf";
                if (type.equals("pl")) {
                    plEd.setHint("回复:" + mDataPl.get(i).getFromName());
                    toid = mDataPl.get(i).getFromId() + "";
                    if (plEd.getVisibility() == View.GONE) {
                        plEd.setVisibility(View.VISIBLE);
                        send.setVisibility(View.VISIBLE);
                    }
                }
                if (type.equals("hf")) {
                    plEd.setHint("回复:" + mDataPl.get(i).getToName());
                    toid = mDataPl.get(i).getToId() + "";
                    if (plEd.getVisibility() == View.GONE) {
                        plEd.setVisibility(View.VISIBLE);
                        send.setVisibility(View.VISIBLE);
                    }

                }
            }
        });


    }


    /**
     * Rebuilds both lists and the placeholder adapter before requesting, so repeated reloads after
     * a send do not append onto old data. The grid uses four columns with scrolling turned off
     * through setScrollEnabled(false).
     */
    private void setData() {
        mDataPic = new ArrayList<String>();
        mDataPl = new ArrayList<>();
        myListViewAdapter = new MyListViewAdapter(this, mDataPl, "pl", "", "", "");
        MyGridLayoutManager layoutManager4 = new MyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        layoutManager4.setScrollEnabled(false);
        xqRecycler.setLayoutManager(layoutManager4);
        httpPost();
    }


    @OnClick({R.id.back, R.id.pl, R.id.collect, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                // httpPost reads the EditText text while building the call, before the next line
                // clears the field, so the typed text is what gets sent.
                httpPost(flag);
                plEd.setText("");
                break;
            case R.id.collect:
                collect("collect", dyid, userID);
                break;
            // Toggles the input row and always resets to plain-comment mode: flag "pl" and toid ""
            // make httpPost target plUserId.
            case R.id.pl:
                plEd.setHint("评论");
                if (plEd.getVisibility() == View.GONE) {
                    plEd.setVisibility(View.VISIBLE);
                    send.setVisibility(View.VISIBLE);
                } else {
                    plEd.setVisibility(View.GONE);
                    send.setVisibility(View.GONE);
                }
                flag = "pl";
                toid = "";

                break;
        }
    }

    /**
     * Sends the collect request with empty strings for the unused parameters; the two-argument
     * showData parses the reply as a Bean and toasts its msg, while the one-argument variant
     * toasts the raw result string.
     */
    public void collect(String type, final String dyId, String uid) {
        RetrofitBean.getApi2().getPyq(type, token, "", "", dyId + "", uid + "", plUserId + "")
                .enqueue(new SimpleCallBack(flag) {
                    @Override
                    protected void showData(int code, String result) {
                        super.showData(code, result);
                        Gson gson = new Gson();
                        Log.e("dyId", dyId + "");
                        Bean bean = gson.fromJson(result, Bean.class);
                        Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    protected void showData(String result) {
                        super.showData(result);
                        Toast.makeText(MyApplication.getContextObject(), result, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds one of three calls. With "pl" and an empty or null toid, the target is plUserId. With
     * "pl" and a set toid, the target is toid. With "hf", a huifu request sends an empty target
     * and passes toid and dyid in the last two arguments.
     */
    private void httpPost(final String flag) {

        if (flag.equals("pl")) {
            if (TextUtils.isEmpty(toid)) {
                data = RetrofitBean.getApi2().setPl("pinglun", token, dyid, plUserId, plEd.getText().toString(), "", "");
            } else {
                data = RetrofitBean.getApi2().setPl("pinglun", token, dyid, toid, plEd.getText().toString(), "", "");
            }
        }
        if (flag.equals("hf")) {
            data = RetrofitBean.getApi2().setPl("huifu", token, dyid, "", plEd.getText().toString(), toid, dyid);
        }


        // On success it toasts according to flag, hides the input row and calls setData, so the
        // new comment appears after the detail is fetched again.
        data.enqueue(new SimpleCallBack(flag) {

            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                try {
                    if (flag.equals("pl")) {
                        Toast.makeText(XQActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    }
                    if (flag.equals("hf")) {
                        Toast.makeText(XQActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    }

                    plEd.setVisibility(View.GONE);
                    send.setVisibility(View.GONE);
                    setData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the post detail and fills every view. Exceptions while parsing or binding are
     * printed and the remaining views are left as they were.
     */
    public void httpPost() {
        //获取详情
        RetrofitBean.getApi2().getPyq("circle_info", token, "", "", dyid, "", "")
                .enqueue(new SimpleCallBack("动态详情") {
                    @Override
                    protected void showData(int code, String s) {
                        super.showData(code, s);

                        try {

                            Gson gson = new Gson();
                            XQ xq = gson.fromJson(s, XQ.class);

                            //设置头像/名字/文字
                            name.setText(xq.getResult().getPerson().getUserNicename());
                            // An empty avatar string shows the bundled placeholder; otherwise
                            // Glide loads the URL and uses the same placeholder.
                            if (xq.getResult().getPerson().getAvatar().equals("")) {
                                xqTx.setImageResource(R.mipmap.photo);
                            } else {
                                GlideLoadUtils.getInstance().glideLoad(XQActivity.this, xq.getResult().getPerson().getAvatar(), xqTx, R.mipmap.photo);
                            }
                            text.setText(xq.getResult().getDynamic().getContent());


                            // A null image list hides the grid; otherwise the URLs are appended to
                            // the freshly cleared mDataPic and a new GridAdapter is attached.
                            if (xq.getResult().getDynamic().getImages() != null) {
                                mDataPic.addAll(xq.getResult().getDynamic().getImages());
                                mGridAdapter = new GridAdapter(XQActivity.this, mDataPic, "xq", 0);
                                xqRecycler.setAdapter(mGridAdapter);
                            } else {
                                xqRecycler.setVisibility(View.GONE);
                            }

                            // From here on, plain comments are addressed to the post's owner
                            // rather than to the Intent's pluserid value.
                            plUserId = xq.getResult().getDynamic().getUserId() + "";
                            mDataPl.addAll(xq.getResult().getComments());
                            // Replaces the adapter built in setData; only this one is attached to
                            // the list, so the reply listener has to be set on it afterward.
                            myListViewAdapter = new MyListViewAdapter(XQActivity.this, mDataPl, "pl", "", "", "");
                            plLv.setAdapter(myListViewAdapter);

                            //点赞的人
                            dzRg.removeAllViews();
                            // i runs from 0 through size inclusive, giving size + 1 views. For
                            // size 3: i = 0 and 1 get a name followed by a separator, i = 2 gets
                            // the last name with no separator, and i = 3 gets the closing phrase.
                            // For size 1: i = 0 matches the second branch, and i = 1 gets the
                            // phrase. For size 0, no branch matches and one empty view is still
                            // added.
                            for (int i = 0; i <= xq.getResult().getPraperson().size(); i++) {
                                TextView textView = new TextView(XQActivity.this);
                                if (xq.getResult().getPraperson().size() > 0 && i < xq.getResult().getPraperson().size() - 1) {
                                    textView.setText(xq.getResult().getPraperson().get(i).getUserNicename() + "、");
                                    textView.setTextColor(Color.GRAY);
                                } else if (i == xq.getResult().getPraperson().size() - 1) {
                                    textView.setText(xq.getResult().getPraperson().get(i).getUserNicename());
                                    textView.setTextColor(Color.GRAY);
                                } else if (i == xq.getResult().getPraperson().size() && xq.getResult().getPraperson().size() > 0) {
                                    textView.setText("等人点了赞");
                                }
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(ll);
                                textView.setGravity(Gravity.CENTER);
                                dzRg.addView(textView);
                                // Called inside the loop, so it runs once per added view. Each
                                // call sets the reply listener on the adapter created above.
                                setListener();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
