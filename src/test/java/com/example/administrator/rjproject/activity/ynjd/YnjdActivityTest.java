/*
 * Tests the Q&A home screen for students with and without remaining time. open() signs in and
 * waits until the teacher list shows. Tests read the remaining-time label, tap teachers by name,
 * and then check the call screen's extras, the offline toast, or the redirect to the package
 * screen.
 */
package com.example.administrator.rjproject.activity.ynjd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;

import org.junit.Test;

import valmelio.net.chatroom.rts.activity.CallRtsActivity;

/** Remaining Q&A time and online teachers; calling a teacher. */
public class YnjdActivityTest extends CourseHelpers {

    /**
     * A teacher showing in the list means the teacher request has returned. The time label may
     * still be loading, so tests wait for it separately.
     */
    private static YnjdActivity open(String login) throws Exception {
        signIn(login, "123456");
        YnjdActivity a = start(YnjdActivity.class);
        waitForText(a.findViewById(R.id.rv_list_teacher), "赵老师");
        return a;
    }

    private static String time(YnjdActivity a) {
        return ((TextView) a.findViewById(R.id.tv_time_ynjd)).getText().toString();
    }

    @Test
    public void showsTheRemainingTimeAndTheTeachers() throws Exception {
        YnjdActivity a = open("student1");
        waitFor(() -> time(a).startsWith("剩余时间"));
        // 5分30秒 is 330 seconds, the same value the package test reads from student1's answer_times
        // row.
        assertEquals("剩余时间：5分30秒", time(a));
        String shown = laidOut(a.findViewById(R.id.rv_list_teacher));
        org.junit.Assert.assertTrue(shown, shown.contains("王老师\n评分 4.9\n回答 128次\n"));
    }

    @Test
    public void withoutTimeItAsksToBuy() throws Exception {
        YnjdActivity a = open("student2");
        waitFor(() -> time(a).equals("请购买套餐"));
        assertEquals("购买", ((TextView) a.findViewById(R.id.tv_xf)).getText().toString());
    }

    @Test
    public void callingAnOnlineTeacherOpensTheCall() throws Exception {
        YnjdActivity a = open("student1");
        clickText(a.findViewById(R.id.rv_list_teacher), "王老师");
        Intent[] call = new Intent[1];
        // The call screen starts after an asynchronous step, so the started intent is polled and
        // kept in a one-element array that the lambda can assign.
        waitFor(() -> (call[0] = started(a, CallRtsActivity.class)) != null);
        assertEquals("teacher1", call[0].getStringExtra("account"));
        assertEquals("王老师", call[0].getStringExtra("teacher_name"));
        assertEquals("128", call[0].getStringExtra("answer_num"));
    }

    @Test
    public void anOfflineTeacherCannotBeCalled() throws Exception {
        YnjdActivity a = open("student1");
        clickText(a.findViewById(R.id.rv_list_teacher), "赵老师");
        waitForToast("对不起，老师不在线");
    }

    @Test
    public void noTimeLeftOpensThePackages() throws Exception {
        YnjdActivity a = open("student2");
        View teachers = a.findViewById(R.id.rv_list_teacher);
        clickText(teachers, "王老师");
        waitForToast("请购买套餐");
        // With no time left, tapping even an online teacher shows the buy prompt and opens the
        // package screen.
        assertEquals(YnjdTcActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
