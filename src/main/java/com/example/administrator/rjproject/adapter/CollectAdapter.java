/*
 * Binds one RecyclerView row per entry in the inherited data list, choosing a binding by the flag
 * string fixed at construction. The "xcxq" and "xc" flags show image grids, from plain path
 * strings or IDName entries. The "mysc" and "sckc" flags show collected items with a delete icon.
 * Images load through GlideLoadUtils from paths appended to a fixed host. Delete taps go to an
 * OnDeleteListener that the caller registers.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.CollectKc;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.SC;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

public class CollectAdapter extends ListBaseAdapter {
    /**
     * onClick calls this without a null check, so it must be set before any delete icon in a
     * "mysc" or "sckc" row can be tapped.
     */
    private OnDeleteListener mOnDeleteListener;

    public void setmOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    private Context context;

    /**
     * The layout id is returned unchanged by getLayoutId. The flag selects which of the four
     * branches in onBindItemHolder runs; no other method reads it.
     */
    public CollectAdapter(Context context, int layout, String flag) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
    }

    private int layout;
    private String flag;

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The branches are separate ifs, but the flags are distinct, so at most one runs. A flag
        // matching none binds nothing. Here each entry is a String path, and the label is hidden.
        if (flag.equals("xcxq")) {
            String url = (String) mDataList.get(position);
            ImageView iv = (ImageView) holder.getView(R.id.iv);
            TextView tv = (TextView) holder.getView(R.id.tv);
            tv.setVisibility(View.GONE);
            GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.app.example/" + url, iv, R.color.default_bg);
        }
        if (flag.equals("xc")) {
            IDName iDName = (IDName) mDataList.get(position);
            ImageView iv = (ImageView) holder.getView(R.id.iv);
            TextView tv = (TextView) holder.getView(R.id.tv);
            // Sizes are raw pixels (200x200 image, 200x50 label), not dp, so they look different
            // across screen densities.
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(200, 200);
            iv.setLayoutParams(marginLayoutParams);
            LinearLayout.LayoutParams marginLayoutParams1 = new LinearLayout.LayoutParams(200, 50);
            tv.setLayoutParams(marginLayoutParams1);
            // The entry whose name equals this literal label is the add-album tile: a centered add
            // icon instead of a loaded image.
            if (iDName.getName().equals("新建相册")) {
                iv.setImageResource(R.mipmap.xc_jia);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                tv.setText("新建相册");
            } else {
                // An id of "fengmian" shows the local default cover. Any other id is used as the
                // image path after the host prefix.
                if (iDName.getId().equals("fengmian")) {
                    iv.setImageResource(R.mipmap.xc_default);
                } else {
                    GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.app.example/" + iDName.getId(), iv, R.mipmap.xc_default);
                }
                tv.setText(iDName.getName());
            }
        }
        if (flag.equals("mysc")) {
            ImageView iv = (ImageView) holder.getView(R.id.collect_iv);
            TextView tv = (TextView) holder.getView(R.id.collect_tv);
            TextView time = (TextView) holder.getView(R.id.collect_time);
            ImageView del_iv = (ImageView) holder.getView(R.id.delete_iv);
            SC.ResultBean resultBean = (SC.ResultBean) mDataList.get(position);
            // An empty image path hides the ImageView. The other path sets VISIBLE explicitly,
            // because a recycled holder may still be hidden from an earlier row.
            if (resultBean.getListImg().equals("")) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.app.example/" + resultBean.getListImg(), iv, R.color.default_bg);
            }
            tv.setText(resultBean.getContent());
            // Nickname and creation time share one line, separated by three spaces.
            time.setText(resultBean.getUserNicename() + "   " + resultBean.getCreatetime());

            // The listener gets the bound position plus the flag, so one listener shared by both
            // collect lists can tell which list the delete came from.
            del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeleteListener.delete(position, flag);
                }
            });
        }

        // Same layout ids as "mysc", but the data is CollectKc beans, and images come from the www
        // host rather than the api host.
        if (flag.equals("sckc")) {
            ImageView iv = (ImageView) holder.getView(R.id.collect_iv);
            TextView tv = (TextView) holder.getView(R.id.collect_tv);
            TextView time = (TextView) holder.getView(R.id.collect_time);
            ImageView del_iv = (ImageView) holder.getView(R.id.delete_iv);
            CollectKc.ResultBean resultBean = (CollectKc.ResultBean) mDataList.get(position);
            if (resultBean.getCs_picture().equals("")) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(mContext, "http://www.app.example/" + resultBean.getCs_picture(), iv, R.color.default_bg);
            }
            time.setText(resultBean.getCs_addtime());
            tv.setText(resultBean.getCs_name());
            del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeleteListener.delete(position, flag);
                }
            });
        }
    }

    /**
     * Receives the row position and the adapter's flag when a delete icon is tapped.
     */
    public interface OnDeleteListener {
        void delete(int position, String flag);
    }
}
