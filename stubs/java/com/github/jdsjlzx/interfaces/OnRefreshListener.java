// Stand-in for LRecyclerView's OnRefreshListener (pull to refresh).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
