/*
 * Binds each YnjdTyBean to a package row showing its answer type and its sale price. The row is
 * styled from the bean's isSelect() flag alone. Moving the selection therefore means changing the
 * beans' flags and refreshing the affected rows.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.YnjdTyBean;

import java.util.List;

/**
 * Answer packages: type and price; the selected package is highlighted.
 */
public class YnjdTypeAdapter extends BaseQuickAdapter<YnjdTyBean, BaseViewHolder> {

    /**
     * Kept to look up the colour and drawable resources used for the two row states.
     */
    private Context mContext;

    public YnjdTypeAdapter(int layoutResId, @Nullable List<YnjdTyBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YnjdTyBean item) {
        // The price is shown as "¥" followed by sale_price exactly as the bean gives it, with no
        // number formatting.
        helper.setText(R.id.tv_answer_type, item.getAnswer_type())
                .setText(R.id.tv_sale_price, "¥" + item.getSale_price());
        // Both branches set colour and background, because recycled rows keep the previous state.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_answer_type, mContext.getResources().getColor(R.color.ynjd_color));
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_modify_green));
        } else {
            helper.setTextColor(R.id.tv_answer_type, mContext.getResources().getColor(R.color.black));
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.fudao_white_bg_selector_5_with_gray_border));
        }
    }
}
