/*
 * Holds a row that contains a nested RecyclerView laid out as a six-column grid. The grid and its
 * ProductsAdapter are built once per holder. bindItem swaps in the products of the new item and
 * refreshes, so a recycled holder reuses its grid instead of rebuilding it.
 */
package com.example.administrator.rjproject.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.rjproject.R;

import java.util.List;

/**
 * ProductList 的 view holder，内部有个 RecyclerView
 */

public class ProductListViewHolder extends BetterViewHolder {
    private RecyclerView recyclerView;
    private ProductsAdapter adapter;

    public ProductListViewHolder(View itemView) {
        super(itemView);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 6);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.parent_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new ProductsAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable item) {
        // item must be a ProductList, otherwise the cast throws ClassCastException.
        List<Product> products = ((ProductList) item).products;
        adapter.setData(products);
        adapter.notifyDataSetChanged();
    }
}
