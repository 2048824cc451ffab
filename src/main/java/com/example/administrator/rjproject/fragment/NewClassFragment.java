/*
 * Shows a paged list of circle posts in an LRecyclerView below a header holding the user's photo,
 * and sends dianzan, comment and reply requests for those posts. Every list load goes through
 * message 0 of mHandler, which calls httpPost with page; page is reset to 1 unless isLoadMore is
 * set. Pull-to-refresh, load-more, the activity's listener() callback and the fragment becoming
 * visible all post that message. Adapter actions arrive as message 1 after position1 is set. After
 * a successful dianzan or comment, the page that holds position1 is fetched again. mData,
 * isChecked, num, page and mCurrentCounter are shared by all these callbacks and are reset on a
 * fresh load.
 */
package com.example.administrator.rjproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.FilesActivity;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.example.administrator.rjproject.activity.NewCircleActivity;
import com.example.administrator.rjproject.activity.XQActivity;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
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

/**
 * Registers itself with NewCircleActivity in onAttach, so the activity can force a first-page
 * reload through listener().
 */
public class NewClassFragment extends BaseFragment implements NewCircleActivity.Listener {


    @BindView(R.id.class_cricle_recycler)
    LRecyclerView classCricleRecycler;
    /**
     * Page number for the next request; the handler resets it to 1 for non-load-more loads, and
     * onLoadMore increments it before posting.
     */
    int page=1;
    private PlDialog dialog;
    /**
     * Posts held by the fragment, indexed by the positions that FindAdapter and the item click
     * listener pass back; those indexes are also the keys of isChecked.
     */
    private ArrayList<Circle.ResultBean> mData;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Photo URL for the header, read from the "toChat" preferences store.
     */
    private String imagePath;
    /**
     * Stored as text (default 0), so that it can be compared as a string with each post's user_id.
     */
    private String userId;
    private String userName;
    private FindAdapter mFindAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private XCRoundImageView classCriclePhoto;
    /**
     * Passed to every refreshComplete call on the recycler.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Number of mData entries already copied into isChecked, so each load fills only the new
     * indexes; e.g. if the first load returned 5 posts, num is 5 and the next appended page fills
     * keys 5 onward.
     */
    private int num=0;
    /**
     * Chooses between replacing the list (false) and appending to it (true) in the handler and in
     * every showData callback.
     */
    private boolean isLoadMore=false;
    /**
     * Maps a list index to that post's zanstate as a string; dianzan flips the entry between "1"
     * and "0".
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    /**
     * Passed to FindAdapter along with isChecked and cleared together with it on every fresh load.
     */
    public Map<Integer, String> isChecked2 = new HashMap<>();
    /**
     * Index of the post targeted by the last adapter action; it is set before message 1 is posted
     * and read later by the handler and the dialog callbacks.
     */
    private int position1;
    private String type;
    private OnButtonClick onButtonClick;
    private String type_id;
    private Call<ResponseBody> data;
    /**
     * Static, so all instances share it; it counts the posts loaded since the last fresh load and
     * is checked against TOTAL_COUNTER in onLoadMore.
     */
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    public NewClassFragment() {
    }
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
    public interface OnButtonClick {
        void onClick(String s, int position);
    }
    /**
     * Called by NewCircleActivity; clears isLoadMore so that the handler requests page 1.
     */
    @Override
    public void listener() {
        isLoadMore = false;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((NewCircleActivity)activity).setLinstenr(this);
    }

    /**
     * Runs loads and item actions through messages: 0 fetches a page, 1 handles an action string
     * from the adapter, and -3 stops the refresh indicator.
     */
    private WeakHandler mHandler = new WeakHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only a non-load-more request resets the page; load-more keeps the value that
                    // onLoadMore already incremented.
                    if (!isLoadMore) {
                        page = 1;
                    }
                    httpPost(String.valueOf(page));
                    break;
                case 1:
                    String s = (String) msg.obj;
                    // An action string is either exactly "dianzan" or a "pinglun" or "huifu"
                    // prefix followed by fields separated by '#'.
                    if (s.equals("dianzan")) {
                        // Compares the two ids as strings; for the user's own post it shows a
                        // toast and sends no request.
                        if (userId.equals("" + mData.get(position1).getUser_id())) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            dianzan("" + mData.get(position1).getDy_id(), position1);
                        }
                    } else if (s.startsWith("pinglun")) {
                        // Removes the prefix; for the "pl" type, pinglun ignores the split fields
                        // and sends empty strings in their place.
                        final String pinStr = s.replace("pinglun", "");
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String str) {
                                String s[] = pinStr.split("#");
                                pinglun("pl", s, "" + mData.get(position1).getDy_id(), str, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    } else if (s.startsWith("huifu")) {
                        // s1[0] goes into the dialog title, and pinglun sends s1[0], s1[1] and
                        // s1[2] for a reply, so the string needs at least three fields after the
                        // prefix.
                        final String[] s1 = s.replace("huifu", "").split("#");
                        dialog = new PlDialog("回复" + s1[0] + "：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String a) {
                                pinglun("hf", s1, "" + mData.get(position1).getDy_id(), a, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");

                    }
                    break;
                case -3:
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                    break;

            }
        }
    };
    /**
     * Reads the session from preferences, builds the header and the adapter chain, then posts the
     * first load; if any step throws, the exception is printed and the steps after it do not run.
     */
    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            userId = shared.getSharedPreference("userid", 0).toString();
            userName = shared.getSharedPreference("name", "").toString();
            type = shared.getSharedPreference("type", "").toString();
            // Any type other than the two matched values, including the empty default, maps to
            // "parent".
            if (type.equals("学生")) {
                type_id = "student";
            } else if (type.equals("老师")) {
                type_id = "teacher";
            } else {
                type_id = "parent";
            }
            // Reassigns shared to the "toChat" store; the "user" store is not read again
            // afterwards.
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
            imagePath = shared.getSharedPreference("logourl1", "").toString();

            // Inflated without a parent and added below as a header of LRecyclerViewAdapter, so it
            // scrolls with the list.
            View top = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.class_cricle_top, null, false);
            classCriclePhoto = (XCRoundImageView)top.findViewById(R.id.class_cricle_photo);
            classCriclePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyApplication.getContextObject(),GRZLActivity.class));
                }
            });

            Glide.with(MyApplication.getContextObject()).load(imagePath).asBitmap().placeholder(R.mipmap.photo).into(classCriclePhoto);
            mData = new ArrayList<>();
            classCricleRecycler.setHasFixedSize(true);
            // Passes the fragment's own isChecked and isChecked2 map objects, so the entries this
            // fragment puts and clears are in the maps the adapter holds.
            mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle", isChecked,isChecked2);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
            mLRecyclerViewAdapter.addHeaderView(top);
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, 1, false);
            classCricleRecycler.setLayoutManager(manager);
            classCricleRecycler.setAdapter(mLRecyclerViewAdapter);

            // First load; isLoadMore is still false, so the handler requests page 1.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_class_cricle;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    /**
     * Uses mFindAdapter and mLRecyclerViewAdapter, so initView must already have created them.
     */
    @Override
    protected void setListener() {
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override

            public void delete(int a, String s) {
                // Stores the index before posting, because the handler reads position1 instead of
                // reading it from the message.
                position1 = a;
                Message msg = new Message();
                msg.obj = s;
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });

        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);

            }
        });
        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page is incremented before the limit check, so it advances even when the request
                // is not sent.
                page++;

                // Requests stop once 1000 posts have been counted since the last fresh load.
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
                // dytype 1 opens XQActivity with the post id and author id as strings; any other
                // type opens FilesActivity with the post content.
                if (mData.get(position).getDytype() == 1) {
                    Intent intent = new Intent(MyApplication.getContextObject(), XQActivity.class);
                    intent.putExtra("dyid", "" + mData.get(position).getDy_id());
                    intent.putExtra("pluserid", "" + mData.get(position).getUser_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.getContextObject(), FilesActivity.class);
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
                    // Resumes Glide requests on every scroll; getContext() is used here, and any
                    // exception is printed.
                    Glide.with(getContext()).resumeRequests();
                }catch (Exception e){
                   e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Requests page currentPage with "5" as an argument, the same number that dianzan and pinglun
     * divide a position by to find its page.
     */
    public void httpPost(final String currentPage){
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", currentPage + "", "1", "", "", "", type_id)
                .enqueue(new SimpleCallBack<String>("朋友圈列表") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                try {
                    if(!isLoadMore){
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    }else {
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                    }
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int result, String t) {
                super.showData(result, t);
                try {
                    Gson gson = new Gson();
                    // Parses the whole response into Circle; if this or any later step throws,
                    // refreshComplete still runs in the catch block.
                    Circle circle = gson.fromJson(t, Circle.class);
                    // A fresh load resets every piece of shared paging state before the new page
                    // is added.
                    if (!isLoadMore) {
                        mData.clear();
                        mFindAdapter.clear();
                        page = 1;
                        mCurrentCounter = 0;
                        isChecked.clear();
                        isChecked2.clear();
                        num = 0;
                    }

                    mData.addAll(circle.getResult());
                    // An empty page marks the end of data only when something is already listed,
                    // so an empty first load leaves load-more enabled.
                    if (circle.getResult().size() < 1 && mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }

                    // Copies zanstate only for the new indexes; e.g. with num 5 and 10 posts now
                    // in mData, keys 5 to 9 are filled.
                    for (int i = num; i < mData.size(); i++) {
                        isChecked.put(i, "" + mData.get(i).getZanstate());
                    }

                    num = mData.size();
                    // The adapter gets the same new posts appended separately, in addition to the
                    // fragment's mData.
                    mFindAdapter.addAll(circle.getResult());
                    mCurrentCounter += circle.getResult().size();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }
            }
        });
    }

    /**
     * Sends the request for post id s; on success it shows the server message, flips the stored
     * state and reloads the page that holds position1.
     */
    public void dianzan(String s, final int position1) {
        RetrofitBean.getApi2().dianZan("dianzan", token, s).enqueue(new SimpleCallBack<String>("点赞") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int result, String t) {
                super.showData(result, t);
                try {
                    Gson gson = new Gson();
                    Bean bean = gson.fromJson(t, Bean.class);
                    Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();

                    // Flips the stored state; any value other than "1" becomes "1".
                    if (isChecked.get(position1).equals("1")) {
                        isChecked.put(position1, "0");
                    } else {
                        isChecked.put(position1, "1");
                    }
                    // Example: index 7 gives page 2 and goes through refresh; index 3 gives page 1
                    // and goes through httpPost unless more pages are loaded.
                    int currentPage = position1 / 5+1;
                    if (currentPage > 1 || isLoadMore) {
                        refresh(String.valueOf(currentPage));
                    } else {
                        httpPost(String.valueOf(currentPage));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For "pl" the reply fields are sent empty; otherwise s1[1], s1[0] and s1[2] are sent in that
     * order.
     */
    private void pinglun(String type, String[] s1, String dyId, String plValue, final int position1) {
        Call<ResponseBody> data ;
        if (type.equals("pl")) {
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId, plValue, userId, userName, "", "", "");
        } else {
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId, plValue, userId, userName, s1[1], s1[0], s1[2]);
        }

        data.enqueue(new SimpleCallBack<String>("评论") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int result, String t) {
                super.showData(result, t);
                try {
                    Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                    // Same page formula as in dianzan; e.g. position1 12 gives page 3 and goes
                    // through refresh.
                    int currentPage = position1 / 5+1;
                    if (currentPage > 1 || isLoadMore) {
                        refresh(String.valueOf(currentPage));
                    } else {
                        httpPost(String.valueOf(currentPage));
                    }
                    // Runs as soon as the reload has been queued, before its result arrives.
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * Fetches one page again and replaces each mData entry whose dy_id matches a returned post;
     * returned posts that are not already listed are not added.
     */
    public void refresh(final String currentPage) {
        Log.e("currentPage",currentPage+"sss");
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", currentPage + "", "1", "", "", "", type_id)
                .enqueue(new SimpleCallBack<String>("朋友圈列表") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                try {
                    if(!isLoadMore){
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    }else {
                        Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
                    }
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int result, String t) {
                super.showData(result, t);
                try {
                    Gson gson = new Gson();
                    Circle circle = gson.fromJson(t, Circle.class);
                    if (!isLoadMore) {
                        mData.clear();
                        mFindAdapter.clear();
                        page = 1;
                        mCurrentCounter = 0;
                        isChecked.clear();
                        isChecked2.clear();
                        num = 0;
                    }
                    if (circle.getResult().size() < 1 && mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }


                    for (int i = num; i < mData.size(); i++) {
                        isChecked.put(i, "" + mData.get(i).getZanstate());
                    }

                    num = mData.size();

                    //刷新原有的数据
                    for (int i = 0; i < mData.size() ; i++) {
                        for (int j = 0; j < circle.getResult().size(); j++) {
                            // Replaces the matched entry at the same index i, so the list order
                            // and its isChecked keys stay as they were.
                            if(mData.get(i).getDy_id()==circle.getResult().get(j).getDy_id()){
                                mData.remove(i);
                                mData.add(i,circle.getResult().get(j));
                                mFindAdapter.setDataList(mData);
                            }
                        }
                    }
                    // Notifies once, after all replacements are done.
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }
            }
        });
    }

    /**
     * When the fragment becomes visible again, clears the end-of-data flag and reloads from page
     * 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isLoadMore=false;
            classCricleRecycler.setNoMore(false);
            mHandler.sendEmptyMessage(0);
        }
    }

}
