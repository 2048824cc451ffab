/*
 * Drives several grid screens from one RecyclerView adapter, and the flag string given to the
 * constructor chooses the screen. Each constructor stores one data source and the flag.
 * onCreateViewHolder inflates the layout for that flag, GridViewHolder looks up only that layout's
 * views, onBindViewHolder fills them from the matching source, and getItemCount sizes the grid
 * from the same source. The flag must therefore agree with the constructor used: "xc" needs the
 * two-list constructor, "xcxq" the plain List one, "xq" the ArrayList<String> one, "time" the
 * int[] one, "time2" the JCTime one, "sjdm" the ALLStudent one and "js" the TeacherRaise one.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.ALLStudent;
import com.example.administrator.rjproject.javabean.JCTime;
import com.example.administrator.rjproject.javabean.TeacherRaise;
import com.example.administrator.rjproject.javabean.WTJList;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {

    /**
     * Relative image paths for the "xq" grid; each is appended to a fixed server address before
     * loading.
     */
    private ArrayList<String> mDataPic;        //相册
    private ArrayList<WTJList.ResultBean> mDataWtj; 	 //未提交页面
    /**
     * Lap records for "time2"; each gives a lap number and a time text.
     */
    private ArrayList<JCTime> jcData;   //时间页面
    /**
     * Image addresses for "xcxq", loaded as given after conversion to a String.
     */
    private List xqList; 			 //相册详情页面
    private ArrayList<TeacherRaise.ResultBean> mDataRaise; 		 //教师筹款
    /**
     * Students for "sjdm", read for status, avatar and name.
     */
    private ArrayList<ALLStudent.ResultBean> mDataAll;   //随机对面
    /**
     * Album names for "xc"; this list sets the item count.
     */
    private List mList; 			 //相册列表页面
    /**
     * Cover addresses for "xc", read at the same position as mList, so this list must be at least
     * as long as mList.
     */
    private List mDataXc; 			 //相册列表页面
/**
 * Drawable resource ids for "time", one per cell.
 */
private int[] mData ;
    private String[] mData2;
    private Context mContext;
    /**
     * Selects layout, views, data and count; it is compared with equals everywhere, so it must not
     * be null.
     */
    private String flag=""; //页面类型标志
    /**
     * Written by onCreateViewHolder just before it is handed to the new holder, so it only ever
     * holds the last inflated row.
     */
    private View itemView;
    private  ArrayList<Bitmap> path;

    //相册详情扩展
    public GridAdapter(Context mContext, ArrayList<String> mData, String flag, int a) {
        this.mContext = mContext;
        this.mDataPic = mData;
        this.flag = flag;
    }

    //计时扩展
    public GridAdapter(Context mContext, ArrayList<JCTime> mData, String flag,String time) {
        this.mContext = mContext;
        this.jcData = mData;
        this.flag = flag;
    }

    //学生测试扩展
    public GridAdapter(Context mContext, ArrayList<ALLStudent.ResultBean> mData, String flag,boolean code) {
        this.mContext = mContext;
        this.mDataAll = mData;
        this.flag = flag;
    }

    //教师筹款扩展
public GridAdapter(Context mContext, ArrayList<TeacherRaise.ResultBean> mDataRaise,String flag,boolean click,
                   boolean longclick){
    this.mContext=mContext;
    this.mDataRaise=mDataRaise;
    this.flag=flag;
}

    //相册列表扩展
    public GridAdapter(Context mContext, ArrayList Data, List List,String flag) {
        this.mContext = mContext;
        this.mDataXc = Data;
        this.flag = flag;
        this.mList = List;

    }

    //相册详情扩展
    public GridAdapter(Context mContext, List list, String flag) {
        this.mContext = mContext;
        this.xqList = list;
        this.flag = flag;
    }


    //教师工具扩展
    public GridAdapter(Context mContext, int[] mData, String flag,String[] mDataName) {
        this.mContext = mContext;
        this.mData = mData;
        this.flag = flag;
        this.mData2=mDataName;
    }


    @Override
    public GridAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (flag.equals("sjdm")||flag.equals("js")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.sjdm_item, parent, false);
        }
        if (flag.equals("xc")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent, false);
        }
        if (flag.equals("time2")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_time2_tv, parent, false);
        }
        if (flag.equals("time")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_time_iv, parent,
                    false);

        }

        if (flag.equals("xcxq")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent, false);

        }
        if (flag.equals("xq")) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent, false);

        }
        //xcxq相册详情 xc相册
        return new GridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        //记录条目位置
        holder.itemView.setTag(position);

        if (flag.equals("xc")) {
            /**
             * 新建布局
             * */
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, 200);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(200, 50);

            holder.iv.setLayoutParams(lp);
            holder.tv.setLayoutParams(lp2);
            // The entry equal to 新建相册 is the add-album cell, which shows a centred plus icon with
            // that caption instead of a cover.
            if (mList.get(position).equals("新建相册")) {
                holder.iv.setImageResource(R.mipmap.xc_jia);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER);

                holder.tv.setText("新建相册");

            } else {
                // Otherwise the cover at the same position is either the marker "fengmian", which
                // shows the default cover, or an address handed to GlideLoadUtils together with
                // the default cover resource.
                if(mDataXc.get(position).equals("fengmian")){
                    holder.iv.setImageResource(R.mipmap.xc_default);
                }else{
                    // Concatenating with an empty string turns the raw List element into a String
                    // for the loader.
                    GlideLoadUtils.getInstance().glideLoad(mContext,""+mDataXc.get(position),holder.iv,R.mipmap
                            .xc_default);

                }

                holder.tv.setText(mList.get(position).toString());

            }

            // Returning true consumes the long press, so the click listener below does not also
            // fire after it.
            holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // holder.itemView is this row's view. The position is the one captured at
                    // bind time.
                    mOnDeleteListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
            //相片点击事件
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

        if (flag.equals("xcxq")) {
            // These photos have no caption, and only a long-click is wired for this flag.
            GlideLoadUtils.getInstance().glideLoad(mContext,""+xqList.get(position),holder.iv,R.color
                    .default_bg);
            holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnDeleteListener.onItemLongClick(holder.itemView, position);

                    return true;
                }
            });
        }
        if (flag.equals("sjdm")) {
            /**
             * sjdm界面的离线头像*/
                if (mDataAll.get(position).getZhuangTai().equals("下线")) {

                    holder.iv.setImageResource(R.mipmap.lxtx);
                } else {
                    if (mDataAll.get(position).getAvatar().equals("")) {

                        holder.iv.setImageResource(R.mipmap.photo);

                    } else {
                        GlideLoadUtils.getInstance().glideLoad(mContext, mDataAll.get(position).getAvatar(), holder.iv, R.mipmap.photo);
                    }
                }

            holder.name.setText(mDataAll.get(position).getName());
        }

        // Uses the same layout as "sjdm" but has no offline state; the caption is the student name
        // from the fund-raising record.
        if (flag.equals("js")) {

                    if (mDataRaise.get(position).getAvatar().equals("")) {

                        holder.iv.setImageResource(R.mipmap.photo);
                    } else {

                        GlideLoadUtils.getInstance().glideLoad(mContext, mDataRaise.get(position).getAvatar(), holder.iv, R.mipmap.photo);
                    }
                holder.name.setText(mDataRaise.get(position).getStudentName());


        }

        if (flag.equals("time")) {

            // The mData entries are drawable ids, so the position indexes straight into the array.
            holder.jsqIv.setImageResource(mData[position]);
            holder.jsqIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the album grid, this passes the clicked ImageView rather than the row
                    // view.
                    mOnItemClickListener.onItemClick(v, position);


                }
            });
        }


        if (flag.equals("time2")) {
            // The caption reads 计次 followed by the lap number, e.g. lap 3 gives "计次 3".
            holder.tvJc.setText("计次 "+jcData.get(position).getJcNum());
            holder.tvTime.setText(jcData.get(position).getJcTime());

        }

        if (flag.equals("xq")) {
            // mDataPic holds paths relative to the server, so each is prefixed before loading.
            GlideLoadUtils.getInstance().glideLoad(mContext,"http://api.school-site.example/"+mDataPic.get(position),holder.iv,R
                    .color.default_bg);
        }

    }


    //条目点击回调接口
    public static interface OnItemClickListener {

        /**
         * Receives the clicked view and the bound position; which view is passed depends on the
         * flag.
         */
        public void onItemClick(View view, int position);

    }

    //item的点击事件
    private OnItemClickListener mOnItemClickListener = null;

    //注册item的点击事件
    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mOnItemClickListener = Listener;
    }

    /**
     * 监听长按移除删除
     */

    private OnItemLongClickListener mOnDeleteListener;

    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }

    public void setOnItemlongClickListener(OnItemLongClickListener Luongclicklistener) {
        this.mOnDeleteListener = Luongclicklistener;
    }


    @Override
    public int getItemCount() {
        // Each flag counts the same source its bind branch reads, so the count and the indexes
        // used in onBindViewHolder agree.
        if (flag.equals("xq")) {
            return mDataPic.size();
        }
        if (flag.equals("xc")) {
            // Counts names, not covers, so mDataXc must have an entry for every name index.
            return mList != null ? mList.size() : 0;

        }

        if (flag.equals("xcxq")) {
            return xqList != null ? xqList.size() : 0;
        }
        if (flag.equals("time")) {
            return mData != null ? mData.length : 0;
        }
        if (flag.equals("time2")) {
            return jcData != null ? jcData.size() : 0;
        }

        if (flag.equals("sjdm")) {
            return mDataAll != null ? mDataAll.size() : 0;
        }
        if (flag.equals("js")) {
            return mDataRaise!= null ? mDataRaise.size() : 0;
        } else {
            return 50;
        }
    }


    /**
     * GridViewHolder
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv;
        ImageView jsqIv;
        TextView name;
        TextView price;
        TextView time;
        TextView buy;
        TextView tvJc;
        TextView tvTime;

        /**
         * Runs inside onCreateViewHolder and reads the adapter's current flag; views a flag does
         * not use stay null, so the bind code for a flag may touch only the views looked up here.
         */
        public GridViewHolder(View itemView) {
            super(itemView);
            if (flag.equals("sjdm")||flag.equals("js")) {
                name = (TextView) itemView.findViewById(R.id.name);
                iv = (ImageView) itemView.findViewById(R.id.photo);

            }
            if (flag.equals("xq")) {
                 iv = (ImageView) itemView.findViewById(R.id.iv);
                 tv = (TextView) itemView.findViewById(R.id.tv);
                // The caption is hidden because photo grids show images only.
                tv.setVisibility(View.GONE);
            }

            //xcxq相册详情
            if (flag.equals("xcxq")) {
                 iv = (ImageView) itemView.findViewById(R.id.iv);
                tv = (TextView) itemView.findViewById(R.id.tv);
                tv.setVisibility(View.GONE);
            }
            //xc相册列表
            if (flag.equals("xc")) {
                iv = (ImageView) itemView.findViewById(R.id.iv);
                // The caption stays visible here because album cells show their names.
                tv = (TextView) itemView.findViewById(R.id.tv);

            }
            if (flag.equals("time2")) {
                tvJc=(TextView)itemView.findViewById(R.id.jc_tv);
                tvTime=(TextView) itemView.findViewById(R.id.jc_time);

            }
            if (flag.equals("time")) {
                jsqIv=(ImageView)itemView.findViewById(R.id.jsq_item_iv);

            }


        }
    }
}
