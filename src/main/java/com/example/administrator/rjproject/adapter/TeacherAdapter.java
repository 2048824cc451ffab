/*
 * Binds teacher entries to rows of a BaseQuickAdapter whose layout and list the caller supplies.
 * The name, score and answer count go into text views, and the avatar is loaded with Glide. For
 * example, a score of 4.5 and 12 answers show as "评分 4.5" and "回答 12次".
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.TeacherListBean;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherListBean.ResultBean.TeachersBean, BaseViewHolder> {

    private Context mContext;

    public TeacherAdapter(int layoutResId, @Nullable List<TeacherListBean.ResultBean.TeachersBean> data,Context context) {
        super(layoutResId, data);
        // The context is kept for the Glide.with calls in convert.
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListBean.ResultBean.TeachersBean item) {

        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_score,"评分 "+item.getScore())
                .setText(R.id.tv_reply,"回答 "+item.getAnswer_num()+"次");

        // With a null avatar the ImageView is cleared, along with any pending load from the row it
        // last showed.
        if(item.getAvatar()!=null){
            Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_head));
        } else {
            Glide.with(mContext).load((String) null).error(R.mipmap.photo).into((ImageView) helper.getView(R.id.iv_head));
        }
    }
}
