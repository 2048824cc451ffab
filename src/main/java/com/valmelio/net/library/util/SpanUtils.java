/*
 * Chained builder over one SpannableStringBuilder; create() works without a TextView and still
 * returns the built text.
 */
package com.valmelio.net.library.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 富文本: append 一段文字后 setForegroundColor 为该段着色, create 时设到 TextView 上
 */
public class SpanUtils {

    private TextView textView;
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Records where the newest piece starts, so setForegroundColor covers only the last
        // append: after "ab" then "cd", the span runs from 2 to 4.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // Exclusive edges keep text appended later from inheriting this color.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
