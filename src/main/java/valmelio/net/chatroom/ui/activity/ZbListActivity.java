/*
 * Shows a paged grid of courses, four per row and eight per page, filtered by course type and
 * optionally by subject or search text. Intent extras supply the type, the starting subject and
 * the subject list, and the subject list becomes a row of radio buttons. Requests go through
 * ZbListPresenter, and results come back in handleMessage, which replaces the grid on page 1 and
 * appends on later pages. The fields page, mSid and mFind are shared state: refresh, load-more,
 * search and subject changes each reset or advance them before asking for data.
 */
package valmelio.net.chatroom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.ZbListAdapter;
import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.presenter.ZbListPresenter;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

public class ZbListActivity extends BaseMvpActivity<ZbListPresenter> implements IView, RadioGroup.OnCheckedChangeListener {
    private ImageView mIvRight;
    private TextView mTvTitle;
    private TextView mTvBack;
    /**
     * Page being shown or requested, starting at 1. Refresh, search and subject changes reset it
     * to 1, and load-more advances it.
     */
    private int page = 1;
    /**
     * Page size. A result with fewer items than this is treated as the last page.
     */
    private int pagenum = 8;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvZbList;
    private ZbListAdapter mZbListAdapter;
    private List<ZbKcBean.CourseBean> mCourseBeanList;
    private int mKcType;
    /**
     * Built by addButton in the same order as mSubjectBeans, so index y in one matches index y in
     * the other.
     */
    private RadioButton[] rbs;
    private KmBean mBean;
    private List<KmBean.SubjectBean> mSubjectBeans = new ArrayList<>();
    /**
     * Index of the button that currently carries the selected background.
     */
    private int selete = 0;
    private int subId = 1;
    RadioGroup mRgCourse;
    /**
     * Subject id used for list requests, or -1 when the intent gave none.
     */
    private int mSid;
    EditText mCourseFind;
    /**
     * Current search text, or null when no search is active. Load-more uses it to choose between a
     * search request and a list request.
     */
    private String mFind;
    ImageView mCourseFindIv;
    TextView mBack;


    @Override
    protected void setContentViewBerfore() {

    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_zblist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mCourseFind = (EditText) findViewById(R.id.course_find);
        mBack = (TextView) findViewById(R.id.back);
        mCourseFindIv = (ImageView) findViewById(R.id.course_find_iv);
        mRgCourse = (RadioGroup) findViewById(R.id.rg_course_zblist);
        mRvZbList = (RecyclerView) findViewById(R.id.rv_zb_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        Intent mIntent = getIntent();
        mKcType = mIntent.getIntExtra("kc_type", 0);//0直播 3录播
        mSid = mIntent.getIntExtra("sid", -1);
        mBean = (KmBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            // The first subject is dropped before buttons are made, so a list with a single entry
            // yields no buttons.
            mSubjectBeans = mBean.getSubject();
            if (mSubjectBeans != null && !mSubjectBeans.isEmpty()) {
                mSubjectBeans.remove(0);
            }
            if (mSubjectBeans != null && mSubjectBeans.size() > 0) {
                addButton();
            }
        }

        // Type 3 gets its own title. Type 0 and any other value share the same title.
        if (mKcType == 0) {
            mTvTitle.setText("星课堂在线直播");
        } else if (mKcType == 3) {
            mTvTitle.setText("星课堂录播回放");
        } else {
            mTvTitle.setText("星课堂在线直播");
        }
        mIvRight.setVisibility(View.GONE);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_lanse));

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCourseFindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });


    }

    @Override
    protected void initData() {
        initAdapter();
        // With no subject from the intent, the plain list request is used. Otherwise the first
        // page comes from the subject variant.
        if (mSid == -1) {
            mPresenter.getZbCourseList(mKcType, page, pagenum, mSid);

        } else {
            mPresenter.getZbCourseListSid(mKcType, page, pagenum, mSid);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears any search and reloads page 1 for the current mSid, which may be
                // -1. It always uses the plain list request.
                page = 1;
                mFind = null;
                mPresenter.getZbCourseList(mKcType, page, pagenum, mSid);
            }
        });
        mZbListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, for example from 1 to 2, so
                // handleMessage appends the result instead of replacing the grid.
                page++;
                if (mFind != null) {
                    mPresenter.searchCourse(mKcType, page, pagenum, mFind);
                } else {
                    mPresenter.getZbCourseList(mKcType, page, pagenum, mSid);
                }
            }
        }, mRvZbList);

    }

    private void search() {
        String find = mCourseFind.getText().toString();
        if (TextUtils.isEmpty(find)) {
            ToastUtils.showShort("请输入查询内容");
            return;
        }
        // A new search starts at page 1.
        page = 1;
        mFind = find;
        mPresenter.searchCourse(mKcType, page, pagenum, find);
    }

    private void initAdapter() {
        // Starts empty. handleMessage fills the grid through setNewData and addData.
        mCourseBeanList = new ArrayList<ZbKcBean.CourseBean>();

        mZbListAdapter = new ZbListAdapter(R.layout.item_kc_new_list, mCourseBeanList, this);
        // Four columns per row.
        mRvZbList.setLayoutManager(new GridLayoutManager(this, 4));

        mRvZbList.setAdapter(mZbListAdapter);

        mZbListAdapter.setLoadMoreView(new CustomLoadMoreView());

    }

    @SuppressLint("ResourceType")
    private void addButton() {


        rbs = new RadioButton[mSubjectBeans.size()];

        for (int i = 0; i < mSubjectBeans.size(); i++) {
            RadioButton mRadioButton = new RadioButton(this);
            rbs[i] = mRadioButton;
            // On API 19 and below, the default radio indicator is cleared by setting the
            // superclass's private mButtonDrawable field through reflection. If that fails, the
            // stack trace is printed and the indicator stays.
            if (android.os.Build.VERSION.SDK_INT <= 19) {
                try {
                    Field field = mRadioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);
                    field.set(mRadioButton, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mRadioButton.setButtonDrawable(null);
            }
            mRadioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color_zblist));
            // A width of -1 is MATCH_PARENT, and the height is 60 pixels.
            mRadioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, 60));
            mRadioButton.setGravity(Gravity.CENTER);
            mRadioButton.setText(mSubjectBeans.get(i).getSubject_name());
            mRadioButton.setTextSize(14);
            // RadioGroup gives each added button without an id a generated one, which
            // onCheckedChanged later matches against the checked id.
            mRgCourse.addView(mRadioButton);

            if (i == 0) {
                mRadioButton.setBackgroundResource(R.drawable.rg_bg_selete);//第一个按钮设置背景
                // The first button is checked before the listener is attached below, so this
                // default choice sends no request.
                rbs[0].setChecked(true);//默认选中第一个科目
            }

        }

        mRgCourse.setOnCheckedChangeListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected ZbListPresenter getPresenter() {
        return new ZbListPresenter(this);
    }

    @Override
    public void handleMessage(Message message) {
        // A what value of 0 carries a ZbKcBean page of courses.
        switch (message.what) {
            case 0:
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // 处理数据
                ZbKcBean zbKc = (ZbKcBean) message.obj;
                if (zbKc.getCourse() != null) {
                    if (zbKc.getCourse().size() > 0) {
                        // Page 1 replaces the grid, and later pages append to it.
                        if (page == 1) {
                            mZbListAdapter.setNewData(zbKc.getCourse());
                        } else {
                            mZbListAdapter.addData(zbKc.getCourse());
                        }
                        // With pagenum 8, a page of 5 items ends load-more, while a page of 8
                        // leaves it open for the next request.
                        if (zbKc.getCourse().size() < pagenum) {
                            mZbListAdapter.loadMoreEnd();
                        } else {
                            mZbListAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears the grid. Any empty page ends load-more and
                        // shows the toast.
                        if (page == 1) {
                            mZbListAdapter.setNewData(zbKc.getCourse());
                        }
                        mZbListAdapter.loadMoreEnd();
                        ToastUtils.showShort("暂时数据");
                    }
                }


                break;
            case 10:
                // A failed search leaves the grid as it was, so load-more goes on with that list.
                mFind = null;
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the subject group is handled.
        switch (radioGroup.getId()) {
            case R.id.rg_course_zblist:


                for (int y = 0; y < mSubjectBeans.size(); y++) {
                    // The matching button takes the selected background and the previous one loses
                    // it, and selete then points at the new index.
                    if (rbs[y].getId() == i) {
                        subId = mSubjectBeans.get(y).getSid();
                        rbs[y].setBackgroundResource(R.drawable.rg_bg_selete);
                        rbs[selete].setBackgroundResource(0);
                        selete = y;
                        // A new subject starts at page 1, and refresh and load-more keep it.
                        page = 1;
                        mSid = subId;
                        mFind = null;
                        // A subject change always uses the plain list request with the new subject
                        // id, not the subject variant used at start.
                        mPresenter.getZbCourseList(mKcType, page, pagenum, subId);
                        Log.e(TAG, "onCheckedChanged: " + subId);
                        break;
                    }
                }

                break;
        }

    }

}
