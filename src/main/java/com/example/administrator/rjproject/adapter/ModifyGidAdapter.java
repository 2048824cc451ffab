/*
 * Shows a two-level grade list through the BaseQuickAdapter multi-item support: each item's type
 * picks one of two registered layouts, and convert fills the row according to that type. Level-0
 * rows show a selectable grade name whose colour and border follow its select field, and their
 * grade view is registered for child clicks. Level-1 rows show a grade name only.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.GidBean;
import com.example.administrator.rjproject.javabean.ModifyGidBean;

import java.util.List;

public class ModifyGidAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context mContext;
    /**
     * Items must report one of these values as their item type; the value picks both the layout
     * and the cast in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ModifyGidAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_modify_gid_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_modify_list_two);
        this.mContext = mContext;

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Level-0 items are cast to GradeBean, so any other class reporting type 0 fails
                // here with a ClassCastException.
                GidBean.ResultBean.GradeBean grade = (GidBean.ResultBean.GradeBean) item;
                helper.setText(R.id.tv_grade, grade.grade_name)
                        .addOnClickListener(R.id.tv_grade);
                // Both branches set the colour and the background, since a recycled row may still
                // show the other state.
                if (grade.select) {
                    helper.setTextColor(R.id.tv_grade, mContext.getResources().getColor(R.color.ynjd_color));
                    helper.getView(R.id.tv_grade).setBackground(mContext.getResources().getDrawable(R
                            .drawable.shape_modify_green));
                } else {
                    helper.setTextColor(R.id.tv_grade, mContext.getResources().getColor(R.color.black));
                    helper.getView(R.id.tv_grade).setBackground(mContext.getResources().getDrawable(R.drawable
                            .fudao_white_bg_selector_5_with_gray_border));
                }

                break;
            case TYPE_LEVEL_1:
                // Level-1 items are cast to ModifyGidBean to read gradeName.
                helper.setText(R.id.tv_garde_name, ((ModifyGidBean) item).gradeName);
                break;

        }

    }
}
