/*
 * Renders a list of Zan entries as one line of text: an icon, then each entry's user name as a
 * clickable link, separated by commas, then a closing phrase. Callers store the list with setList
 * and must then call notifyDataSetChanged to rebuild the text, because the list is read only at
 * that moment. Tapping a name opens one of two activities. The choice depends on whether the
 * tapped entry's user id matches the user id stored in shared preferences.
 */
package com.example.administrator.rjproject.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.example.administrator.rjproject.activity.UserInfoActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.Zan;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class DztextView extends TextView {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show up only at the next
     * notifyDataSetChanged.
     */
    private List<Zan> list;

    public DztextView(Context context) {
        this(context, null);
    }

    public DztextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DztextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setList(List<Zan> list) {
        this.list = list;
    }

    public void notifyDataSetChanged() {
        // A null or empty list returns without touching the view, so whatever text was shown
        // before stays on screen.
        if (list != null && list.size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(setImageSpan());
            for (int i = 0; i < list.size(); i++) {
                Zan bean = list.get(i);
                String userName = bean.userName;
                spannableStringBuilder.append(setClickableSpan(userName, bean));
                // Every name but the last gets a separator after it, and the last gets the closing
                // phrase; for example, names A and B give icon, "A , B", then the phrase.
                if (i != list.size() - 1) {
                    spannableStringBuilder.append(" , ");
                } else {
                    spannableStringBuilder.append("赞了一个!");
                }

            }
            setText(spannableStringBuilder);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the names
            // render in the link color but do nothing.
            setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * The span covers the whole name, and the bean is captured so the click handler knows which
     * user was tapped.
     */
    public SpannableString setClickableSpan(String text, final Zan bean) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The stored id defaults to 0 and is compared as a string with userId turned into
                // a string, so a userId of 42 matches only "42".
                String u_id = new SharedPreferencesHelper(MyApplication.getContextObject(), "user").
                        getSharedPreference("userid", 0).toString();
                // A match means the tapped name is the current user, who gets GRZLActivity with no
                // extras; anyone else opens UserInfoActivity with the tapped id as the "userid"
                // extra.
                if (u_id.equals(bean.userId + "")) {
                    Intent intent = new Intent(mContext, GRZLActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity, such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userid", bean.userId + "");
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling; the color and the removed
                // underline then override it.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00376a"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString setImageSpan() {
        // Two spaces: the first becomes the icon and the second stays as a gap before the first
        // name.
        SpannableString spannableString = new SpannableString("  ");
        ImageSpan span = new ImageSpan(getContext(), R.mipmap.dzlb, DynamicDrawableSpan.ALIGN_BASELINE);      //用ImageSpan替换掉该字符
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
