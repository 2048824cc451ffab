/*
 * Tells the adapter library's load-more row which layout to inflate and which views in it stand
 * for its loading, failed and ended states; all three ids must exist in that layout.
 */
package valmelio.net.chatroom.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import valmelio.net.chatroom.R;

/**
 * 列表底部"加载更多"行: 加载中 / 加载失败 / 没有更多 三种状态
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
