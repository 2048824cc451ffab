/*
 * Backs many different Android ListViews with one BaseAdapter. Each constructor stores one data
 * list plus a string flag, and getCount, getItem, getView and the ViewHolder all branch on that
 * flag to choose the list, the row layout, the views to look up and how to fill them. Rows are
 * recycled through a ViewHolder kept in the view's tag, so branches that hide a view or change a
 * color also set it back in their other case. Chat rows pass message text through handler, which
 * covers emoticon tokens with animated GIF spans from the assets and falls back to static images.
 * Taps inside rows are reported through OnDeleteListener with the row index and a string naming
 * the action.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.chat.gif.AnimatedGifDrawable;
import com.example.administrator.rjproject.chat.gif.AnimatedImageSpan;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.Notifaction;
import com.example.administrator.rjproject.javabean.Orders;
import com.example.administrator.rjproject.javabean.PGZY;
import com.example.administrator.rjproject.javabean.STCS;
import com.example.administrator.rjproject.javabean.User;
import com.example.administrator.rjproject.javabean.XQ;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * IDName rows for the "nj" and "kc" flags; for "stcsleft" it holds the answers, paired with
     * the questions in mDataStcs by index. It starts empty, but the constructors that take an
     * IDName list replace it with the caller's list.
     */
    private ArrayList<IDName> mData = new ArrayList<>();
    /**
     * Every constructor assigns it, and every method calls flag.equals on it, so it must not be
     * null.
     */
    private String flag = "";
    /**
     * Set only by the STCS constructor; getView shows the addWQ button only when it equals "作业".
     */
    private String flagflag = "";
    private ArrayList<User> mDataUser;
    private List<ChatRecord> userList;
    private ArrayList<XQ.ResultBean.CommentsBean> mDataPl ;
    private ArrayList<PGZY.ResultBean> mDataPg;
    private ArrayList<STCS> mDataStcs;
    private List<Orders.ResultBean> mDataDd;
    private List<Notifaction> mlist;
    /**
     * Sources for "fxyx" rows, each handed to GlideLoadUtils as the image to load.
     */
    private String[] arr;
    private String session;

    /**
     * Each constructor keeps the context, one list and the flag; the overloads differ only in
     * parameter types, so the caller's argument types decide which list is filled. Lists are kept
     * by reference, so the adapter reads the caller's current contents on each call.
     */
    public MyListViewAdapter(Context mContext, ArrayList<IDName> mData,String flag) {
        this.mContext = mContext;
        this.mData = mData;
        this.flag = flag;
    }
    public MyListViewAdapter(Context mContext, ArrayList<User> mDataUser,String flag,String flag2) {
        this.mContext = mContext;
        this.mDataUser = mDataUser;
        this.flag = flag;
    }
    public MyListViewAdapter(Context mContext, ArrayList<XQ.ResultBean.CommentsBean> mDataPl,String flag,String flag2,String flag3,String flag4) {
        this.mContext = mContext;
        this.mDataPl = mDataPl;
        this.flag = flag;
    }
    public MyListViewAdapter(Context mContext, ArrayList<PGZY.ResultBean> mDataPg, String flag, boolean a, boolean b) {
        this.mContext = mContext;
        this.flag = flag;
        this.mDataPg = mDataPg;
    }
    /**
     * The STCS question list is stored in mDataStcs and the IDName answer list in mData. The float
     * only gives this overload its own signature.
     */
    public MyListViewAdapter(Context mCntext, ArrayList<STCS> questions, ArrayList<IDName> answers, String flag, String flagflag, float i) {
        this.mContext = mCntext;
        this.flag = flag;
        this.flagflag = flagflag;
        this.mData = answers;
        this.mDataStcs = questions;
    }
    public MyListViewAdapter(Context mCntext, List<Orders.ResultBean> list, String flag, int a, int b) {
        this.mContext = mCntext;
        this.mDataDd = list;
        this.flag = flag;
    }
    /**
     * Callers reach this rather than the User overload because their list's element type is
     * ChatRecord; note that session comes before flag here.
     */
    public MyListViewAdapter(Context mCntext, List<ChatRecord> userList, String session, String flag) {
        this.mContext = mCntext;
        this.userList = userList;
        this.session = session;
        this.flag = flag;
    }
    public MyListViewAdapter(Context mCntext, List<Notifaction> mlist, String flag, boolean o) {
        this.mContext = mCntext;
        this.mlist = mlist;
        this.flag = flag;
    }
    public MyListViewAdapter(Context mCntext, String[] arr, String flag) {
        this.mContext = mCntext;
        this.arr = arr;
        this.flag = flag;
    }
    /**
     * Returns the size of the list that matches the flag, or 0 when that list is null or the flag
     * matches no branch. The "txl"/"lt" branch reads mDataUser without a null check, so that
     * constructor needs a non-null list.
     */
    @Override
    public int getCount() {
        if (flag.equals("fxyx")) {
            return arr!=null? arr.length:0;
        } else if (flag.equals("zcjph")) {
            return mDataPg!=null?mDataPg.size():0;
        } else if (flag.equals("stcsleft")) {
            return mDataStcs!=null?mDataStcs.size():0;
        } else if (flag.equals("nj") || flag.equals("kc")) {
            return mData!=null?mData.size():0;
        } else if (flag.equals("pl")) {
            return mDataPl!=null?mDataPl.size():0;
        }else if (flag.equals("ddjl")) {
            return mDataDd!=null?mDataDd.size():0;
        }else if(flag.equals("txl") || flag.equals("lt")){
            return mDataUser.size();
        }else if(flag.equals("session")){
            return userList!=null?userList.size():0;
        }else if(flag.equals("system")){
            return mlist!=null?mlist.size():0;
        }
        return 0;
    }

    /**
     * Uses the same flag-to-list mapping as getCount; an index out of range throws from the list
     * or array, and an unmatched flag gives null.
     */
    @Override
    public Object getItem(int i) {
        if (flag.equals("fxyx")) {
            return arr[i];
        } else if (flag.equals("zcjph")) {
            return mDataPg.get(i);
        } else if (flag.equals("stcsleft")) {
            return mDataStcs.get(i);
        } else if (flag.equals("nj") || flag.equals("kc")) {
            return mData.get(i);
        } else if (flag.equals("pl")) {
            return mDataPl.get(i);
        }else if (flag.equals("ddjl")) {
            return mDataDd.get(i);
        }else if(flag.equals("txl") || flag.equals("lt")){
            return mDataUser.get(i);
        }else if(flag.equals("session")){
            return userList.get(i);
        }else if(flag.equals("system")){
            return mlist.get(i);
        }
        return null;
    }

    /**
     * The row position doubles as its id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A fresh row is inflated from the layout for the flag and gets a new ViewHolder; a recycled
     * row reuses the holder from its tag. Then the branch for the flag fills the holder's views
     * from item i.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (view == null) {
            if (flag.equals("stcsleft")) {
                view = View.inflate(mContext, R.layout.stcs_tm_item, null);
            }
            if (flag.equals("fxyx")) {
                view = View.inflate(mContext, R.layout.item_time_iv, null);
            }
            if (flag.equals("pl")) {
                view = View.inflate(mContext, R.layout.pl_item, null);
            }
            if (flag.equals("nj")) {
                view = View.inflate(mContext, R.layout.tv_item, null);
            }
            if (flag.equals("kc")) {
                view = View.inflate(mContext, R.layout.tv_item_left, null);
            }
            if (flag.equals("zcjph")) {
                view = View.inflate(mContext, R.layout.zcjph_item, null);
            }
            if (flag.equals("ywjl")) {
                view = View.inflate(mContext, R.layout.ywju_lv_item, null);
            }
            if (flag.equals("ddjl")) {
                view = View.inflate(mContext, R.layout.item_ddjl, null);
            }
            if (flag.equals("txl") || flag.equals("qun")) {
                view = View.inflate(mContext, R.layout.lt_txl_item, null);
            }
            if (flag.equals("session") || flag.equals("lt")) {
                view = View.inflate(mContext, R.layout.lt_item, null);
            }
            if (flag.equals("system")) {
                view = View.inflate(mContext, R.layout.system_pad_msg, null);
            }
            // Storing the holder in the tag lets recycled rows skip findViewById; this works
            // because an adapter's flag never changes, so every recycled view has the same layout.
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (flag.equals("nj")) {
            viewHolder.name.setText(mData.get(i).getName());
        }
        // The id doubles as a status: "已购买" hides the badge with dark text, "0" hides it with grey
        // text, and any other id shows the new_free badge with dark text.
        if (flag.equals("kc")) {
            viewHolder.name.setText(mData.get(i).getName());
            if (mData.get(i).getId().equals("已购买")){
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.name.setTextColor(Color.rgb(37, 37, 37));
            }else if(mData.get(i).getId().equals("0")){
                viewHolder.name.setTextColor(Color.rgb(138, 138, 138));
                viewHolder.image.setVisibility(View.GONE);
            }else{
                viewHolder.image.setImageResource(R.mipmap.new_free);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.name.setTextColor(Color.rgb(37, 37, 37));
            }
        }
        // Rows whose question has no TiInfo are left as inflated or recycled.
        if (flag.equals("stcsleft")) {
            if (mDataStcs.get(i).getTiInfo() != null) {
                // An answer exists for question i only when mData has that index; with a shorter
                // answer list, the trailing questions show just their title.
                if (mData.size() > i) {
                    // Puts back the layout's own size in pixels, since the no-answer branch sets
                    // 20sp and this row may be a recycled one.
                    viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.titleSize);
                    // An answer id of "0" prints only the user's answer; other ids also print the
                    // correct one. Example: question id 3, score 5, title "T", answer "B" gives
                    // "3.(5分)T(我的答案:B)".
                    if ("0".equals(mData.get(i).getId())) {
                        viewHolder.title.setText(mDataStcs.get(i).getTiInfo().getId() + ".(" + mDataStcs.get(i).getTiScore() + "分)" + mDataStcs.get(i).getTiInfo().getTitle() + "(我的答案:" + mData.get(i).getName() + ")");
                    } else {
                        // Type 3 questions store their answer as a code: "1" is printed as 对 and
                        // any other value as 错.
                        if (mDataStcs.get(i).getTiInfo().getTypeid() == 3) {
                            String daan = mDataStcs.get(i).getTiInfo().getDaan().equals("1") ? "对" : "错";
                            viewHolder.title.setText(mDataStcs.get(i).getTiInfo().getId() + ".(" + mDataStcs.get(i).getTiScore() + "分)" + mDataStcs.get(i).getTiInfo().getTitle() + "(我的答案:" + mData.get(i).getName() + "正确答案:" + daan + ")");
                        } else {
                            viewHolder.title.setText(mDataStcs.get(i).getTiInfo().getId() + ".(" + mDataStcs.get(i).getTiScore() + "分)" + mDataStcs.get(i).getTiInfo().getTitle() + "(我的答案:" + mData.get(i).getName() + "正确答案:" + mDataStcs.get(i).getTiInfo().getDaan() + ")");
                        }
                    }
                    // The button is shown only for "作业", but its listener is attached either way.
                    if (flagflag.equals("作业")){
                        viewHolder.addWQ.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.addWQ.setVisibility(View.GONE);
                    }
                    // The listener is replaced on every bind, so a recycled row reports its
                    // current position. setOnDeleteListener must have been called before the tap,
                    // or the call dereferences null.
                    viewHolder.addWQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnDeleteListener.delete(i, "addwq");
                        }
                    });
                } else {
                    // setTextSize(float) works in sp, unlike the pixel size restored in the other
                    // branch.
                    viewHolder.title.setTextSize(20);
                    viewHolder.addWQ.setVisibility(View.GONE);
                    viewHolder.title.setText(mDataStcs.get(i).getTiInfo().getId() + ".(" + mDataStcs.get(i).getTiScore() + "分)" + mDataStcs.get(i).getTiInfo().getTitle());
                }
                // Only type 1 shows the options line, with A to D on one line separated by tabs.
                if (mDataStcs.get(i).getTiInfo().getTypeid() != 1) {
                    viewHolder.titleTv.setVisibility(View.GONE);
                } else {
                    viewHolder.titleTv.setVisibility(View.VISIBLE);
                    viewHolder.titleTv.setText("A  " + mDataStcs.get(i).getTiInfo().getXa() + "\t" + "B  " + mDataStcs.get(i).getTiInfo().getXb() + "\t" + "C  " + mDataStcs.get(i).getTiInfo().getXc() + "\t" + "D  " + mDataStcs.get(i).getTiInfo().getXd());
                }
            }
        }
        // A toId of 0 shows "from:" then the content; otherwise pl2 (with its text from the
        // layout) and "to:" sit between the sender and the content.
        if (flag.equals("pl")){
            if (mDataPl.get(i).getToId()==0) {
                viewHolder.pl1.setText(mDataPl.get(i).getFromName()+":");
                viewHolder.pl2.setVisibility(View.GONE);
                viewHolder.pl3.setVisibility(View.GONE);
                viewHolder.pl4.setText(mDataPl.get(i).getContent());
            } else {
                viewHolder.pl1.setText(mDataPl.get(i).getFromName());
                viewHolder.pl2.setVisibility(View.VISIBLE);
                viewHolder.pl3.setVisibility(View.VISIBLE);
                viewHolder.pl3.setText(mDataPl.get(i).getToName()+":");
                viewHolder.pl4.setText(mDataPl.get(i).getContent());
            }
            // Tapping the sender reports "pl" and tapping the addressee reports "hf", both with
            // the row position.
            viewHolder.pl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnDeleteListener.delete(i,"pl");
                }
            });
            viewHolder.pl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnDeleteListener.delete(i,"hf");
                }
            });
        }
        // The default_bg color serves as the placeholder while arr[i] loads.
        if (flag.equals("fxyx")) {
            GlideLoadUtils.getInstance().glideLoad(mContext, arr[i], viewHolder.image, R.color.default_bg);
        }
        // The rank is the position plus one, so the first row shows "1"; appending "" turns the
        // numbers into strings.
        if (flag.equals("zcjph")) {
            viewHolder.name.setText(mDataPg.get(i).getUserNicename());
            viewHolder.textTv.setText((i + 1) + "");
            viewHolder.titleTv.setText(mDataPg.get(i).getScore()+"");
        }
        // The amount is refill_type followed by 元; a pay_state of 0 shows 失败 and any other value
        // shows 成功.
        if (flag.equals("ddjl")) {
            viewHolder.orderAmount.setText(mDataDd.get(i).getRefill_type() + "元");
            viewHolder.orderNum.setText(mDataDd.get(i).getOrder_num());
            viewHolder.orderTime.setText(mDataDd.get(i).getAdd_time());
            if (mDataDd.get(i).getPay_state()==0){
                viewHolder.orderResult.setText("失败");
            }else{
                viewHolder.orderResult.setText("成功");
            }
        }
        // The type text doubles as the row label and as the key for the content and icon rules
        // below.
        if (flag.equals("system")){
            viewHolder.orderAmount.setText(mlist.get(i).getType());
            // For these five types the content is split on "#" and only the first part is shown,
            // so "text#42" shows "text"; content with no "#" shows in full.
            if (mlist.get(i).getType().equals("班级圈")||mlist.get(i).getType().equals("预习")||mlist.get(i).getType().equals("复习")||mlist.get(i).getType().equals("荣誉")||mlist.get(i).getType().equals("作业")){
                String[] ss = mlist.get(i).getContent().split("#");
                viewHolder.orderNum.setText(ss[0]);
            }else{
                viewHolder.orderNum.setText(mlist.get(i).getContent());
            }
            // System messages hide the time and icon; every other type shows them again, since the
            // row may have been recycled from a system message.
            if (mlist.get(i).getType().equals("系统消息")){
                viewHolder.orderNum.setText(mlist.get(i).getContent());
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.GONE);
            }else{
                viewHolder.orderTime.setVisibility(View.VISIBLE);
                viewHolder.icon.setVisibility(View.VISIBLE);
            }
            // The time is set even when its view is hidden.
            viewHolder.orderTime.setText(mlist.get(i).getTime());
            // Picks the icon by type; any type not listed gets the generic icon.
            if (mlist.get(i).getType().equals("班级圈")){
                viewHolder.icon.setImageResource(R.mipmap.noti_banjiquan);
            }else if(mlist.get(i).getType().equals("预习")||mlist.get(i).getType().equals("复习")){
                viewHolder.icon.setImageResource(R.mipmap.noti_fuxi);
            }else if (mlist.get(i).getType().equals("荣誉")){
                viewHolder.icon.setImageResource(R.mipmap.noti_rongyu);
            }else if (mlist.get(i).getType().equals("作业")){
                viewHolder.icon.setImageResource(R.mipmap.noti_zuoye);
            }else{
                viewHolder.icon.setImageResource(R.mipmap.noti_other);
            }
        }
        // The name falls back to HxId when it is null or empty, and the avatar falls back to the
        // photo resource.
        if(flag.equals("txl")){
            if (mDataUser.get(i).getName()!=null&&!mDataUser.get(i).getName().equals("")) {
                viewHolder.name.setText(mDataUser.get(i).getName());
            }else{
                viewHolder.name.setText(mDataUser.get(i).getHxId());
            }
            if (mDataUser.get(i).getAvatar()!=null&&!mDataUser.get(i).getAvatar().equals("")) {
                GlideLoadUtils.getInstance().glideLoad(mContext, mDataUser.get(i).getAvatar(), viewHolder.avatar, R.mipmap.photo);
            }else{
                viewHolder.avatar.setImageResource(R.mipmap.photo);
            }

            // getPositionForSection gives the first row with this letter, so only that row shows
            // the header. Example letters a, a, b: row 0 shows "A", row 1 shows none, row 2 shows
            // "B". Headers mark groups only when rows with the same letter sit together.
            String catalog = mDataUser.get(i).getFirstLetter();
            int section = getPositionForSection(catalog);
            if (i == section) {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(catalog.toUpperCase());
            } else {
                viewHolder.catalog.setVisibility(View.GONE);
            }
        }
        // The divider is hidden on the last row only.
        if (flag.equals("session")) {
            if (i==userList.size()-1){
                viewHolder.catalog.setVisibility(View.GONE);
            }else{
                viewHolder.catalog.setVisibility(View.VISIBLE);
            }
            // Rows with groupid "-1" show the record's own name and icon; all others are drawn
            // with the group avatar and a name taken from username.
            if (userList.get(i).getGroupid().equals("-1")) {
                if (userList.get(i).getUsername()!=null&&!userList.get(i).getUsername().equals("")) {
                    viewHolder.name.setText(userList.get(i).getUsername());
                }else{
                    viewHolder.name.setText("");
                }
                if (userList.get(i).getIconurl()!=null&&!userList.get(i).getIconurl().equals("")) {
                    // The value "chatGruopLogo" is a marker for the bundled qun_tx image rather
                    // than a URL.
                    if (userList.get(i).getIconurl().equals("chatGruopLogo")){
                        Glide.with(mContext).load(R.mipmap.qun_tx).into(viewHolder.avatar);
                    }else{
                        GlideLoadUtils.getInstance().glideLoad(mContext, userList.get(i).getIconurl(), viewHolder.avatar, R.mipmap.photo);
                    }
                }else{
                    viewHolder.avatar.setImageResource(R.mipmap.photo);
                }
                // A readed value of "1" hides the unread marker; any other value shows it.
                if (userList.get(i).getReaded().equals("1")){
                    viewHolder.readed.setVisibility(View.GONE);
                }else{
                    viewHolder.readed.setVisibility(View.VISIBLE);
                }
                String time = userList.get(i).getCreatetime();
                // createtime needs at least 17 characters; this joins characters 5–10, a space,
                // characters 11–13, ":" and characters 15–16.
                String timeFormat2 = (time.substring(5, 11)+" "+time.substring(11, 14)+":"+time.substring(15, 17));
                viewHolder.orderTime.setText(timeFormat2);
                // Messages that start with "imgurl" show a placeholder instead of the link; other
                // text goes through handler so emoticon tokens draw as images.
                if (userList.get(i).getMsg().startsWith("imgurl") ){
                    viewHolder.textTv.setText("[图片消息]");
                }else{
                    SpannableStringBuilder name = handler(viewHolder.textTv, userList.get(i).getMsg());
                    viewHolder.textTv.setText(name);
                }
            }else{
                viewHolder.avatar.setImageResource(R.mipmap.my_qun);

                String time = userList.get(i).getCreatetime();
                String timeFormat2 = (time.substring(5, 11)+" "+time.substring(11, 14)+":"+time.substring(15, 17));
                viewHolder.orderTime.setText(timeFormat2);
                String msg = userList.get(i).getMsg();
                if (userList.get(i).getReaded().equals("1")){
                    viewHolder.readed.setVisibility(View.GONE);
                }else{
                    viewHolder.readed.setVisibility(View.VISIBLE);
                }
                // username packs two parts joined by "&": the first prefixes the message, the
                // second is the row title. Example: "Ann&Team" with message "hi" shows "Ann:hi"
                // titled "Team"; with no "&" the title is 群组.
                String[] ss = userList.get(i).getUsername().split("&");
                if (msg.startsWith("imgurl")) {
                    viewHolder.textTv.setText(ss[0]+":[图片消息]");
                }else{
                    // Exceptions from building the spans are printed, and the row then keeps its
                    // previous text.
                    try {
                        SpannableStringBuilder  name= handler(viewHolder.textTv,ss[0]+":"+userList.get(i).getMsg());
                        viewHolder.textTv.setText(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When username is empty the title is not set here.
                if (!userList.get(i).getUsername().equals("")&&userList.get(i).getUsername()!=null) {
                    if (ss.length>1) {
                        viewHolder.name.setText(ss[1]);
                    }else{
                        viewHolder.name.setText("群组");
                    }
                }
            }
        }

        return view;
    }

    /**
     * Holds every field any flag uses, but the constructor looks up only the ids in the flag's
     * layout and the rest stay null, so getView may read only fields its own flag bound.
     */
    private class ViewHolder {
        ImageView image,icon;
        TextView title,titleTv,addWQ,name,textTv;
        /**
         * The title's original size in pixels, read before any change so "stcsleft" rows can
         * restore it after a 20sp row.
         */
        float titleSize;
        TextView time,pl1,pl2,pl3,pl4,content;
        ImageView plIv;
        TextView orderAmount,orderTime,orderResult,orderNum;
        TextView catalog;
        CircleImageView avatar;
        RelativeLayout relativeLayout;
        ImageView readed;

        ViewHolder(View view) {
            if (flag.equals("fxyx")) {
                image = (ImageView)view.findViewById(R.id.jsq_item_iv);
                // The image is sized to its content in both directions.
                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                image.setLayoutParams(layoutParams);
            }
            if (flag.equals("stcsleft")) {
                title = (TextView) view.findViewById(R.id.title);
                titleSize = title.getTextSize();
                titleTv = (TextView) view.findViewById(R.id.title_nr);
                addWQ = (TextView) view.findViewById(R.id.add_wq);
            }
            if (flag.equals("kc")) {
                name = (TextView) view.findViewById(R.id.text_tv);
                image = (ImageView)view.findViewById(R.id.start);
            }
            if (flag.equals("nj")) {
                name = (TextView) view.findViewById(R.id.text_tv);
                textTv = (TextView) view.findViewById(R.id.text_tv_eng);
                // "nj" rows show only the main name line.
                textTv.setVisibility(View.GONE);
            }
            if (flag.equals("pl")){
                plIv = (ImageView) view.findViewById(R.id.tx);
                time = (TextView) view.findViewById(R.id.pl_time);
                pl1 = (TextView) view.findViewById(R.id.pl_tv1);
                pl2 = (TextView) view.findViewById(R.id.pl_tv2);
                pl3 = (TextView) view.findViewById(R.id.pl_tv3);
                pl4 = (TextView) view.findViewById(R.id.pl_tv4);
            }
            if (flag.equals("zcjph")) {
                name = (TextView) view.findViewById(R.id.name);
                textTv = (TextView) view.findViewById(R.id.pm_num);
                titleTv = (TextView) view.findViewById(R.id.score);
            }
            if (flag.equals("ddjl")) {
                orderAmount = (TextView) view.findViewById(R.id.id_order_amount);
                orderTime = (TextView) view.findViewById(R.id.id_order_time);
                orderResult = (TextView) view.findViewById(R.id.id_order_result);
                orderNum = (TextView) view.findViewById(R.id.id_order_num);
            }
            if(flag.equals("txl") || flag.equals("qun")){
                textTv = (TextView) view.findViewById(R.id.xian);
                name = (TextView) view.findViewById(R.id.name);
                catalog = (TextView) view.findViewById(R.id.catalog);
                avatar = (CircleImageView) view.findViewById(R.id.avatar);
            }
            if (flag.equals("lt")){
                relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_lt);
                name = (TextView) view.findViewById(R.id.lv_lt_item_name);
                avatar = (CircleImageView) view.findViewById(R.id.lv_lv_item_tx);
                textTv = (TextView) view.findViewById(R.id.lv_lt_item_text);
            }
            if (flag.equals("session")){
                // The divider for session rows is the view with id xian, which "txl" rows bind to
                // textTv instead.
                catalog = (TextView) view.findViewById(R.id.xian);
                orderTime = (TextView) view.findViewById(R.id.time);
                name = (TextView) view.findViewById(R.id.lv_lt_item_name);
                avatar = (CircleImageView) view.findViewById(R.id.lv_lv_item_tx);
                textTv = (TextView) view.findViewById(R.id.lv_lt_item_text);
                readed = (ImageView) view.findViewById(R.id.readed);
            }
            if (flag.equals("system")){
                orderAmount = (TextView) view.findViewById(R.id.id_msg_type);
                orderNum = (TextView) view.findViewById(R.id.id_msg_content);
                orderTime = (TextView) view.findViewById(R.id.id_msg_time);
                icon = (ImageView) view.findViewById(R.id.icon_type);
            }
        }
    }
    /**
     * Scans content for emoticon tokens and, for each match, lays an animated GIF span from the
     * assets over the token, or a static bitmap span if the GIF fails. The text itself is not
     * changed, so the returned builder has the same length as content.
     */
    private SpannableStringBuilder handler(final TextView gifTextView, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Matches tokens like "#[face/png/f_static_012.png]#" with exactly three digits.
        String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            try {
                String faceUrl = "face/gif/f";
                // Cuts off the 20-character prefix and the ".png]#" tail to keep the digits, so
                // "012" becomes "012.gif" and the asset path "face/gif/f012.gif".
                String tempText1 = tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length())+".gif";
                faceUrl = faceUrl+tempText1;
                InputStream is = mContext.getAssets().open(faceUrl);
                // The update callback calls postInvalidate so the TextView redraws on each GIF
                // frame; postInvalidate may be called from any thread.
                sb.setSpan(new AnimatedImageSpan(new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        gifTextView.postInvalidate();
                    }
                })), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The stream is closed once the drawable has been built from it.
                is.close();
            } catch (Exception e) {
                // 没有对应的gif时退回静态图片
                String faceUrl = tempText.substring("#[".length(),tempText.length()-"]#".length());
                // The fallback uses the path between "#[" and "]#", here
                // "face/png/f_static_012.png"; if that also fails the token stays plain text, and
                // both exceptions are printed.
                try {
                    InputStream fis = mContext.getAssets().open(faceUrl);
                    try {
                        sb.setSpan(new ImageSpan(mContext,BitmapFactory.decodeStream(fis)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } finally {
                        fis.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return sb;
    }
    /**
     * Scans rows from 0 up to getCount and returns the first index whose first letter matches
     * ignoring case, or -1 if none does. It reads mDataUser, so it is meant for the user-list
     * flags, and getView calls it once per "txl" row.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataUser.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One listener serves every row; a later call replaces the earlier one.
     */
    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    // 列表项内点击事件的回调
    public interface OnDeleteListener {
        /**
         * index is the row position; flag names the action, one of "addwq", "pl" or "hf".
         */
        public void delete(int index, String flag);
    }

    /**
     * Stays null until setOnDeleteListener is called.
     */
    private OnDeleteListener mOnDeleteListener;

}
