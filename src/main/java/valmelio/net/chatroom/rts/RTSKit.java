package valmelio.net.chatroom.rts;

import android.content.Context;
import android.content.Intent;

import valmelio.net.chatroom.rts.activity.CallRtsActivity;
import valmelio.net.chatroom.rts.api.config.RTSOptions;

/**
 * Entry to the whiteboard calls: keeps the app's options and starts a call to a teacher.
 */
public class RTSKit {

    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }

    /**
     * Opens the calling screen for account; the other values are shown there.
     */
    public static void startRTSSession(Context context, String account, String teacherName, String teacherAvatar, String score, String answerNum) {
        Intent intent = new Intent(context, CallRtsActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("teacher_name", teacherName);
        intent.putExtra("teacher_head_url", teacherAvatar);
        intent.putExtra("score", score);
        intent.putExtra("answer_num", answerNum);
        context.startActivity(intent);
    }
}
