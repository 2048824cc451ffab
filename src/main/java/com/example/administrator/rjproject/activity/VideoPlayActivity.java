/*
 * Plays a video passed in the intent and lists further videos below it that can be picked to
 * replace it. initData reads the URL, title and source, builds a three-column list and sends
 * message 0 to the handler, which runs httpPost. The reply fills both mData, used for playback on
 * click, and the adapter, used for display, in the same order, so one position indexes both.
 * Playback is released on pause, and the player gets first chance at a back press.
 */
package com.example.administrator.rjproject.activity;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.Product;
import com.example.administrator.rjproject.adapter.VideoAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.ParentXtList;
import com.example.administrator.rjproject.utils.JCVideoPlayer;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    @BindView(R.id.player_list_video)
    JCVideoPlayer playerListVideo;
    private VideoAdapter mParentAdapter;
    /**
     * Either "teacher" or "student", chosen from the stored type and sent as a request parameter.
     */
    private String flag;
    private String type;
    private Call<ResponseBody> data;
    /**
     * Products built from the reply in adapter order; the item click handler reads fileUrl, title
     * and source from it by position.
     */
    private List<Product> mData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String title = "";
    private String fileUrl = "";

    @Override
    public void initData() {
        try {
            playerListVideo.backButton.setVisibility(View.GONE);
            playerListVideo.tinyBackImageView.setVisibility(View.GONE);
            fileUrl = getIntent().getStringExtra("fileUrl");
            title = getIntent().getStringExtra("title");
            nameTv.setText(title);
            from.setText("来源:" + getIntent().getStringExtra("from"));
            mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            type = mShared.getSharedPreference("type", "").toString();
            if (type.equals("老师")) flag = "teacher";
            else flag = "student";
            mData = new ArrayList<Product>();
            // Grid of three columns for the video list.
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 3, 1, false);
            parentRecycler.setLayoutManager(manager);
            DividerDecoration divider = new DividerDecoration.Builder(this)
                    .setHeight(R.dimen.dp_1)
                    .setColorResource(R.color.line_color)
                    .build();
            parentRecycler.addItemDecoration(divider);
            mParentAdapter = new VideoAdapter(this, R.layout.video_item, "videos");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
            parentRecycler.setAdapter(mLRecyclerViewAdapter);
            // Message 0 makes the handler call httpPost.
            mHandler.sendEmptyMessage(0);           //请求更多页面
            // These static settings make every player use sensor landscape in both fullscreen and
            // normal mode.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // Autoplay happens only when a URL was passed; performClick goes through the player's
            // own start-button path.
            if (!TextUtils.isEmpty(fileUrl)) {
                playerListVideo.setUp(fileUrl, 1, "");
                playerListVideo.startButton.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {
        // Pull-refresh and load-more are both off, so the list shows only the one reply fetched in
        // initData.
        parentRecycler.setLoadMoreEnabled(false);
        parentRecycler.setPullRefreshEnabled(false);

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
     * Only what == 0 is handled; other messages are ignored.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost();
                    break;
            }
        }
    };

    private void httpPost() {
        data = RetrofitBean.getApi2().
                getParentXt("getxuetang_one_type", flag, "9", "videos", "1", "");
        SimpleCallBack callBack = new SimpleCallBack("示例课堂更多页") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                try {
                    Gson gson = new Gson();
                    final ParentXtList parent = gson.fromJson(result, ParentXtList.class);
                    // Each result becomes a Product, with id and hit count turned into strings.
                    for (ParentXtList.ResultBean video : parent.getResult()) {
                        mData.add(new Product("" + video.getId(), video.getPostTitle(), video.getPostExcerpt(), video.getPostSource(), video.getListimg(), "videos", "" + video.getPostHits(), video.getYunUrl()));
                    }
                    // The adapter gets the raw results, while mData holds Products in the same
                    // order, keeping positions aligned.
                    mParentAdapter.addAll(parent.getResult());
                    parentRecycler.refreshComplete(10);
                    // The listener is set again on each reply, replacing any earlier one.
                    mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // The list item's fileUrl, title and source replace what the player
                            // was showing.
                            playerListVideo.setUp(mData.get(position).fileUrl, 1, "");
                            nameTv.setText(mData.get(position).title);
                            from.setText("来源:" + mData.get(position).from);
                            // startVideo begins playback of the source just set up.
                            playerListVideo.startVideo();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    toastLong("数据解析失败");
                }
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                toastLong(msg);
            }
        };
        data.enqueue(callBack);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handles the press itself, and then the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases every player.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_video_play;
    }

}
