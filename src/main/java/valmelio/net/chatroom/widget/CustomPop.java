/*
 * Shows a centered confirmation popup from the XPopup library using the item_chat_del layout, and
 * reports a confirm tap through ChatDelListener. The constructors only store the optional message,
 * the queding text and the listener; onCreate applies them once the layout exists. Cancel only
 * dismisses. The tv_del view dismisses and then calls onFinish(true), so the listener never
 * receives false from this class.
 */
package valmelio.net.chatroom.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import valmelio.net.chatroom.R;

public class CustomPop extends CenterPopupView {
    private String content;
    private String queding;
    ChatDelListener mListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_chat_del;
    }

    public CustomPop(@NonNull Context context, ChatDelListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    public CustomPop(@NonNull Context context, String content, ChatDelListener mListener) {
        super(context);
        this.mListener = mListener;
        this.content = content;
    }
    public CustomPop(@NonNull Context context, String content, String queding, ChatDelListener mListener) {
        super(context);
        this.mListener = mListener;
        this.content = content;
        this.queding = queding;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null content or queding leaves the layout's own text in place, so the shorter
        // constructors show the default wording.
        if (content != null){
            TextView textView = findViewById(R.id.tv_content);
            textView.setText(content);
        }
        if (queding != null){
            TextView textView = findViewById(R.id.tv_del);
            textView.setText(queding);
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener, confirming just closes the popup.
                if (mListener != null){
                    mListener.onFinish(true);
                }
            }
        });
    }

    /**
     * These three overrides return the library defaults unchanged.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Called only after the popup has been dismissed.
     */
    public interface ChatDelListener{
        void onFinish(boolean isFinish);
    }
}
