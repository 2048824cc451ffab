/*
 * Shows a running whiteboard session. startSession packs the teacher's name, head address and
 * session id into the Intent, and onCreate reads them back and builds the screen in code: a top
 * bar with head, name, clear and hang-up buttons above a DoodleView that fills the rest. Both the
 * hang-up button and back lead to endSession, which sends the close for the stored session id and
 * finishes without waiting for the answer.
 */
package valmelio.net.chatroom.rts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.valmelio.net.library.util.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import valmelio.net.chatroom.rts.doodle.DoodleView;

/**
 * The whiteboard session with the teacher once the callee has agreed: the teacher's head and name,
 * the doodle board, clear and hang up. Hanging up (button or back) closes the session and the screen.
 */
public class RTSActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and passed to the close request; startSession must put it under the
     * same "session_id" key.
     */
    private String sessionId;

    /**
     * source 1 is a session this user started (the only kind the app has).
     */
    public static void startSession(Context context, String account, String teacherName, String teacherHead, int source, String sessionId) {
        Intent intent = new Intent(context, RTSActivity.class);
        intent.putExtra("teacher_name", teacherName);
        intent.putExtra("teacher_head_url", teacherHead);
        intent.putExtra("session_id", sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("session_id");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        CircleImageView head = new CircleImageView(this);
        // LayoutParams take pixels, so the head is 120 x 120 px at any screen density.
        bar.addView(head, new LinearLayout.LayoutParams(120, 120));
        Glide.with(this).load(getIntent().getStringExtra("teacher_head_url")).into(head);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("teacher_name"));
        // Width 0 with weight 1 gives the name all the width the head and buttons leave, which
        // pushes the buttons to the bar's right end.
        bar.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // final so the clear listener below can reach it.
        final DoodleView doodle = new DoodleView(this);
        Button clear = new Button(this);
        clear.setText("清除");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doodle.clear();
            }
        });
        bar.addView(clear);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endSession();
            }
        });
        bar.addView(hangUp);
        root.addView(bar);
        // Height 0 with weight 1 lets the board take all the height under the bar.
        root.addView(doodle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * Closes the session and finishes at once; a failed close is only logged.
     */
    private void endSession() {
        // close runs asynchronously, and its callbacks only log, so a failed close never keeps the
        // screen open.
        RTSManager.getInstance().close(sessionId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("挂断请求错误，code：" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.e("挂断异常," + throwable);
            }
        });
        // Runs right after the close is sent, before any callback arrives.
        finish();
    }

    @Override
    public void onBackPressed() {
        endSession();
    }
}
