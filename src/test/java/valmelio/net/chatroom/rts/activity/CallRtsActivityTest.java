/*
 * Starts CallRtsActivity from the intent that RTSKit.startRTSSession sends from a plain host
 * activity. It then checks the calling screen's text and the hang-up flow. tv_back opens a
 * confirmation, tv_cancel dismisses it and leaves the activity running, and tv_del finishes the
 * activity.
 */
package valmelio.net.chatroom.rts.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.administrator.rjproject.CourseHelpers;

import org.junit.Test;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.rts.RTSKit;

/** The calling screen, and hanging up after the confirmation. */
public class CallRtsActivityTest extends CourseHelpers {

    /** Started as RTSKit.startRTSSession starts it for a teacher of the Q&A list. */
    private static CallRtsActivity call() throws Exception {
        android.app.Activity caller = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        RTSKit.startRTSSession(caller, "teacher1", "王老师", "", "4.9", "128");
        return start(CallRtsActivity.class, nextStarted(caller));
    }

    @Test
    public void showsTheTeacherBeingCalled() throws Exception {
        CallRtsActivity a = call();
        String shown = texts(a.getWindow().getDecorView());
        // The trailing newline makes each expected value match a whole line of the collected
        // screen text, not part of a longer one.
        assertTrue(shown, shown.contains("呼叫对方\n") && shown.contains("王老师\n") && shown.contains("4.9\n") && shown.contains("128\n"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void hangingUpAsksFirst() throws Exception {
        CallRtsActivity a = call();
        a.findViewById(R.id.tv_back).performClick();
        assertTrue(texts(a.getWindow().getDecorView()).contains("确定退出吗?"));
        a.findViewById(R.id.tv_cancel).performClick();
        assertFalse(a.isFinishing());
        // The back key must bring up the same confirmation, since tv_del is clicked next without
        // tv_back.
        a.onBackPressed();
        a.findViewById(R.id.tv_del).performClick();
        assertTrue(a.isFinishing());
    }
}
