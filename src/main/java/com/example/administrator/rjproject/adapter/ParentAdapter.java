/*
 * Binds ParentXtList.ResultBean entries from ListBaseAdapter's data list to rows whose layout id
 * the caller chooses. A flag fixed at construction picks the look of every row. With "news" the
 * title, excerpt, source and hit count show and the image is hidden. With "videos" the list image
 * is loaded through GlideLoadUtils and only the title and source show beside it. Any other flag
 * shows only the title and source.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.ParentXtList;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

public class ParentAdapter extends ListBaseAdapter{

    private int layout;
    private Context context;
    private String flag;

    public ParentAdapter(Context context, int layout,String flag) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    /**
     * These fields hold only the views of the row bound most recently; each onBindItemHolder call
     * fetches them again from its holder.
     */
    TextView name,title;
    ImageView avatar;
    private TextView from,hint;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int i) {
        ParentXtList.ResultBean resultBean = (ParentXtList.ResultBean) mDataList.get(i);
        name= holder.getView(R.id.title_tv);
        avatar= holder.getView(R.id.parent_iv);
        title= holder.getView(R.id.parent_tv);
        from= holder.getView(R.id.from);
        hint= holder.getView(R.id.hint);
        // flag must be non-null because equals is called on it. Both branches set the visibility
        // of the image, hint, excerpt and title views, so a recycled row never keeps the layout of
        // the item it showed before.
        if(flag.equals("news")){//新闻
            title.setText(resultBean.getPostTitle());
            name.setText(resultBean.getPostExcerpt());
            from.setText("来源:"+resultBean.getPostSource());
            hint.setText(resultBean.getPostHits()+"人已阅读");
            avatar.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }else{
            if(flag.equals("videos")){//视频
                avatar.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(context,resultBean.getListimg(),avatar,R.mipmap.video_default);
            }else{
                avatar.setVisibility(View.GONE);
            }
            from.setText("来源:"+resultBean.getPostSource());
            hint.setVisibility(View.GONE);
            title.setText(resultBean.getPostTitle());
            name.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }
    }
}
