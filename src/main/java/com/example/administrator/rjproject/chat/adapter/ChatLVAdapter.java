/*
 * Binds a list of chat messages to rows of a chat list view, placing each message on the other
 * party's side or the local user's side, as a bubble of text or an image. getView reuses one
 * holder per row and resets every toggled view each time, because rows are recycled. Text goes
 * through handler, which swaps emoji markers for animated GIF spans or PNG spans from the assets.
 * A time header is shown on the first row and whenever a message is at least a minute after the
 * one before. Taps on an image open LargeImageActivity, and taps on the other party's avatar open
 * UserInfoActivity.
 */
package com.example.administrator.rjproject.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.UserInfoActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bubbleview.BubbleImageView;
import com.example.administrator.rjproject.bubbleview.BubbleTextVew;
import com.example.administrator.rjproject.chat.LargeImageActivity;
import com.example.administrator.rjproject.chat.bean.ChatInfo;
import com.example.administrator.rjproject.chat.gif.AnimatedGifDrawable;
import com.example.administrator.rjproject.chat.gif.AnimatedImageSpan;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class ChatLVAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ChatInfo> list;
    /**
     * Each entry is a map with key 0 holding a time string and key 1 holding a second string; only
     * isInList reads or writes it.
     */
    private List<Map> times = new ArrayList<Map>();
    private PopupWindow popupWindow;
    private TextView delete;
    private TextView copy;
    protected long mAnimationTime = 150;
    private String currentTime = "2018年08月01日 02点23分";
    private SharedPreferencesHelper shared;
    private String avatar;

    public ChatLVAdapter(Context mContext, List<ChatInfo> list) {
        this.mContext = mContext;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
        // The local user's avatar is read once here, so every outgoing row shows this value until
        // a new adapter is built.
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(),"user");
        avatar = shared.getSharedPreference("avatar","").toString();
    }

    /**
     * Only swaps the backing reference; rows show the new data after the caller invokes
     * notifyDataSetChanged.
     */
    public void setList(List<ChatInfo> list) {
        this.list = list;
    }

    /**
     * Together with isEnabled, rows are never selectable or clickable as list items, but the child
     * views below still get their own click listeners.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // Inflation and findViewById run only for a new row; a recycled row gets its cached holder
        // back from the view tag.
        if(convertView==null){
            hodler = new ViewHodler();
            // Inflated with a null parent, so the list view supplies the row's layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_lv_item,null);
            hodler.fromContainer = (ViewGroup)convertView.findViewById(R.id.chart_from_container);
            hodler.toContainer = (ViewGroup)convertView.findViewById(R.id.chart_to_container);
            hodler.fromContent = (BubbleTextVew) convertView.findViewById(R.id.chatfrom_content);
            hodler.toContent = (BubbleTextVew) convertView.findViewById(R.id.chatto_content);
            hodler.time = (TextView)convertView.findViewById(R.id.chat_time);
            hodler.fromIcon = (CircleImageView)convertView.findViewById(R.id.chatfrom_icon);
            hodler.toIcon = (CircleImageView)convertView.findViewById(R.id.chatto_icon);
            hodler.name = (TextView)convertView.findViewById(R.id.chatfrom_name);
            hodler.llFrom = (LinearLayout)convertView.findViewById(R.id.chatfrom_ll);
            hodler.ivFrom = (BubbleImageView) convertView.findViewById(R.id.chatfrom_image);
            hodler.ivTo = (BubbleImageView) convertView.findViewById(R.id.chatto_image);
            convertView.setTag(hodler);
        }else{
            hodler = (ViewHodler) convertView.getTag();
        }

        // Zero means the message came from the other party and is drawn in the from container; any
        // other value draws it in the local user's container. Both containers are set on every
        // call, since a recycled row may hold the other layout.
        if (list.get(position).fromOrTo == 0) {
            hodler.toContainer.setVisibility(View.GONE);
            hodler.fromContainer.setVisibility(View.VISIBLE);

            // 图片消息
            if(list.get(position).content.startsWith("imgurl")){
                // Every '@' becomes ':' and every "imgurl" is removed, so content such as
                // "imgurlabc@def" loads "abc:def".
                String imgurl = list.get(position).content.replaceAll("@",":").replaceAll("imgurl","");
                hodler.fromContent.setVisibility(View.GONE);
                hodler.ivFrom.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imgurl).into(hodler.ivFrom);
            }else{
                hodler.fromContent.setVisibility(View.VISIBLE);
                hodler.ivFrom.setVisibility(View.GONE);
                SpannableStringBuilder span = handler(hodler.fromContent, list.get(position).content);
                hodler.fromContent.setText(span);
            }

            long froms = date2TimeStrap(list.get(position).time,"yyyy年MM月dd日 HH点mm分ss秒");
            String meTime = timeStrap2Date(froms,"yyyy年MM月dd日 HH点mm分");
        } else {
            hodler.toContainer.setVisibility(View.VISIBLE);
            hodler.fromContainer.setVisibility(View.GONE);

            // 图片消息
            if(list.get(position).content.startsWith("imgurl")){
                String imgurl = list.get(position).content.replaceAll("@",":").replaceAll("imgurl","");
                hodler.toContent.setVisibility(View.GONE);
                hodler.ivTo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imgurl).into(hodler.ivTo);
            }else{
                hodler.toContent.setVisibility(View.VISIBLE);
                hodler.ivTo.setVisibility(View.GONE);
                SpannableStringBuilder span = handler(hodler.toContent, list.get(position).content);
                hodler.toContent.setText(span);
            }

        }

        // The first row always gets a header, since there is no earlier message to compare with.
        if (position == 0) {
            hodler.time.setVisibility(View.VISIBLE);
            String s1 = list.get(position).time;
            // The stored time follows "yyyy年MM月dd日 HH点mm分ss秒": characters 5 to 10 give "MM月dd日",
            // 11 to 13 give a space plus "HH", and 15 to 16 give "mm". The result reads "MM月dd日"
            // and two spaces, then "HH:mm".
            String time = s1.substring(5, 11) + " " + s1.substring(11, 14) + ":" + s1.substring(15, 17);
            hodler.time.setText(time);
        }else{
            long s = date2TimeStrap(list.get(position).time,"yyyy年MM月dd日 HH点mm分ss秒");
            long e = date2TimeStrap(list.get(position - 1).time,"yyyy年MM月dd日 HH点mm分ss秒");
            long chaTime = s - e;
            // The gap is in milliseconds and integer division is used, so 59,999 ms gives 0 and
            // hides the header while 60,000 ms gives 1 and shows it. A negative gap also hides it.
            // If a time fails to parse it counts as 0, so a failed earlier time makes the gap huge
            // and the header shows.
            if(chaTime/(1000*60)>=1){
                hodler.time.setVisibility(View.VISIBLE);
                String s1 = list.get(position).time;
                String time = s1.substring(5, 11) + " " + s1.substring(11, 14) + ":" + s1.substring(15, 17);
                hodler.time.setText(time);
            }else{
                hodler.time.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on each bind so the recycled view refers to the current
        // position. The listener is set on text rows too, where the image view is hidden.
        hodler.ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgurl = list.get(position).content.replaceAll("@",":").replaceAll("imgurl","");
                Intent intent = new Intent(mContext, LargeImageActivity.class);
                intent.putExtra("imgurl",imgurl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // Only the other party's avatar opens a profile, using that message's userid; the local
        // avatar has no listener.
        hodler.fromIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,UserInfoActivity.class);
                intent.putExtra("userid",list.get(position).userid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        hodler.ivFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgurl = list.get(position).content.replaceAll("@",":").replaceAll("imgurl","");
                Intent intent = new Intent(mContext, LargeImageActivity.class);
                intent.putExtra("imgurl",imgurl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // The sender name shows only on incoming messages whose type is "2", and it is hidden
        // otherwise so a recycled row does not keep an old name. If an avatar fails to load, the
        // photo mipmap is shown.
        if(!TextUtils.isEmpty(list.get(position).iconFromUrl)){
            if (list.get(position).fromOrTo == 0) {
                if(list.get(position).type.equals("2")){
                    hodler.name.setVisibility(View.VISIBLE);
                    hodler.name.setText(list.get(position).name);
                }else{
                    hodler.name.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(list.get(position).iconFromUrl).error(R.mipmap.photo).
                        into(hodler.fromIcon);
            } else {
                // Outgoing rows use the avatar read at construction, not a value from the message.
                Glide.with(mContext).load(avatar).error(R.mipmap.photo).
                        into(hodler.toIcon);
            }
        }else{
            if (list.get(position).fromOrTo == 0) {
                if(list.get(position).type.equals("2")){
                    hodler.name.setVisibility(View.VISIBLE);
                    hodler.name.setText(list.get(position).name);
                }else{
                    hodler.name.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(list.get(position).iconFromUrl).error(R.mipmap.photo).
                        into(hodler.fromIcon);
            } else {
                Glide.with(mContext).load(avatar).error(R.mipmap.photo).
                        into(hodler.toIcon);
            }
        }

        return convertView;
    }

    private boolean isInList(String currentTime, String passWord) {
        // With no stored entries, the pair is recorded and false is returned.
        if (times.size() == 0) {
            Map map = new HashMap();
            map.put(0, currentTime);
            map.put(1, passWord);
            times.add(map);
            return false;
        }
        for (int i = 0; i < times.size(); i++) {
            Map map = times.get(i);
            // A stored entry with the same time returns false when its second value also matches
            // and true when it differs.
            if (map.get(0).toString().equals(currentTime)) {
                if (map.get(1).toString().equals(passWord)) {
                    return false;
                }
                return true;
            } else {
                Map createMap = new HashMap();
                createMap.put(0, currentTime);
                createMap.put(1, passWord);
                times.add(createMap);
            }
        }
        return false;
    }

    /**
     * 将时间戳格式化为"yyyy年MM月dd日 HH点mm分"字符串，formatType参数未被使用
     *
     * @param currentTime 时间戳
     * @param formatType
     * @return
     */
    private String timeStrap2Date(long currentTime, String formatType) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH点mm分").format(new Date(currentTime));
    }

    /**
     * 将日期格式字符串转换为长整型
     * 1970年1月1日 00:00:00至指定时间的毫秒数，解析失败返回0
     *
     * @param date_str
     * @param formatType
     * @return
     */
    private long date2TimeStrap(String date_str, String formatType) {
        // A new formatter is built on each call using the default locale and time zone, so times
        // are read as local time.
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        long l = 0;
        try {
            l = sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    // 将表情标记替换为gif动图，没有gif时使用png图片
    private SpannableStringBuilder handler(final TextView gifTextView, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Matches emoji markers like "#[face/png/f_static_012.png]#", with exactly three digits.
        String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
        Pattern sinaPatten = Pattern.compile(regex);
        Matcher matcher = sinaPatten.matcher(content);
        while (matcher.find()) {
            String tempText = matcher.group();
            try {
                // Removes the fixed prefix and the ".png]#" suffix, so the example marker gives
                // "012" and the GIF path "face/gif/f012.gif".
                String num = tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length());
                String gif = "face/gif/f" + num + ".gif";
                /**
                 * 如果open这里不异常说明有.gif这个文件
                 */
                InputStream is = mContext.getAssets().open(gif);
                AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        // Each GIF frame update redraws the text view from any thread, which keeps
                        // the emoji animating.
                        gifTextView.postInvalidate();
                    }
                }));
                // The span covers the whole marker, so its text is drawn as the image instead of
                // the characters.
                sb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();
            } catch (Exception e) {
                // Strips "#[" and "]#", so the example marker loads the asset
                // "face/png/f_static_012.png".
                String png = tempText.substring("#[".length(), tempText.length() - "]#".length());
                try {
                    InputStream pngIs = mContext.getAssets().open(png);
                    try {
                        sb.setSpan(new ImageSpan(mContext, BitmapFactory.decodeStream(pngIs)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } finally {
                        // The PNG stream is closed even if decoding or setSpan throws.
                        pngIs.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // The GIF-loading exception is printed even when the PNG fallback succeeded. If
                // the PNG also fails, the marker stays as plain text.
                e.printStackTrace();
            }
        }
        return sb;
    }

    /**
     * Holds a row's view references so a recycled row needs no new lookups. The from fields belong
     * to the other party's layout and the to fields to the local user's.
     */
    class ViewHodler {
        ViewGroup fromContainer; // 对方所在布局
        ViewGroup toContainer; // 自己所在布局
        BubbleTextVew fromContent; // 对方内容
        BubbleTextVew toContent; // 自己内容
        TextView time; // 时间
        CircleImageView fromIcon; // 对方头像
        CircleImageView toIcon; // 自己头像
        TextView name;
        LinearLayout llFrom;
        BubbleImageView ivFrom;
        BubbleImageView ivTo;
    }

}
