// Stand-in for LRecyclerView's OnItemClickListener (a click on a data row, by data position).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
