/*
 * Shows a paged feed of circle posts in an LRecyclerView, with a header holding the user's avatar,
 * and handles likes, comments and replies on its items. Every list load goes through message 0 of
 * mHandler, which calls httpPost with the current page; adapter item actions arrive as message 1
 * carrying an action string, and position1 records which row they apply to. httpPost either
 * replaces or appends rows depending on isLoadMore, keeping mData, the adapter and the isChecked
 * like-state map aligned by list index. After a like or comment succeeds, the page holding that
 * row is fetched again, either by refresh, which swaps matching posts in place, or by a full
 * reload.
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
 * Implementing NewCircleActivity.Listener lets the host activity force a reload through
 * listener().
 */
public class NewSchoolFragment extends BaseFragment implements NewCircleActivity.Listener {
    @BindView(R.id.class_cricle_recycler)
    LRecyclerView classCricleRecycler;
    private FindAdapter mFindAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Passed to every refreshComplete call on the recycler.
     */
    private final static int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Static, so the count is shared by all instances of this fragment; it holds the running
     * number of loaded posts, is reset to 0 on each fresh load, and load-more stops once it
     * reaches TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;
    /**
     * Mirrors the adapter's rows; its indices are the keys used in isChecked and the position1
     * values handed back by the adapter.
     */
    private ArrayList<Circle.ResultBean> mData;
    private XCRoundImageView classCriclePhoto;
    private String token;
    private SharedPreferencesHelper shared;
    private String type;
    private String type_id;
    private Call<ResponseBody> data;
    private String imagePath;
    /**
     * Starts at 0 and is reset to 0 before a fresh request; after a fresh response it becomes 1,
     * and each load-more increments it before requesting, so the first load-more asks for page 2.
     */
    int page = 0;
    private PlDialog dialog;
    // 回复点赞
    private String userId, userName;
    /**
     * Row index of the latest adapter action, written in setListener before message 1 is sent and
     * read later by the handler and by the dialog callbacks.
     */
    private int position1;
    private OnButtonClick onButtonClick;
    /**
     * False means the next list response replaces all rows and resets the counters; true means it
     * is appended.
     */
    private boolean isLoadMore = false;
    /**
     * Number of mData rows already recorded in isChecked, so each response only adds entries for
     * the new rows.
     */
    private int num = 0;


    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void listener() {
        isLoadMore = false;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and the fragment registers itself as that activity's listener.
        NewCircleActivity newCircleActivity = (NewCircleActivity) activity;
        newCircleActivity.setLinstenr(this);
    }

    /**
     * Receives the list-load requests and item actions as messages: what 0 loads a page, what 1
     * handles an action string in obj, and -3 only reaches the refreshComplete call after the
     * switch.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case -3:
                    break;
                case 0:
                    // A fresh load always restarts from page 0, while load-more keeps the page
                    // already incremented by onLoadMore.
                    if (!isLoadMore) {
                        page = 0;

                    }
                    httpPost(String.valueOf(page));
                    // Returning skips refreshComplete below; for case 0 it is called by the
                    // response callbacks instead.
                    return;
                case 1:
                    // The action string is "dianzan", "pinglun" followed by '#'-separated fields,
                    // or "huifu" followed by '#'-separated fields whose first one is the name
                    // being replied to.
                    String obj = (String) message.obj;
                    if (obj.equals("dianzan")) {
                        // userId holds the stored id as a string ("0" if none was saved), so it is
                        // compared with the post's user_id turned into a string; a user liking
                        // their own post only gets a toast.
                        if (userId.equals(mData.get(position1).getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            dianzan(mData.get(position1).getDy_id() + "", position1);
                        }

                    } else if (obj.startsWith("pinglun")) {
                        // pinglun
                        final String pinStr = obj.replace("pinglun", "");
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String data) {
                                String[] ss = pinStr.split("#");
                                // For a plain comment ("pl"), pinglun ignores the split fields and
                                // sends empty reply values.
                                pinglun("pl", ss, mData.get(position1).getDy_id() + "", data, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    } else if (obj.startsWith("huifu")) {
                        // pinglun reads s[0], s[1] and s[2] for a reply, so the text after "huifu"
                        // needs at least three '#'-separated fields or that call throws
                        // ArrayIndexOutOfBoundsException.
                        final String[] s = obj.replace("huifu", "").split("#");
                        dialog = new PlDialog("回复" + s[0] + "：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String data) {
                                pinglun("hf", s, mData.get(position1).getDy_id() + "", data, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    }

                    break;
                default:
                    return;
            }

            // Reached only for what -3 and 1, since case 0 and default return early.
            classCricleRecycler.refreshComplete(REQUEST_COUNT);
            classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                @Override
                public void reload() {
                }
            });
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_class_cricle;
    }

    @Override
    protected void initView() {
        try {
            //空间头像
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            // The default is 0, so userId becomes "0" when no id was saved.
            userId = shared.getSharedPreference("userid", 0).toString();
            userName = shared.getSharedPreference("name", "").toString();
            type = shared.getSharedPreference("type", "").toString();
            // "学生" maps to student and "老师" to teacher; any other value, including an empty one,
            // maps to parent, and the result is sent as type_id with every list request.
            if (type.equals("学生")) {
                type_id = "student";
            } else if (type.equals("老师")) {
                type_id = "teacher";
            } else {
                type_id = "parent";
            }
            // The helper is replaced with one for the "toChat" preferences, so from here on shared
            // reads that store rather than "user".
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
            imagePath = shared.getSharedPreference("logourl1", "").toString();
            // The header view is inflated without a parent and then added to the wrapping adapter
            // as its header.
            View view = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.class_cricle_top, null, false);
            classCriclePhoto = (XCRoundImageView) view.findViewById(R.id.class_cricle_photo);
            classCriclePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MyApplication.getContextObject(), GRZLActivity.class));
                }
            });
            Glide.with(MyApplication.getContextObject()).load(imagePath).asBitmap()
                    .placeholder(R.mipmap.photo).into(classCriclePhoto);
            mData = new ArrayList<>();
            classCricleRecycler.setHasFixedSize(true);

            // isChecked and isChecked2 are field initializers, so they already exist when they are
            // passed here.
            mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle", isChecked, isChecked2);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
            mLRecyclerViewAdapter.addHeaderView(view);

            // 网格布局代替一般布局
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
            classCricleRecycler.setLayoutManager(manager);
            classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void setListener() {
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String type) {
                // Stored before posting the message, because the handler runs later and reads
                // position1 rather than the message.
                position1 = position;
                Message message = new Message();
                message.obj = type;
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });

        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 实现刷新
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before sending message 0, and case 0 leaves it unchanged
                // when isLoadMore is true.
                isLoadMore = true;
                page++;

                // Once the cumulative count reaches 1000, no more requests are made and the footer
                // shows no more data.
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

                // Posts with dytype 1 open the detail screen with their post and user ids; every
                // other type opens the files screen with the post content.
                if (mData.get(position).getDytype() == 1) {
                    Intent intent = new Intent(MyApplication.getContextObject(), XQActivity.class);
                    intent.putExtra("dyid", mData.get(position).getDy_id() + "");
                    intent.putExtra("pluserid", mData.get(position).getUser_id() + "");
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
                    // Resumes Glide image loads on every scroll event; any exception, such as one
                    // from a missing context, is only printed.
                    Glide.with(getContext()).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 点赞收藏
     */

    public void httpPost(String pagez, final int currentPosition, int i) {

        // The position and i are sent as strings, and i is passed for two parameters; the success
        // callback only logs the position and shows the server's msg.
        Call<ResponseBody> data = RetrofitBean.getApi2().getPyq(pagez, token, "", "", currentPosition + "",
                i + "", i + "");
        data.enqueue(new SimpleCallBack("点赞收藏") {
            @Override
            protected void showData(String t) {
                super.showData(t);
            }


            @Override
            protected void showData(int responseCode, String result) {
                super.showData(responseCode, result);
                Gson gson = new Gson();
                Log.e("dyId", "" + currentPosition);
                Bean bean = gson.fromJson(result, Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Maps a row index to that post's like state as a string; dianzan toggles it between "1" and
     * "0". Both maps are cleared on each fresh load.
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    public Map<Integer, String> isChecked2 = new HashMap<>();

    /**
     * 动态(圈子)列表
     */

    public void httpPost(String currentPage) {

        Call<ResponseBody> data = RetrofitBean.getApi2().
                getCircle("circle_index",
                        token, "5", currentPage + "",
                        "2", "",
                        "",
                        "", type_id);

        data.enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String t) {
                super.showData(t);

                try {
                    if (!isLoadMore) {
                        mData.clear();

                        mFindAdapter.setDataList(mData);

                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    } else {
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }

                    //如果要显示正在加载或者到底没有下一页了，就不要刷新完成了，不然会有跳动，当然，这看你业务需求
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void showData(int responseCode, String s) {
                super.showData(responseCode, s);
                try {

                    Gson gson = new Gson();
                    Circle circle = gson.fromJson(s, Circle.class);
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

                    // An empty page with rows already shown marks the end of the list; an empty
                    // first page leaves the flag unchanged.
                    if (circle.getResult().size() < 1 && mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }

                    // Only rows from num onward are recorded. For example, a first page of 5 fills
                    // keys 0 to 4 and sets num to 5, and a second page of 5 then fills keys 5 to 9
                    // and sets num to 10.
                    for (int i = num; i < mData.size(); i++) {
                        isChecked.put(i, mData.get(i).getZanstate() + "");
                    }
                    num = mData.size();

                    mFindAdapter.addAll(circle.getResult());

                    mCurrentCounter += circle.getResult().size();

                    //如果要显示正在加载或者到底没有下一页，就不要刷新完成了，不然会有跳动，当然，这看你业务需求
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }

            }
        });

    }

    /**
     * 刷新动态(圈子)列表
     */

    public void refresh(String currentPage) {

        Log.e("currentPage", currentPage + "sss");

        Call<ResponseBody> data = RetrofitBean.getApi2().
                getCircle("circle_index",
                        token, "5", currentPage + "",
                        "2", "",
                        "",
                        "", type_id);

        data.enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String t) {
                super.showData(t);

                try {
                    if (!isLoadMore) {
                        mData.clear();

                        mFindAdapter.setDataList(mData);

                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter = 0;
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
                    }

                    //如果要显示正在加载或者到底没有下一页了，就不要刷新完成了，不然会有跳动，当然，这看你业务需求
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void showData(int responseCode, String s) {
                super.showData(responseCode, s);
                try {

                    Gson gson = new Gson();
                    Circle circle = gson.fromJson(s, Circle.class);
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

                    // mData has not changed since the reset above, so this adds entries only if
                    // num is behind the current row count.
                    for (int i = num; i < mData.size(); i++) {
                        isChecked.put(i, mData.get(i).getZanstate() + "");
                    }
                    num = mData.size();

                    // 用新数据替换同一动态的旧条目
                    for (int i = 0; i < mData.size(); i++) {
                        for (int j = 0; j < circle.getResult().size(); j++) {
                            if (mData.get(i).getDy_id() == circle.getResult().get(j).getDy_id()) {
                                mData.remove(i);
                                mData.add(i, circle.getResult().get(j));
                                mFindAdapter.setDataList(mData);
                            }
                        }
                    }
                    mLRecyclerViewAdapter.notifyDataSetChanged();

                    //如果要显示正在加载或者到底没有下一页了，就不要刷新完成了，不然会有跳动，当然，这看你业务需求
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }

            }
        });

    }

    /**
     * 点赞
     */

    public void dianzan(String dy_id, final int position1) {

        Call<ResponseBody> data = RetrofitBean.getApi2().dianZan("dianzan", token, dy_id);

        data.enqueue(new SimpleCallBack("点赞") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
            }


            @Override
            protected void showData(int responseCode, String result) {
                super.showData(responseCode, result);
                try {
                    Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                    // isChecked.get returns null for a position that was never recorded, and the
                    // resulting NullPointerException is caught and printed below, so no page is
                    // fetched again.
                    if (isChecked.get(position1).equals("1")) {
                        isChecked.put(position1, "0");
                    } else {
                        isChecked.put(position1, "1");
                    }

                    // 每页5条，算出该条所在的页
                    final int cu = position1 / 5 + 1;

                    Log.e("sssssssss", position1 + "cu" + cu);
                    // Page 2 or later, or any like made after a load-more, is merged through
                    // refresh; a page-1 like made after a fresh load reloads the whole list
                    // through httpPost.
                    if (cu > 1 || isLoadMore) {
                        refresh(String.valueOf(cu));
                    } else {
                        httpPost(String.valueOf(cu));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 评论
     */

    private void pinglun(String type, final String[] ss, final String dyId, String pinglunStr, final int position) {
        Call<ResponseBody> data = null;
        if (type.equals("pl")) {
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId, pinglunStr, userId, userName, "", "", "");
        } else {
            data = RetrofitBean.getApi2().pinglun("pinglun", token, dyId, pinglunStr, userId, userName, ss[1], ss[0], ss[2]);
        }

        data.enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(String t) {
                super.showData(t);
                Toast.makeText(MyApplication.getContextObject(), t, Toast.LENGTH_SHORT).show();
            }


            @Override
            protected void showData(int responseCode, String result) {
                super.showData(responseCode, result);
                try {
                    Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                    // Uses the same 5-posts-per-page mapping as dianzan to choose which page to
                    // fetch again.
                    final int cu = position / 5 + 1;

                    Log.e("sssssssss", position + "cu" + cu);
                    if (cu > 1 || isLoadMore) {
                        refresh(String.valueOf(cu));
                    } else {
                        httpPost(String.valueOf(cu));
                    }


                    // Runs right after the request is queued, before the fetched page arrives.
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isLoadMore = false;
            classCricleRecycler.setNoMore(false);
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Callback type with an action string and a row position; setOnButtonClick stores an instance
     * of it.
     */
    public interface OnButtonClick {
        void onClick(String type, int postion);
    }
}
