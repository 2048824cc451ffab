/*
 * Shows one user's posts in a pull-to-refresh, load-more list and lets the viewer like, comment on
 * or reply to each post. initData reads the stored login data and the user id passed in the
 * Intent, wires the adapter and posts message 0 to mHandler, which starts the page request in
 * httpPost. Each response is parsed into Circle items that go into both mData and the adapter.
 * Adapter actions arrive as string messages that mHandler routes to dianzan or pinglun, and each
 * successful action reloads the affected page through httpPost or refresh. mData, isChecked and
 * num must stay index-aligned with the adapter's list, because positions reported by the adapter
 * index straight into them.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.Circle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.PlDialog;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.XCRoundImageView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PersonCircleActivity extends BaseActivity {


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.class_cricle_recycler)
    LRecyclerView classCricleRecycler;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * userId comes from the Intent extra user_id and names the profile being listed; userIdS is
     * the logged-in user's stored id, compared with each post's author.
     */
    private String userId ="";
    private String userIdS ="";
    private String userName = "";
    private Call<ResponseBody> data;
    private XCRoundImageView classCriclePhoto;
    /**
     * Posts in list order; adapter positions index into this list, so it must hold the same items
     * in the same order as the adapter.
     */
    private ArrayList<Circle.ResultBean> mData;
    private FindAdapter mFindAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Only passed to refreshComplete; the list request itself asks for 5 posts per page.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so the count of loaded posts is shared by every instance of this activity; load-more
     * stops once it reaches TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Page sent with the next list request: reset to 0 by a refresh, set to 1 after a refresh
     * response, and increased by each load-more.
     */
    int page = 0;
    /**
     * Index of the item whose action the adapter reported last; mHandler and the dialog callbacks
     * read it later, not at report time.
     */
    private int position1;
    /**
     * Number of mData entries already copied into isChecked, so each response adds like states
     * only for the new indices.
     */
    private int num = 0;
    /**
     * True while the latest list request came from load-more; decides whether a response appends
     * to the list or replaces it.
     */
    private boolean isLoadMore = false;
    /**
     * Like state per list index, stored as the string form of getZanstate; shared with
     * FindAdapter, and dianzan flips it between "1" and "0".
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    /**
     * Also handed to FindAdapter and cleared on each refresh; nothing in this class writes to it.
     */
    public Map<Integer, String> isChecked2 = new HashMap<>();
    private PlDialog dialog;
    private String imagePath;

    @Override
    public void initData() {

        try {
            // Preferences and the Intent extra must be read before the first request, because
            // httpPost sends token and userId.
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            // With no stored id the default 0 becomes the string "0".
            userIdS = shared.getSharedPreference("userid", 0).toString();
            userId= getIntent().getStringExtra("user_id");
            userName = shared.getSharedPreference("name", "").toString();

            mData = new ArrayList<>();

            classCricleRecycler.setHasFixedSize(true);
            // 创建适配器
            mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle", isChecked, isChecked2);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
            // 绑定适配器
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, 1, false);
            classCricleRecycler.setLayoutManager(manager);
            classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
            // Message 0 makes mHandler load page 0 as a fresh list, because isLoadMore is still
            // false at this point.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 0 requests a page. Message 1 carries an adapter action string for the item at
     * position1. Message -3 only ends the list's refresh state.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A refresh always asks for page 0, while load-more keeps the page that
                    // onLoadMore already increased.
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost(String.valueOf(page));
                    break;
                case 1:


                    final String obj1 = (String) msg.obj;

                    // The exact string dianzan triggers a like; userIdS is compared with the
                    // post's author id so a user cannot like their own post.
                    if (obj1.equals("dianzan")) {
                        if (userIdS.equals(mData.get(position1).getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            dianzan(mData.get(position1).getDy_id() + "", position1);
                        }
                    } else if (obj1.startsWith("pinglun")){
                        // Everything after the prefix is a '#'-separated list; for a new comment
                        // pinglun receives it but does not read it.
                        final String pinStr = obj1.replace("pinglun", "");

                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String s) {
                                // position1 is read when the dialog sends, not when the dialog was
                                // opened.
                                String[] ss=pinStr.split("#");
                                pinglun("pl",ss,mData.get(position1).getDy_id() + "",s, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    } else if (obj1.startsWith("huifu")){
                        final String pinStr = obj1.replace("huifu", "");
                        // For a reply the first field goes into the dialog title, and pinglun
                        // later reads the first three fields, so the string needs at least three
                        // parts.
                        final String[] ss=pinStr.split("#");
                        dialog = new PlDialog("回复"+ss[0]+"：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String s) {
                                pinglun("hf",ss,mData.get(position1).getDy_id() + "",s, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                    // falls through: the list refresh is also completed after an item action
                case -3:
                    // Ends the list's refresh state and installs a network-error handler whose
                    // reload does nothing.
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void setListener() {
        // The adapter reports an item index and an action string; the index is stored first so
        // that mHandler can look up the item when the message runs.
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int index, String s) {
                position1=index;

                Message message = new Message();
                message.obj = s;
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore before message 0 makes the handler restart from page 0 and
                // the response replace the list.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page is raised before the limit check, so it has already advanced even when
                // setNoMore ends loading.
                page++;
                // With 5 posts per page, mCurrentCounter reaches 1000 after 200 full pages, and
                // from then on load-more only calls setNoMore.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    classCricleRecycler.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A dytype of 1 opens XQActivity with the post id and author id; any other type
                // opens FilesActivity with the post content.
                if(mData.get(position).getDytype()==1){
                    Intent intent=new Intent(MyApplication.getContextObject(), XQActivity.class);
                    intent.putExtra("dyid",mData.get(position).getDy_id()+"");
                    intent.putExtra("pluserid",mData.get(position).getUser_id()+"");
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(MyApplication.getContextObject(), FilesActivity.class);
                    intent.putExtra("content", mData.get(position).getContent());
                    startActivity(intent);
                }

            }
        });
        classCricleRecycler.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                try {
                    // Resumes Glide image requests on every scroll event.
                    Glide.with(MyApplication.getContextObject()).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_person_circle;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Sends a getPyq request with state passed in two parameters and shows the msg field of the
     * parsed Bean. This callback has no catch, so a result that is not valid Bean JSON makes
     * fromJson throw.
     */
    public void httpPost(String type, final int dyId, final int state) {
        RetrofitBean.getApi2().getPyq(type, token, "", "", dyId + "", state + "", state + "").enqueue(new SimpleCallBack("点赞收藏") {
            @Override
            protected void showData(int ret, String result) {
                super.showData(ret, result);
                Gson gson=new Gson();
                Log.e("dyId", dyId + "");
                Bean bean=gson.fromJson(result,Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String response) {
                super.showData(response);
            }
        });
    }

    /**
     * Loads one page for the user in userId, 5 posts per page. A refresh response first clears
     * mData, the adapter, both state maps and the counters; a load-more response appends.
     */
    public void httpPost(String page) {
        RetrofitBean.getApi2().getCircleOther("other_dynamic",token,"5",page+"",userId).enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(int ret, String result) {
                super.showData(ret, result);
                try {
                    Gson gson=new Gson();
                    Circle circle=gson.fromJson(result,Circle.class);
                    if (!isLoadMore) {//刷新
                        mData.clear();
                        mFindAdapter.clear();
                        // After a refresh the field becomes 1, so the next load-more sends page 2.
                        PersonCircleActivity.this.page = 1;
                        mCurrentCounter=0;
                        isChecked.clear();
                        isChecked2.clear();
                        num=0;
                    }
                    mData.addAll(circle.getResult());
                    // An empty page after earlier data marks the list as complete; an empty first
                    // page does not call setNoMore.
                    if (circle.getResult().size() < 1 && mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }
                    // Fills like states for the new indices only. For example, with 5 posts held
                    // num is 5, and a second page of 5 fills indices 5 to 9.
                    for (int i = num; i <mData.size(); i++) {
                        isChecked.put(i, mData.get(i).getZanstate() + "");
                    }
                    num=mData.size();

                    // The adapter gets the same items that mData just got, which keeps both lists
                    // aligned by index.
                    mFindAdapter.addAll(circle.getResult());
                    mCurrentCounter += circle.getResult().size();
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);


                } catch (Exception e) {
                    e.printStackTrace();
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                }
            }

            // The single-argument callback clears the list on a refresh; on load-more it marks the
            // end and shows a toast.
            @Override
            protected void showData(String response) {
                super.showData(response);
                try {
                    if (!isLoadMore) {//刷新
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    }else{
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(),"暂无更多数据",Toast.LENGTH_SHORT).show();

                    }
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Reloads one page and replaces each post in mData that has the same dy_id, keeping list
     * positions. Like and comment results then show in place without appending duplicates.
     */
    public void refresh(final String page) {
        Log.e("currentPage", page + "sss");
        RetrofitBean.getApi2().getCircleOther("other_dynamic",token,"5",page+"",userId).enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(int ret, String result) {
                super.showData(ret, result);
                try {
                    Gson gson=new Gson();
                    Circle circle=gson.fromJson(result,Circle.class);
                    if (!isLoadMore) {//刷新
                        mData.clear();
                        mFindAdapter.clear();
                        PersonCircleActivity.this.page = 1;
                        mCurrentCounter=0;
                        isChecked.clear();
                        isChecked2.clear();
                        num=0;
                    }
                    // Unlike httpPost, nothing is appended here; only the posts matched by dy_id
                    // below are updated.
                    if (circle.getResult().size() < 1 && mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }
                    for (int i = num; i <mData.size(); i++) {
                        isChecked.put(i, mData.get(i).getZanstate() + "");
                    }
                    num=mData.size();
                    // remove followed by add at the same index keeps mData's size and order, so
                    // the indices in isChecked still point to the same posts.
                    for (int i = 0; i <mData.size(); i++) {
                        for (int j=0;j<circle.getResult().size();j++){
                            if(mData.get(i).getDy_id()==circle.getResult().get(j).getDy_id()){
                                mData.remove(i);
                                mData.add(i,circle.getResult().get(j));
                                mFindAdapter.setDataList(mData);
                            }

                        }

                    }
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);


                } catch (Exception e) {
                    e.printStackTrace();
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                }
            }

            @Override
            protected void showData(String response) {
                super.showData(response);
                try {
                    if (!isLoadMore) {//刷新
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    }else{
                        // On load-more the raw response text is shown as the toast.
                        Toast.makeText(MyApplication.getContextObject(),response,Toast.LENGTH_SHORT).show();

                    }
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * Sends a like for the post. On success it flips the local like state at position and reloads
     * the page that holds the post, with 5 posts per page.
     */
    public void dianzan(String dyId,final int position) {
        RetrofitBean.getApi2().dianZan("dianzan", token, dyId).enqueue(new SimpleCallBack("点赞") {
            @Override
            protected void showData(String response) {
                super.showData(response);
                Toast.makeText(MyApplication.getContextObject(),response,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int ret, String result) {
                super.showData(ret, result);
                try {
                    Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                    // isChecked must already hold position; a missing entry throws here, and the
                    // catch skips the reload.
                    if (isChecked.get(position).equals("1")) {
                        isChecked.put(position, "0");
                    } else {
                        isChecked.put(position, "1");
                    }
                    // Pages are counted from 1 with 5 posts each: position 7 gives 7/5+1 = 2, and
                    // position 3 gives page 1.
                    int cu=position/5+1;
                    Log.e("sssssssss",position+"cu"+cu);
                    if(cu>1 || isLoadMore){
                        refresh(String.valueOf(cu));
                    }else {
                        // Page 1 goes through httpPost only when isLoadMore is false, where it
                        // clears and reloads. Otherwise the page is patched in place by refresh().
                        httpPost(String.valueOf(cu));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a comment (type pl) or a reply (any other type) on the post, together with userId and
     * userName. For a reply, ss[1], ss[0] and ss[2] fill the last three request fields. On success
     * the post's page is reloaded the same way as in dianzan.
     */
    private void pinglun(String type, String[] ss,String dyId,String content,final int position) {
        Call<ResponseBody> data=null;
        if(type.equals("pl")){
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId,content,userId,userName,"","","");
        }else{
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId,content,userId,userName,ss[1],ss[0],ss[2]);
        }
        data.enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(String response) {
                super.showData(response);
                Toast.makeText(MyApplication.getContextObject(),response,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int ret, String result) {
                super.showData(ret, result);
                try {
                    Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                    int cu=position/5+1;
                    Log.e("sssssssss",position+"cu"+cu);
                    if(cu>1 || isLoadMore){
                        refresh(String.valueOf(cu));
                    }else {
                        httpPost(String.valueOf(cu));
                    }
                    // This runs right after the reload request is queued, before the reloaded page
                    // arrives.
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
