// Stand-in for LRecyclerView's OnItemLongClickListener (a long click on a data row, by data position).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
