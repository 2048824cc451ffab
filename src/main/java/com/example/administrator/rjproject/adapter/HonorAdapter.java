/*
 * Binds honour rows in one of two modes chosen by the flag: "phb", a ranking with medal icons and
 * a highlighted row for the current user, and "mx", a list of awards with time, student and award
 * type. The layout id comes from the constructor and is returned to the base adapter, which
 * supplies mDataList, mContext and the holder. Each mode casts list items to its own bean type, so
 * the list contents must match the flag.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.Honor;
import com.example.administrator.rjproject.javabean.HonorMx;
import com.example.administrator.rjproject.utils.ZQImageViewRoundOval;

public class HonorAdapter extends ListBaseAdapter {


    /**
     * These fields hold the views of whichever row was bound last; they are reassigned on every
     * bind.
     */
    private ZQImageViewRoundOval imageView;
    private TextView textView;
    private TextView textViewContext;
    private TextView textViewMc;
    // 上下文
    private Context context;
    private int layout;
    private String flag;
    private String userId;
    public HonorAdapter(Context context,int layout,String flag) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
    }

    /**
     * The "phb" mode compares each row's id with userId, so it needs this constructor.
     */
    public HonorAdapter(Context context,int layout,String flag,String userId) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
        this.userId=userId;
    }

        @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        imageView = holder.getView(R.id.honor_tx);
        textView = holder.getView(R.id.honor_name);
        textViewContext = holder.getView(R.id.honor_context);
        /**
         *
         * 荣誉翻页适配
         */
        if (flag.equals("phb")) {

            Honor.ResultBean guanyuModel = (Honor.ResultBean) mDataList.get(position);
            textViewMc = holder.getView(R.id.honor_mc_tv);

            LinearLayout phbLinear=(LinearLayout)holder.getView(R.id.phb_linear);
            /**
             * 名次图标
             * */
            ImageView imageMc = (ImageView) holder.getView(R.id.honor_mc);
            // Only the first three positions get medal icons and the rest hide the icon; hiding
            // matters because a recycled row may still carry a medal from an earlier bind.
            if (position == 0) {
                imageMc.setVisibility(View.VISIBLE);
                imageMc.setImageResource(R.mipmap.honor_one);
            } else if (position == 1) {

                imageMc.setVisibility(View.VISIBLE);
                imageMc.setImageResource(R.mipmap.honor_two);
            } else if (position == 2) {

                imageMc.setVisibility(View.VISIBLE);
                imageMc.setImageResource(R.mipmap.honor_three);

            } else {
                imageMc.setVisibility(View.GONE);
            }

            // The id is turned into a String before the comparison, e.g. id 42 matches userId
            // "42"; the matching row gets a tinted background and dark rank text, and other rows
            // are reset to transparent with grey text.
            if(userId.equals(""+guanyuModel.getId())){
                phbLinear.setBackgroundColor(Color.rgb(255,232,227));
                textViewMc.setTextColor(Color.rgb(43,43,43));

            }else{
                phbLinear.setBackgroundColor(Color.TRANSPARENT);

                textViewMc.setTextColor(Color.rgb(141,141,141));
            }

            textViewContext.setText(guanyuModel.getNiceCount()+"个");

            textView.setText(guanyuModel.getUserNicename());


            // The rank text is one-based: position 0 reads 第1名.
            textViewMc.setText("第" + (position + 1) + "名");

            Glide.with(mContext)
                    .load(guanyuModel.getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.photo)
                    .into(imageView);
        }
        /**
         * 荣誉翻页适配
         * 获奖名单
         * */
            if (flag.equals("mx")) {

                // In this mode textViewMc is reused for the award time view, and honor_mc_tv is
                // not touched.
                HonorMx.ResultBean guanyuModel = (HonorMx.ResultBean) mDataList.get(position);
                textViewMc = holder.getView(R.id.honor_time);
                textViewMc.setText(guanyuModel.getAddtime());
                textView.setText(guanyuModel.getStuName());
                textViewContext.setText(guanyuModel.getType() + " (*^▽^*)");
                Glide.with(mContext)
                        .load(guanyuModel.getStuAvatar())
                        .asBitmap()
                        .placeholder(R.mipmap.photo)
                        .into(imageView);
            }

    }
}
