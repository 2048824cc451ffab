/*
 * Builds its whole view in code: a preview strip, four 0–255 sliders for red, green, blue and
 * alpha, a hex field and an OK button, with the alpha row and the hex field hidden until enabled.
 * The sliders hold the color, and getColor packs them into ARGB. Slider moves flow through
 * setColor to the preview and hex text, and hex edits flow through setBars to the sliders and
 * preview. The updating flag breaks the loop these writes would otherwise start. OK hands getColor
 * to the listener and dismisses.
 */
package com.example.administrator.rjproject.utils.colorpane;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 选色对话框: 红绿蓝(可选透明度)滑条调色, 可输入十六进制色值, 点确定回调 onColorChanged
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private OnColorChangedListener listener;
    private SeekBar[] bars = new SeekBar[4];
    private View preview;
    private EditText hexEdit;
    private boolean updating;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setTitle("选择颜色");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // pad is 16 dp in pixels; at density 2 it is 32, giving a 96 px preview and 128 px labels.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));
        String[] names = {"红", "绿", "蓝", "透明度"};
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(names[i]);
            row.addView(label, new LinearLayout.LayoutParams(pad * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            row.addView(bars[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(row);
        }
        ((View) bars[3].getParent()).setVisibility(View.GONE);
        hexEdit = new EditText(context);
        hexEdit.setSingleLine();
        hexEdit.setVisibility(View.GONE);
        root.addView(hexEdit);
        Button ok = new Button(context);
        ok.setText("确定");
        root.addView(ok);
        setContentView(root);

        // Runs before any listener is attached, so filling the widgets triggers no callbacks.
        setColor(initialColor);
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(this);
        }
        hexEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) return;
                try {
                    // A missing '#' is added, so "FF336699" parses as opaque 0x336699; incomplete
                    // input such as "#3366" throws IllegalArgumentException and leaves the sliders
                    // unchanged.
                    int color = Color.parseColor(s.toString().startsWith("#") ? s.toString() : "#" + s);
                    // Raised while the sliders move so that onProgressChanged does not rewrite the
                    // field the user is typing in.
                    updating = true;
                    setBars(color);
                    preview.setBackgroundColor(getColor());
                    updating = false;
                } catch (IllegalArgumentException e) {
                    // 输入未完成
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(getColor());
                }
                dismiss();
            }
        });
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        ((View) bars[3].getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // Forcing 255 makes the result opaque; the change reaches onProgressChanged, which
            // refreshes the preview and hex text.
            bars[3].setProgress(255);
        }
    }

    public void setHexValueEnabled(boolean enable) {
        hexEdit.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private int getColor() {
        // Bars 3, 0, 1 and 2 are alpha, red, green and blue, so 255, 51, 102, 153 gives
        // 0xFF336699.
        return Color.argb(bars[3].getProgress(), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    private void setBars(int color) {
        bars[0].setProgress(Color.red(color));
        bars[1].setProgress(Color.green(color));
        bars[2].setProgress(Color.blue(color));
        bars[3].setProgress(Color.alpha(color));
    }

    private void setColor(int color) {
        updating = true;
        setBars(color);
        preview.setBackgroundColor(color);
        // Eight digits keep alpha in the text: 0xFF336699 prints as "#FF336699", which parses back
        // unchanged.
        hexEdit.setText(String.format("#%08X", color));
        updating = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any slider change not made by this class rebuilds the color from all four bars and
        // pushes it to every widget.
        if (!updating) {
            setColor(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
