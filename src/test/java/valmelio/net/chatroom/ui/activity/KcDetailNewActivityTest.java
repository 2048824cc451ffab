/*
 * Drives KcDetailNewActivity against the test server for courses 1, 2, 3 and 5. open signs in,
 * starts the screen for a cid and waits until the title matches. tapMain presses the main button
 * once the real-time tap guard has passed. The tests cover the details and lesson list, a free
 * course that enrols at once, a paid course that leaves only an order, a class course gated by a
 * password dialog, and entering a room or replay once enrolled. enrolled writes an enrolment row
 * straight into the server table, so a test can begin as an enrolled user.
 */
package valmelio.net.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.JZVideoPlayer;

/** A live course's detail, enrolling or buying, the class password, entering, replays. */
public class KcDetailNewActivityTest extends CourseHelpers {

    /**
     * Every account here shares one password. The wait on the title matters because the details
     * load after the screen starts, so reads made earlier would see an empty screen.
     */
    private static KcDetailNewActivity open(String login, String cid, String title) throws Exception {
        signIn(login, "123456");
        KcDetailNewActivity a = start(KcDetailNewActivity.class, new Intent(app(), KcDetailNewActivity.class).putExtra("cid", cid));
        waitFor(() -> title.contentEquals(((TextView) a.findViewById(R.id.tv_kc_title)).getText()));
        return a;
    }

    /** Taps the main button after the screen's 200 ms double-tap guard, which counts real time. */
    private static void tapMain(KcDetailNewActivity a) throws InterruptedException {
        Thread.sleep(300);
        click(a, R.id.tv_baoming);
    }

    private static String mainText(KcDetailNewActivity a) {
        return ((TextView) a.findViewById(R.id.tv_baoming)).getText().toString();
    }

    /**
     * Adds the row directly, bypassing the app. user_id is stored as a number parsed from uid. The
     * insert holds the server's monitor, as every table edit in these tests does.
     */
    private static void enrolled(String login, int cid) {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", Integer.parseInt(uid(login)));
        e.addProperty("cid", cid);
        synchronized (server) {
            server.table("live_enrolments").add(e);
        }
    }

    @Test
    public void showsTheCourseAndItsLessons() throws Exception {
        KcDetailNewActivity a = open("student1", "1", "小学语文阅读直播课");
        String shown = texts(a.getWindow().getDecorView());
        // The trailing newline makes each value a whole line of the gathered screen text.
        for (String s : new String[]{"开课时间:2026-12-20 19:00", "已有12人购买", "限购100", "¥49.00", "王老师"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "\n"));
        }
        // The lessons sit on a separate tab of rg_kc_js, so that tab is chosen before waiting for
        // the lesson rows.
        clickText(a.findViewById(R.id.rg_kc_js), "课程列表");
        waitForText(a.findViewById(R.id.rl_content), "课程名称：第2讲 概括中心");
        assertTrue(laidOut(a.findViewById(R.id.rl_content)).contains("课程名称：第1讲 阅读方法\n上课时间：2026-12-13 19:00\n"));
        clickText(a.findViewById(R.id.rl_content), "课程名称：第1讲 阅读方法");
        assertEquals("http://media.course-site.example/live/6.mp4", started(a, PlaybackActivity.class).getStringExtra("url"));
    }

    @Test
    public void aFreeCourseEnrolsAtOnce() throws Exception {
        KcDetailNewActivity a = open("student2", "2", "数学思维免费公开课");
        tapMain(a);
        waitForToast("报名成功");
        waitFor(() -> "立即学习".equals(mainText(a)));
        assertEquals("·直播中", ((TextView) a.findViewById(R.id.tv_live_status)).getText().toString());
        assertEquals(1, rowsOf("live_enrolments", "student2", "cid", "2"));
    }

    @Test
    public void aPaidCourseStaysUnpaidThroughAlipay() throws Exception {
        KcDetailNewActivity a = open("student3", "1", "小学语文阅读直播课");
        tapMain(a);
        // The paid tap only places an order. After the unpaid answer there must still be no
        // enrolment row.
        waitFor(() -> rowsOf("live_orders", "student3", "cid", "1") == 1);
        waitForUnpaidAnswer();
        assertEquals(0, rowsOf("live_enrolments", "student3", "cid", "1"));
        // A fresh screen reloads the course, so showing the price and not the study label proves
        // nothing was unlocked.
        KcDetailNewActivity again = start(KcDetailNewActivity.class, new Intent(app(), KcDetailNewActivity.class).putExtra("cid", "1"));
        waitFor(() -> "¥49.00".contentEquals(((TextView) again.findViewById(R.id.tv_sale_price)).getText()));
        assertFalse("立即学习".equals(mainText(again)));
    }

    /** Confirms the class-password dialog with pwd. */
    private static void password(KcDetailNewActivity a, String pwd) throws InterruptedException {
        tapMain(a);
        // The dialog is read through its shadow, and its custom view is the EditText itself. The
        // looper is drained after OK so the password answer has been handled before the caller
        // asserts.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入班级密码", shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(pwd);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aClassCourseNeedsItsPassword() throws Exception {
        KcDetailNewActivity a = open("student1", "3", "英语自然拼读班级直播");
        assertEquals("班级直播课", ((TextView) a.findViewById(R.id.tv_sale_price)).getText().toString());
        // the screen acts on the server's answer to the password just typed
        password(a, "8866");
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("正在进入房间"));
        // Advances the main looper's clock by two seconds so a delayed room launch can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent room = started(a, ChatRoomActivity.class);
        assertEquals("room1003", room.getStringExtra(ChatRoomActivity.EXTRA_ROOM_ID));
        // A wrong password on the same screen must give an error toast and, even after two more
        // seconds, no further room start.
        password(a, "1111");
        waitForToast("密码错误，请重试");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(started(a, ChatRoomActivity.class));
    }

    @Test
    public void aBoughtLiveCourseEntersTheRoom() throws Exception {
        // Course 2 is seeded as bought, so the button shows the study label on first load and the
        // tap goes straight to the room.
        enrolled("student1", 2);
        KcDetailNewActivity a = open("student1", "2", "数学思维免费公开课");
        assertEquals("立即学习", mainText(a));
        tapMain(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent room = started(a, ChatRoomActivity.class);
        assertEquals("room1002", room.getStringExtra(ChatRoomActivity.EXTRA_ROOM_ID));
        assertEquals("李老师", room.getStringExtra(ChatRoomActivity.EXTRA_TEACHER_NAME));
    }

    @Test
    public void anEndedCourseOpensItsReplay() throws Exception {
        // Course 5 has ended, so for an enrolled user the main button opens the replay instead of
        // a room.
        enrolled("student2", 5);
        KcDetailNewActivity a = open("student2", "5", "数学口算录播");
        assertEquals("·已结束", ((TextView) a.findViewById(R.id.tv_live_status)).getText().toString());
        tapMain(a);
        Intent replay = started(a, PlaybackActivity.class);
        assertNotNull(replay);
        PlaybackActivity p = start(PlaybackActivity.class, replay);
        assertTrue(texts(p.getWindow().getDecorView()).contains("课程回放"));
        assertEquals("http://media.course-site.example/live/5.mp4", ((JZVideoPlayer) p.findViewById(R.id.player_list_video)).getCurrentUrl());
    }
}
