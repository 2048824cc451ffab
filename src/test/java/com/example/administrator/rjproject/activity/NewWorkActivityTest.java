/*
 * Tests NewWorkActivity in the two modes its title extra picks: "work" for homework, with today
 * and all tabs, and "stcslist" for in-class tests. The static helpers write papers, pushes and
 * hand-ins straight into the server under its lock. Rows are found by unique titles because other
 * tests' papers sit in the same lists. row() forces a tall layout on every poll so that rows far
 * down are bound.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;

import stubserver.StubServer;

/** The student's homework list (today / all) and the in-class test list. */
public class NewWorkActivityTest extends AppTest {

    /** A paper of teacher 1 with paper 1's questions under a unique title; returns its id. */
    static int paper(String title) {
        synchronized (server) {
            // deepCopy leaves paper 1 unchanged: only the copy gets the new title and the id that
            // insert assigns.
            JsonObject p = server.find("papers", "id", "1").deepCopy();
            p.addProperty("title", title);
            return server.insert("papers", "id", p).get("id").getAsInt();
        }
    }

    /** Pushes a paper to a class as teacher 1 (type 1 homework, 2 in-class test); returns the push id. */
    static int push(int paperId, int type, int classId, String time) {
        // Teacher 1 is always the one pushing. push_time decides whether a homework counts as
        // today's, as the first test shows.
        synchronized (server) {
            JsonObject cp = new JsonObject();
            cp.addProperty("papers_id", paperId);
            cp.addProperty("class_id", classId);
            cp.addProperty("type", type);
            cp.addProperty("teacher_id", 1);
            cp.addProperty("push_time", time);
            return server.insert("class_papers", "id", cp).get("id").getAsInt();
        }
    }

    /** Stores a hand-in of a push as the app's do_papers would; returns its id. */
    static int handIn(int pushId, int userId, int score, int readover) {
        synchronized (server) {
            // Gson's default lenient parsing accepts the unquoted keys and single quotes in this
            // literal. papers_id is copied from the push so that the hand-in points at the same
            // paper.
            JsonObject sub = StubServer.GSON.fromJson("{choice:{'1':'a'},fill:{'2':'上海'},determine:{'3':'1'},essay:{'4':'花开了'}}", JsonObject.class);
            sub.addProperty("class_papers_id", pushId);
            sub.addProperty("papers_id", server.find("class_papers", "id", "" + pushId).get("papers_id").getAsInt());
            sub.addProperty("user_id", userId);
            sub.addProperty("score", score);
            sub.addProperty("readover", readover);
            sub.addProperty("time", StubServer.now());
            return server.insert("submissions", "id", sub).get("id").getAsInt();
        }
    }

    static String unique(String prefix) {
        // Keeps the last six digits of nanoTime and appends them to the prefix, e.g. 1234567890123
        // gives 890123.
        return prefix + System.nanoTime() % 1000000;
    }

    /** Lays the list out tall enough that every row is bound: other tests' papers come first in the lists. */
    static ViewGroup layOut(ViewGroup list) {
        // A height of 20000 pixels with an EXACTLY spec lets the list bind far more rows than a
        // screen would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Waits until a row of the list shows text; returns that row. */
    static View row(final ViewGroup list, final String text) throws Exception {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Lays out again on every poll because rows arrive after the asynchronous load.
                // When several rows match, the last one is returned.
                layOut(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    static boolean shows(Activity a, int id, String text) {
        // Idles the main looper first so that posted results are applied before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts(a.findViewById(id)).contains(text);
    }

    static NewWorkActivity list(String title) throws Exception {
        return start(NewWorkActivity.class, new Intent(app(), NewWorkActivity.class).putExtra("title", title));
    }

    @Test
    public void homeworkListShowsTodaysOpenPapersThenAll() throws Exception {
        signIn("student1", "123456");
        String today = unique("今日作业"), old = unique("旧作业");
        push(paper(today), 1, 1, StubServer.now());
        push(paper(old), 1, 1, "2026-01-05 08:00:00");
        NewWorkActivity a = list("work");
        // The today tab shows today's push with its status on the next line. The older push stays
        // hidden until work_all is tapped.
        row((ViewGroup) a.findViewById(R.id.work_recycler), today + "\n未完成");
        assertFalse(shows(a, R.id.work_recycler, old));

        click(a, R.id.work_all);
        row((ViewGroup) a.findViewById(R.id.work_recycler), old);
        assertTrue(shows(a, R.id.work_recycler, today));
    }

    @Test
    public void tabTapWhileTheListReloadsLeavesNoRowThatIndexesTheEmptiedList() throws Exception {
        signIn("student1", "123456");
        String title = unique("今日作业");
        int id = push(paper(title), 1, 1, StubServer.now());
        NewWorkActivity a = list("work");
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.work_recycler);
        row(rows, title);
        // While the answer is held back, the list must show zero rows, not rows still bound to
        // items that have been removed.
        synchronized (server) { // the reload's answer waits until the list is checked
            click(a, R.id.work_all);
            assertEquals(0, layOut(rows).getChildCount());
        }
        settle();
        // After the reload settles, tapping the row passes on the push's id.
        row(rows, title).performClick();
        assertEquals("" + id, nextStarted(a).getStringExtra("id"));
    }

    @Test
    public void inClassTestOpensTheTestAndReloadsWhenItReturnsSubmitted() throws Exception {
        signIn("student1", "123456");
        String title = unique("随堂"), later = unique("随堂二");
        int id = push(paper(title), 2, 1, StubServer.now());
        NewWorkActivity a = list("stcslist");
        row((ViewGroup) a.findViewById(R.id.work_recycler), title).performClick();
        // The tapped row starts STCSActivity, carrying the push id in "id".
        Intent next = nextStarted(a);
        assertEquals(STCSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("随堂测试", next.getStringExtra("title"));
        assertEquals("" + id, next.getStringExtra("id"));
        assertEquals("0", next.getStringExtra("isfinish"));

        push(paper(later), 2, 1, StubServer.now());
        // Returning a result with code 3 makes the list reload, and the push added just before
        // shows that it did.
        shadowOf(a).receiveResult(next, 3, new Intent());
        row((ViewGroup) a.findViewById(R.id.work_recycler), later);
    }

    @Test
    public void handInOfAnInClassTestReloadsTheTestList() throws Exception {
        signIn("student1", "123456");
        String title = unique("随堂交"), homework = unique("今日作业");
        push(paper(homework), 1, 1, StubServer.now());
        push(paper(title), 2, 1, StubServer.now());
        NewWorkActivity a = list("stcslist");
        final ViewGroup rows = (ViewGroup) a.findViewById(R.id.work_recycler);
        row(rows, title).performClick();
        STCSActivity test = start(STCSActivity.class, nextStarted(a));
        // Picks rb_b on the question row that shows "1" and submits with tv_tj.
        row((ViewGroup) test.findViewById(R.id.stcs_lv), "1").findViewById(R.id.rb_b).performClick();
        click(test, R.id.tv_tj);
        waitForToast("提交成功");
        // The handed-in test drops out of the reloaded list, and the homework pushed alongside it
        // never enters the test list.
        waitFor(() -> !texts(layOut(rows)).contains(title));
        assertFalse(texts(rows).contains(homework));
    }

    @Test
    public void homeworkListDoesNotShowInClassTestsOrOtherClasses() throws Exception {
        signIn("student1", "123456");
        String test = unique("测验"), other = unique("二班作业"), mine = unique("一班作业");
        // One in-class test and one homework for class 2 sit around the class 1 homework, and only
        // that class 1 homework must show.
        push(paper(test), 2, 1, StubServer.now());
        push(paper(other), 1, 2, StubServer.now());
        push(paper(mine), 1, 1, StubServer.now());
        NewWorkActivity a = list("work");
        row((ViewGroup) a.findViewById(R.id.work_recycler), mine);
        assertFalse(shows(a, R.id.work_recycler, test));
        assertFalse(shows(a, R.id.work_recycler, other));
    }

    @Test
    public void failedLoadEmptiesTheListAndShowsTheServersMessage() throws Exception {
        signIn("student1", "123456");
        // A token the server rejects makes the load fail. The toast carries the server's message,
        // and the list keeps zero rows.
        prefs("user").edit().putString("token", "expired").commit();
        NewWorkActivity a = list("work");
        waitForToast("请先登录");
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.work_recycler)).getChildCount());
    }
}
