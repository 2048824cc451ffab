// Stand-in for LRecyclerView's OnNetWorkErrorListener (retry after a failed page).
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
