// Stand-in for LRecyclerView's OnLoadMoreListener (the list reached its last row).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
