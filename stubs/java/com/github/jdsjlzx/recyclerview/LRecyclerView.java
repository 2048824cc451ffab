// Stand-in for LRecyclerView: a RecyclerView with pull-to-refresh at the top and load-more at the last row.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    /** How far, in dp, the list must be pulled down at its top to refresh. */
    private static final int PULL_TO_REFRESH_DP = 60;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LScrollListener mLScrollListener;
    private float mLastY = -1;
    private float mPullDistance;
    private int mDistanceX;
    private int mDistanceY;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** With noMore set, reaching the last row asks for no further page. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    /** Ends the running refresh or load-more (the callers say when there is no more). */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingData = false;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Kept for an error footer's retry; this stand-in draws no footer, so nothing calls reload(). */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** Starts a refresh as a pull would: back to the top, paging re-armed, onRefresh. */
    public void forceToRefresh() {
        if (!mPullRefreshEnabled || mRefreshListener == null || mRefreshing) {
            return;
        }
        mRefreshing = true;
        mLoadingData = false;
        mNoMore = false;
        scrollToPosition(0);
        mRefreshListener.onRefresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only the distance is tracked here: this stub draws no refresh header while the
                // list is pulled, whereas LRecyclerView shows its header growing with the pull.
                mPullDistance = canScrollVertically(-1) ? 0 : Math.max(0, mPullDistance + dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mPullDistance > PULL_TO_REFRESH_DP * getResources().getDisplayMetrics().density) {
                    forceToRefresh();
                }
                mLastY = -1;
                mPullDistance = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mDistanceX += dx;
        mDistanceY += dy;
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(mDistanceX, mDistanceY);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Asks for the next page once the last row is on screen. */
    private void checkLoadMore() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mLoadingData || mRefreshing
                || manager == null || adapter == null || manager.getChildCount() == 0) {
            return;
        }
        int last = manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        if (last < adapter.getItemCount() - 1) {
            return;
        }
        mLoadingData = true;
        mLoadMoreListener.onLoadMore();
    }

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
