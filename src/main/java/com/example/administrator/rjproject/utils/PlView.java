/*
 * Vertical layout that rebuilds one text row per comment each time notifyDataSetChanged runs;
 * setList alone changes nothing on screen. Each row colours the names and adds the reply target
 * when the comment's flag is the string "true". Tapping a row reports its index and comment to the
 * listener.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.rjproject.javabean.Pinglun;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态下的评论列表: 每条一行 "张三：内容" 或 "张三 回复 李四：内容", 点击一行回调 onItemClick
 */
public class PlView extends LinearLayout {

    public interface onItemClickListener {
        void onItemClick(int position, Pinglun pinglun);
    }

    private static final int NAME_COLOR = 0xff576b95;
    private List<Pinglun> mList = new ArrayList<>();
    private onItemClickListener mListener;

    public PlView(Context context) {
        this(context, null);
    }

    public PlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setList(List<Pinglun> list) {
        // Null becomes an empty list so notifyDataSetChanged can always loop; a non-null list is
        // kept by reference, so later edits to it show after the next notify.
        mList = list == null ? new ArrayList<Pinglun>() : list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        // Old rows are removed first, so calling this repeatedly does not duplicate them.
        removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            // Final copies let each row's click handler keep its own index and comment.
            final int position = i;
            final Pinglun pl = mList.get(i);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            appendName(sb, pl.getFromName());
            // Only the exact string "true" marks a reply; null or any other value gives a plain
            // comment. Example: from A, to B, flag "true", content "hi" gives "A 回复 B：hi".
            if ("true".equals(pl.getFlag())) {
                sb.append(" 回复 ");
                appendName(sb, pl.getToName());
            }
            sb.append("：").append(pl.getContent());
            TextView tv = new TextView(getContext());
            tv.setText(sb);
            tv.setTextColor(Color.DKGRAY);
            // Padding here is in raw pixels, not dp.
            tv.setPadding(0, 4, 0, 4);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, pl);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static void appendName(SpannableStringBuilder sb, String name) {
        // The span covers exactly the name just appended; EXCLUSIVE_EXCLUSIVE keeps later text
        // from taking its colour. A null name appends nothing and yields an empty span.
        int start = sb.length();
        sb.append(name == null ? "" : name);
        sb.setSpan(new ForegroundColorSpan(NAME_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
