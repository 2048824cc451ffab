/*
 * Binds each ParentXtList.ResultBean in mDataList to a row of the layout given at construction.
 * Each row shows the post title, the source after a "来源:" prefix, and a thumbnail loaded through
 * GlideLoadUtils.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.ParentXtList;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

/**
 * ParentXtList.ResultBean videos under the player: thumbnail, title and source. flag is always
 * "videos".
 */
public class VideoAdapter extends ListBaseAdapter {

    private int layout;

    public VideoAdapter(Context context, int layout, String flag) {
        super(context);
        this.layout = layout;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The cast assumes mDataList holds only ParentXtList.ResultBean; any other item type
        // throws ClassCastException on bind.
        ParentXtList.ResultBean video = (ParentXtList.ResultBean) mDataList.get(position);
        ((TextView) holder.getView(R.id.parent_tv)).setText(video.getPostTitle());
        ((TextView) holder.getView(R.id.from)).setText("来源:" + video.getPostSource());
        GlideLoadUtils.getInstance().glideLoad(mContext, video.getListimg(), (ImageView) holder.getView(R.id.parent_iv), R.mipmap.video_default);
    }
}
