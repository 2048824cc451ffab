// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served): a ViewFlipper flipping one TextView per text.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is fixed here, and attrs reach only ViewFlipper; the library also reads its
        // own XML attributes for interval, text size, colour and gravity.
        setFlipInterval(3000);
    }

    /** Keeps the animations set before. */
    public void startWithList(List<String> notices) {
        startWithList(notices, 0, 0);
    }

    public void startWithList(List<String> notices, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        if (inAnimResId != 0) {
            setInAnimation(getContext(), inAnimResId);
        }
        if (outAnimResId != 0) {
            setOutAnimation(getContext(), outAnimResId);
        }
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
