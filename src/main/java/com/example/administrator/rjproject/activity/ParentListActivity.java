/*
 * Lists one category of items, named by the "object" extra, page by page for the teacher or
 * student flag read from the "user" preferences. Every request goes through message 0 on mHandler.
 * A refresh (isLoadMore false) first resets page to 1 and empties both mData and the adapter,
 * while load more raises page and appends. Each response adds the same items twice, as Products
 * into mData and as raw results into mParentAdapter. Item clicks index mData by position, so the
 * two lists must stay in step.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.ParentAdapter;
import com.example.administrator.rjproject.adapter.Product;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.ParentXtList;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.DownloadUtils;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ParentListActivity extends BaseActivity {

    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ParentAdapter mParentAdapter;
    private String type;
    private String flag;
    private Call<ResponseBody> data;
    private String object;
    /**
     * True while the pending request is a load-more. It decides whether message 0 resets the list
     * and whether a failure rolls page back.
     */
    private boolean isLoadMore = false;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Products in step with the adapter's rows, used only to look up the clicked item's fileUrl,
     * title and from fields.
     */
    private List<Product> mData;
    /**
     * Page number sent with each request; it starts at 1 and goes back to 1 on every refresh.
     */
    int page = 1;
    TextView tv, qd, qx;
    /**
     * Screen size in pixels, read once in initData and used to size the download dialog.
     */
    int width;
    int height;
    DialogCircle newDialog;
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Example: after pages 1 and 2 have loaded, a pull-to-refresh sets page back to 1
                // and empties both lists before fetching, so no rows are duplicated.
                if (!isLoadMore) {
                    page = 1;
                    mData.clear();
                    mParentAdapter.clear();
                }
                httpPost();
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_parent_list;
    }

    @Override
    public void initData() {
        try {
            //获取屏幕宽高
            WindowManager wm = this.getWindowManager();
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
            mShared = new SharedPreferencesHelper(this, "user");
            // Unlike ParentActivity, the audience comes from the stored "type" preference, not an
            // intent extra; only the exact teacher string selects teacher.
            type = mShared.getSharedPreference("type", "").toString();
            if (type.equals("老师")) {
                flag = "teacher";
            } else {
                flag = "student";
            }
            object = getIntent().getStringExtra("object");

            mData = new ArrayList<>();
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 6, GridLayoutManager.VERTICAL, false);
            parentRecycler.setLayoutManager(layoutManager);
            mParentAdapter = new ParentAdapter(this, R.layout.parent_item, object);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
            parentRecycler.setAdapter(mLRecyclerViewAdapter);
            // Starts the first load; isLoadMore is false, so this also runs the reset with page 1.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        parentRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        parentRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page is raised before the request so httpPost asks for the next page; the error
                // path undoes this.
                page++;
                mHandler.sendEmptyMessage(0);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category picks the target. News opens the url in ParentWebActivity, docs in
                // OfficeViewActivity, and videos in VideoPlayActivity along with title and from.
                // Any other value offers a download.
                if (object.equals("news")){
                    Intent intent = new Intent(MyApplication.getContextObject(), ParentWebActivity.class);
                    intent.putExtra("yun_url", mData.get(position).fileUrl);
                    startActivity(intent);
                }else if (object.equals("docs")){
                    Intent intent = new Intent(MyApplication.getContextObject(), OfficeViewActivity.class);
                    intent.putExtra("fileUrl", mData.get(position).fileUrl);
                    startActivity(intent);
                }else if (object.equals("videos")){
                    Intent intent = new Intent(MyApplication.getContextObject(), VideoPlayActivity.class);
                    intent.putExtra("fileUrl",mData.get(position).fileUrl);
                    intent.putExtra("title",mData.get(position).title);
                    intent.putExtra("from",mData.get(position).from);
                    startActivity(intent);

                }else {
                    // Only one download runs at a time: while DownloadUtils reports one in
                    // progress, the click just shows a toast.
                    if (DownloadUtils.isDowning) {
                        Toast.makeText(MyApplication.getContextObject(), "有文件正在下载，请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        showPop(mData.get(position).fileUrl);
                    }
                }
            }
        });
    }

    private void httpPost() {
        // The query carries the flag, the category in object and the page number as a string.
        data = RetrofitBean.getApi2().getParentXt("getxuetang_one_type", flag,"20", object, page+"","");
        SimpleCallBack simpleCallBack = new SimpleCallBack("孺智学堂更多页") {
            @Override
            protected void showData(int status, String jsonString) {
                super.showData(status, jsonString);
                try {
                    ParentXtList parentXtList = new Gson().fromJson(jsonString, ParentXtList.class);
                    // Results are appended to mData in response order before the same list goes to
                    // the adapter.
                    for (ParentXtList.ResultBean resultBean : parentXtList.getResult()) {
                        mData.add(new Product(resultBean.getId() + "",
                                resultBean.getPostTitle(),
                                resultBean.getPostExcerpt(),
                                resultBean.getPostSource(),
                                resultBean.getListimg(),
                                "videos",
                                resultBean.getPostHits() + "",
                                resultBean.getYunUrl()));
                    }
                    mParentAdapter.addAll(parentXtList.getResult());
                    // parentRecycler is set to null by the binding's unbind, so a response that
                    // arrives after that skips ending the refresh.
                    if (parentRecycler != null) {
                        parentRecycler.refreshComplete(20);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (parentRecycler != null) {
                        parentRecycler.refreshComplete(20);
                    }
                }
            }

            @Override
            protected void showData(String errorMsg) {
                super.showData(errorMsg);
                toastLong(errorMsg);
                // Example: a failed load-more from page 2 had raised page to 3; it drops back to
                // 2, so the next attempt asks for page 3 again.
                if (isLoadMore) {
                    page--;
                }
                if (parentRecycler != null) {
                    parentRecycler.refreshComplete(20);
                }
            }
        };
        data.enqueue(simpleCallBack);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks before downloading url, using a dialog that the back key or an outside touch can't
     * cancel, so only the confirm or cancel view closes it.
     */
    private void showPop(final String url) {
        View outerView = View.inflate(this, R.layout.zf_pop, null);
        tv = (TextView) outerView.findViewById(R.id.tv);
        qd = (TextView) outerView.findViewById(R.id.qd);
        qx = (TextView) outerView.findViewById(R.id.qx);
        // Sized at half the screen width and a third of its height, in pixels;
        // for example, a width of 1080 goes in as 540.
        newDialog = new DialogCircle(this, width / 2, height / 3, outerView, R.style.dialog);
        newDialog.setCancelable(false);
        tv.setText("确认下载文件吗?");
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts the download for the captured url and closes the dialog.
                DownloadUtils.downloadFile(url);
                newDialog.dismiss();
            }
        });
        newDialog.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
    }
}
