/*
 * Shows the user's albums as a three-column grid whose first cell is always a "create album"
 * entry, followed by one cell per album returned by the server. initData reads the token and user
 * id from the "user" preferences, installs the adapter with only that entry, and requests the
 * list; the response appends one IDName per album to mDataXc and keeps the raw albums in mList, so
 * display index i+1 always pairs with mList index i. Tapping cell 0 opens NewXCActivity, and
 * tapping any other cell opens XCXQActivity with that album's id. A long press asks for
 * confirmation, then sends a delete and removes the entry from both lists on success. An EventBus
 * message "xc" clears the grid back to the create entry and reloads it.
 */
package com.example.administrator.rjproject.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewXCActivity;
import com.example.administrator.rjproject.activity.XCXQActivity;
import com.example.administrator.rjproject.adapter.CollectAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.javabean.MyXc;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class XCFragment extends BaseFragment {
    @BindView(R.id.xc_recycler)
    LRecyclerView xcRecycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CollectAdapter mCollectAdapter;
    /**
     * Display list handed to the adapter; index 0 holds the create entry, so it always has one
     * more element than mList after a successful load.
     */
    private ArrayList<IDName> mDataXc;
    private String token;
    private String userId;
    /**
     * State and message of the latest delete response; showData resets them before each parse.
     */
    String result;
    int rstInt = 1;
    /**
     * Albums from the last successful load, replaced by each one; click handlers read
     * mList.get(position - 1).
     */
    private List<MyXc.ResultBean> mList;
    DialogCircle newDialog;
    private SharedPreferencesHelper shared;
    int width;
    int height;
    /**
     * Views inside the confirmation dialog; qd confirms the delete and qx cancels it.
     */
    TextView tv, qd, qx;
    /**
     * Adapter position of the last long-pressed cell, stored until the delete response arrives and
     * then used to remove that cell.
     */
    private int postion;

    @Override
    protected int getContentLayout() {
        // Registers for EventBus posts when the base class asks for the layout, so Event can fire;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        return R.layout.fragment_xc;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only "xc" triggers a reload. The list is cleared and the create entry re-added first,
        // because httpPost only appends, and without the clear every album would appear twice.
        if (event.getMessage().equals("xc")) {
            mDataXc.clear();
            mDataXc.add(new IDName("jiahao", "新建相册"));
            httpPost("album");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        // Unregisters only if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The order matters: token and userId must be read before httpPost uses them, and the
        // adapter must hold mDataXc before the callback appends to it. Any exception is printed
        // and leaves the grid partly set up.
        try {
            WidthHeight intance = new WidthHeight();
            width = intance.width();
            height = intance.height();
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            // The default 0 becomes "0" when no user id is stored.
            userId = shared.getSharedPreference("userid", 0).toString();
            mDataXc = new ArrayList<>();
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
            xcRecycler.setLayoutManager(layoutManager);
            mCollectAdapter = new CollectAdapter(getContext(), R.layout.history_item, "xc");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
            mDataXc.add(new IDName("jiahao", "新建相册"));
            mCollectAdapter.setDataList(mDataXc);
            xcRecycler.setAdapter(mLRecyclerViewAdapter);
            httpPost("album");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除相册相片
    private void doXcDelete(int alid) {
        RetrofitBean.getApi2().deleteAlbum("delalbums", token, alid + "").enqueue(new SimpleCallBack("删除相册相片") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                // Defaults in case the body does not parse: rstInt stays 1, so the failure branch
                // shows "删除失败".
                rstInt = 1;
                result = "删除失败";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    rstInt = jsonObject.getInt("state");
                    result = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A state of 0 means success; any other state shows the server's msg instead.
                    if (rstInt == 0) {
                        Toast.makeText(MyApplication.getContextObject(), "删除成功", Toast.LENGTH_LONG).show();
                        mDataXc.remove(postion);
                        // 列表首项为"新建相册"，相册数据下标需减一
                        mList.remove(postion - 1);
                        // Re-handing the list to the adapter redraws the grid without the removed
                        // cell.
                        mCollectAdapter.setDataList(mDataXc);
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), result, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void httpPost(String types) {

        // Requests the albums of userId using the given type string, the token and an empty last
        // argument.
        RetrofitBean.getApi2().getXc(types, token, userId, "").enqueue(new SimpleCallBack("相册列表") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    Gson gson = new Gson();
                    MyXc myXc = gson.fromJson(json, MyXc.class);
                    // On a nonzero state the server message is shown and both lists stay
                    // unchanged.
                    if (myXc.getState() != 0) {
                        Toast.makeText(MyApplication.getContextObject(), myXc.getMsg(), Toast.LENGTH_LONG)
                                .show();
                    } else {
                        mList = myXc.getResult();
                        for (int i = 0; i < mList.size(); i++) {
                            // Albums without a list_img get the marker string "fengmian" in place
                            // of an image value.
                            if (mList.get(i).getList_img() == null) {
                                mDataXc.add(new IDName("fengmian", mList.get(i).getTitle()));
                                mCollectAdapter.setDataList(mDataXc);
                            } else {
                                mDataXc.add(new IDName(mList.get(i).getList_img().toString(), mList.get(i).getTitle()));
                                mCollectAdapter.setDataList(mDataXc);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        // Both pull-to-refresh and load-more are off, so the grid reloads only through the "xc"
        // event.
        xcRecycler.setPullRefreshEnabled(false);
        xcRecycler.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intent = new Intent(getContext(), NewXCActivity.class);
                    startActivity(intent);
                } else {
                    // For example, tapping position 3 opens the album at mList index 2.
                    int alId = mList.get(position - 1).getAl_id();
                    Intent intent = new Intent(getContext(), XCXQActivity.class);
                    intent.putExtra("alId", alId);
                    startActivity(intent);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The create entry at position 0 cannot be deleted; for example, a long press on
                // position 2 stores 2 and deletes mList index 1.
                if (position != 0) {
                    postion = position;
                    int alId = mList.get(position - 1).getAl_id();
                    //删除
                    showPop(alId);
                }
            }
        });
    }

    private void showPop(int alid) {
        View view = View.inflate(getContext(), R.layout.pop_sctp, null);
        tv = (TextView) view.findViewById(R.id.tv);
        qd = (TextView) view.findViewById(R.id.qd);
        qx = (TextView) view.findViewById(R.id.qx);
        // width and height are halved and divided by three with integer division, in pixels. For
        // example, 720 × 1280 gives 360 and 426.
        newDialog = new DialogCircle(getContext(), width / 2, height / 3, view, R.style.dialog);
        // With cancelling disabled, the dialog closes only through qx or qd.
        newDialog.setCancelable(false);
        newDialog.show();

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is sent and the dialog closes at once; the outcome arrives later as a
                // toast.
                doXcDelete(alid);

                newDialog.dismiss();
            }
        });

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
