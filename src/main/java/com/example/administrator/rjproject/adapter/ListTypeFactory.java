/*
 * Maps each kind of list item to a layout id and builds the matching view holder, so the layout id
 * also serves as the RecyclerView view type.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;

import com.example.administrator.rjproject.R;

/**
 * ListTypeFactory
 *
 * 父列表
 *
 *
 */
public class ListTypeFactory implements TypeFactory {


    @Override
    public int type(Category category) {
        return R.layout.parent_item_top;
    }

    @Override
    public int type(ProductList productList) {
        return R.layout.parent_recycler;
    }


    /**父布局与子布局转换*/

    @Override
    public BetterViewHolder onCreateViewHolder(View view, int viewType,Context context) {
        BetterViewHolder betterViewHolder = null;
        // viewType arrives as one of the ids returned by the type methods; a value matching
        // neither case returns null.
        switch (viewType) {
            case R.layout.parent_item_top:
                betterViewHolder = new CategoryViewHolder(view,context);//父布局
                break;
            case R.layout.parent_recycler:
            betterViewHolder = new ProductListViewHolder(view);
            break;
        }
        return betterViewHolder;
    }
}
