/*
 * Builds a vertical grid of radio buttons from a list of amount strings, three to a row. Because
 * the buttons sit in separate rows rather than one RadioGroup, single selection is kept by hand.
 * setMoneyData rebuilds the grid, setDefaultPositon checks a button, and every check change passes
 * through one listener that restyles the button, unchecks the previous choice and reports to
 * onChoseMoneyListener.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额选择: 每行 3 个单选按钮, 同时只选中一个; 选中变化时回调 chooseMoney(位置, 是否选中, 文字)
 */
public class ChooseRbLayout extends LinearLayout {

    public interface onChoseMoneyListener {
        void chooseMoney(int position, boolean isCheck, String moneyNum);
    }

    private static final int COLUMNS = 3;
    private List<RadioButton> buttons = new ArrayList<>();
    private List<String> data = new ArrayList<>();
    private onChoseMoneyListener listener;
    /**
     * Index of the checked button, or -1 for none; it is reset on each rebuild.
     */
    private int checked = -1;

    public ChooseRbLayout(Context context) {
        this(context, null);
    }

    public ChooseRbLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseRbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Must run before setDefaultPositon, which only reaches buttons created here. The list is kept
     * by reference, so later edits to it change the text reported to the listener but not the
     * button labels.
     */
    public void setMoneyData(ArrayList<String> list) {
        removeAllViews();
        buttons.clear();
        checked = -1;
        data = list;
        int margin = DensityUtil.dip2px(getContext(), 6);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at every third item: with 5 items, indices 0 and 3 start rows,
            // giving rows of 3 and 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            RadioButton rb = new RadioButton(getContext());
            // Hides the radio circle, so the border set in style is the only sign of the checked
            // state.
            rb.setButtonDrawable(null);
            rb.setGravity(Gravity.CENTER);
            rb.setText(list.get(i));
            rb.setPadding(0, margin, 0, margin);
            style(rb, false);
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    style((RadioButton) buttonView, isChecked);
                    if (isChecked) {
                        int old = checked;
                        checked = position;
                        // Unchecking the old button fires this same listener with isChecked false
                        // before the new position is reported. Switching from 1 to 4 reports (1,
                        // false) first and then (4, true).
                        if (old >= 0 && old != position) {
                            buttons.get(old).setChecked(false);
                        }
                    }
                    if (listener != null) {
                        listener.chooseMoney(position, isChecked, data.get(position));
                    }
                }
            });
            // A width of 0 with weight 1 splits each row into equal cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(rb, lp);
            buttons.add(rb);
        }
        // 补齐最后一行, 让每格等宽
        for (int i = list.size(); i % COLUMNS != 0; i++) {
            // With 5 items, i starts at 5 and adds one blank cell, so the last row keeps three
            // equal widths. An empty list skips this loop because 0 % 3 is 0.
            row.addView(new LinearLayout(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    /**
     * Out-of-range positions are ignored. A valid one goes through the check listener, so it is
     * reported if a listener is already set.
     */
    public void setDefaultPositon(int position) {
        if (position >= 0 && position < buttons.size()) {
            buttons.get(position).setChecked(true);
        }
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener listener) {
        this.listener = listener;
        // 已选中的一项(如 setDefaultPositon 先选的)也报给新的监听
        if (checked >= 0) listener.chooseMoney(checked, true, data.get(checked));
    }

    /**
     * Makes a fresh rounded background on each change. The stroke width of 2 is in raw pixels, not
     * dp.
     */
    private void style(RadioButton rb, boolean isChecked) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 4));
        bg.setColor(Color.WHITE);
        bg.setStroke(2, isChecked ? Color.RED : Color.LTGRAY);
        rb.setBackground(bg);
        rb.setTextColor(isChecked ? Color.RED : Color.DKGRAY);
    }
}
