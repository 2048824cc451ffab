/*
 * EditText subclass that takes over the text context menu. Copy and cut show a toast before the
 * standard action runs. Paste runs the standard paste, then turns every #[name]# marker in the
 * text into an inline image read from the app assets at half size. Selection-mode and select-all
 * requests are swallowed. onMenuItemClick feeds menu clicks into the same id dispatch.
 */
package com.example.administrator.rjproject.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "AppCompatCustomView"})
public class MyEditText extends EditText implements MenuItem.OnMenuItemClickListener {

    private static final int ID_SELECTION_MODE = android.R.id.selectTextMode;
    private static final int ID_SELECT_ALL = android.R.id.selectAll;
    private static final int ID_PASTE = android.R.id.paste;
    private static final int ID_COPY = android.R.id.copy;
    private static final int ID_CUT = android.R.id.cut;
    // Kept for toasts, for asset access and for building each ImageSpan.
    private final Context mContext;

    public MyEditText(Context context) {
        super(context);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Routes menu clicks through the same id dispatch, so a click behaves like the matching
        // context action.
        return onTextContextMenuItem(item.getItemId());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Starts as true, so ids that never reach the superclass report handled and do nothing:
        // selection mode, select all and any id not listed.
        boolean consumed = true;
        switch (id) {
            case ID_SELECTION_MODE:

                break;
            case ID_SELECT_ALL:

                break;
            case ID_PASTE:
                // The superclass paste runs first, so the pasted characters are in the text before
                // markers are scanned.
                consumed = super.onTextContextMenuItem(id);
                onTextPaste();

                break;
            case ID_COPY:
                onTextCopy();
                consumed = super.onTextContextMenuItem(id);

                break;
            case ID_CUT:
                onTextCut();
                consumed = super.onTextContextMenuItem(id);

                break;
        }
        return consumed;
    }

    /**
     * 实现剪切方法
     */

    public void onTextCut() {

        Toast.makeText(mContext, "Cut!", Toast.LENGTH_SHORT).show();


    }

    /**
     * 实现复制方法
     */
    public void onTextCopy() {

        Toast.makeText(mContext, "Copy!", Toast.LENGTH_SHORT).show();


    }

    /**
     * 实现粘贴方法，将 #[文件名]# 替换为 assets 中对应的图片
     *
     * @return
     */
    public boolean onTextPaste() {

        // Scans the whole text, not only the pasted range, so markers already present are
        // converted again on each paste.
        String note = getText().toString();
        if (!note.contains("#[") || !note.contains("]#")) {
            // Returns early unless both delimiters appear somewhere; whether they are in the right
            // order is left to the regex.
            return true;
        }

        try {
            // The lazy group takes the shortest name, so "#[a]#x#[b]#" yields the names a and b
            // instead of one long match.
            Pattern p = Pattern.compile("#\\[(.*?)]#");

            Matcher m1 = p.matcher(note);
            // The images leave the text as it is, so the cursor goes back where the paste left it.
            int cursor = getSelectionEnd();
            while (m1.find()) {


                // Builds a pattern for this one marker, with the bracket escaped, to find every
                // occurrence of it in the current text.
                String str1 = "#\\[" + m1.group(1) + "]#";
                // The builder copies the current text together with spans from earlier passes, so
                // images set for previous markers survive the setText below.
                SpannableStringBuilder sp = new SpannableStringBuilder(this.getText());

                Pattern p1 = Pattern.compile(str1);
                Matcher m = p1.matcher(this.getText());
                while (m.find()) {

                    // The captured name is used directly as the asset path: "#[a.png]#" opens
                    // a.png from assets, and the span covers those nine characters.
                    InputStream istr = mContext.getAssets().open(m1.group(1));
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();
                    bitmap = gethalfBitmap(bitmap);

                    sp.setSpan(new ImageSpan(mContext, bitmap), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }


                setText(sp);
                // setText moves the caret, so it is put back at the saved position.
                setSelection(cursor);
            }
        } catch (Exception e) {

        }


        return true;
    }

    /**
     * 将一个bitmap重新调整像素尺寸
     *
     * @param bitmap
     * @return
     */
    private Bitmap gethalfBitmap(Bitmap bitmap) {
        Bitmap bitmap2;
        // Integer division halves each side: a 101x60 image becomes 50x30.
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;

        bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);

        return bitmap2;
    }

}
