/*
 * Drives SKActivity under Robolectric against the classroom box, an HTTP endpoint at BOX whose
 * rows the test server keeps in tables such as box_presence, box_actions and box_images. The box
 * helper posts forms as the class console or another device would. signInAs and join put a user in
 * the room, and poll advances the main looper so the activity's repeating poll picks up what the
 * console posted. menu, shown and dialogWith find the pop-ups by a view id they contain. Tests
 * share the server's data, so those that change rows or the lock state put them back in finally
 * blocks.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The classroom (SKActivity) against the classroom box of the stand-in. */
public class SKActivityTest extends AppTest {
    /**
     * Host of the box; it is also the value expected in the quiz intent's "ip" extra and the
     * prefix of stored image urls.
     */
    static final String BOX = "box.school.example";

    /** A form POST to the classroom box (its console, or another device of the class). */
    static String box(String path, String form) throws Exception {
        // Each call opens a fresh connection, and setDoOutput turns it into a POST whose body is
        // the form. The reply is read whole as UTF-8, so an error status surfaces as an exception
        // from getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + BOX + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs in afresh (signIn waits for a token, so the previous user's is cleared first). */
    static void signInAs(String user) throws Exception {
        // Without clearing, the previous user's token would still be stored and signIn could
        // return before the new user is signed in.
        prefs("user").edit().clear().commit();
        signIn(user, "123456");
    }

    /** Signs in and opens the classroom as the home tile does; waits until the lesson header shows. */
    static SKActivity join(String user) throws Exception {
        signInAs(user);
        SKActivity a = start(SKActivity.class);
        // skSubject stays empty until the lesson reply has been applied, so a non-empty subject
        // marks the room as ready.
        waitFor(() -> a.skSubject.getText().length() > 0);
        return a;
    }

    /** Lets the student's one-second poll run until its answers meet the condition. */
    static void poll(Callable<Boolean> until) throws Exception {
        // At most 20 rounds, and the condition is tested before each one, so no time passes if it
        // already holds. A round moves the looper clock one second so the scheduled poll fires,
        // sleeps so the HTTP reply can come back off the main thread, then idles to run the
        // callbacks it posted.
        for (int i = 0; i < 20 && !until.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if 20 rounds never met the condition.
        assertTrue(until.call());
    }

    /** Opens the side menu and taps one of its items. */
    static void menu(SKActivity a, int item) {
        // cyng opens the side menu. The loop runs over a copy because tapping an item can show or
        // dismiss dialogs and change the shown list; the menu is recognised by containing cygn2.
        a.cyng.performClick();
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.cygn2) != null) {
                d.findViewById(item).performClick();
            }
        }
        // Runs whatever the tapped item posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last dialog in the shown list that is still showing and contains the view, or
     * null if none does.
     */
    static Dialog shown(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    static Dialog dialogWith(int id) {
        assertNotNull(shown(id));
        return shown(id);
    }

    /**
     * Takes the final element of the table's row list; an empty table throws.
     */
    static JsonObject last(String table) {
        return server.rows(table).get(server.rows(table).size() - 1).getAsJsonObject();
    }

    @Test
    public void studentJoinsTheCurrentLessonAndStartsPolling() throws Exception {
        SKActivity a = join("student1");
        assertEquals("数学", a.skSubject.getText().toString());
        assertEquals("三年级一班教室|张小明", a.skName.getText().toString());
        assertEquals("教师：王老师", a.skTeacher.getText().toString());
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("三年级一班教室|张小明\n数学\n教师：王老师\n"));
        assertEquals(View.VISIBLE, a.cyng.getVisibility());
        // student1 is user 3 on the server; the presence row appears only once the activity's poll
        // has reached the box.
        waitFor(() -> server.find("box_presence", "user_id", "3") != null);
    }

    @Test
    public void teacherJoinsAndPlaysTheStream() throws Exception {
        SKActivity a = join("teacher1");
        assertEquals("教师：王老师", a.skTeacher.getText().toString());
        // The loading view is hidden once the stream plays for the teacher.
        assertEquals(View.GONE, a.onload.getVisibility());
        assertTrue(a.playerView.isPlaying());
    }

    @Test
    public void noLessonShowsTheMessageAndRetry() throws Exception {
        // student3 has no current lesson, so the room shows a toast and the retry button instead
        // of a header.
        signInAs("student3");
        SKActivity a = start(SKActivity.class);
        waitForToast("还没有上课");
        assertEquals(View.VISIBLE, a.skSure.getVisibility());
        // Clearing the recorded toasts means the second wait can only be met by a toast raised by
        // the retry.
        ShadowToast.reset();
        click(a, R.id.sk_sure);
        waitForToast("还没有上课");
        assertEquals("", a.skSubject.getText().toString());
    }

    @Test
    public void pollShowsPraiseAndFollowsTheStreamLock() throws Exception {
        SKActivity a = join("student1");
        // Praise addressed to student 3 reaches the device only through the poll, which shows it
        // as a toast.
        box("console/praise", "student_id=3&text=回答正确");
        poll(() -> ShadowToast.showedToast("回答正确"));
        try {
            // With tong_state=0 and suo_state=1, the back arrow is hidden, the loading view
            // returns, and the back key is consumed without finishing the activity.
            box("console/lock", "tong_state=0&suo_state=1");
            poll(() -> a.back.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.onload.getVisibility());
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(a.isFinishing());
            // With tong_state=1 as well, the stream plays and the player's own back control is
            // disabled.
            box("console/lock", "tong_state=1&suo_state=1");
            poll(() -> a.playerView.isPlaying());
            assertEquals(View.GONE, a.onload.getVisibility());
            assertFalse(a.playerView.mIvBack.isEnabled());
        } finally {
            // Unlocks even if an assertion failed, so later tests start with back allowed.
            box("console/lock", "tong_state=0&suo_state=0");
        }
        // Once unlocked, the back arrow returns, the stream stops, and the back key finishes the
        // activity.
        poll(() -> a.back.getVisibility() == View.VISIBLE);
        assertFalse(a.playerView.isPlaying());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void newQuizCountsDownThenOpensTheAnswerScreen() throws Exception {
        SKActivity a = join("student2");
        // sort and ti_mu are passed on as the "sort" and "url" extras of the answer screen.
        box("console/question", "sort=2&ti_mu=question/q1.png");
        poll(() -> shown(R.id.tv_count_down) != null);
        TextView count = (TextView) dialogWith(R.id.tv_count_down).findViewById(R.id.tv_count_down);
        assertTrue(count.getText().toString().startsWith("老师发送了问题抢答("));
        // Six simulated seconds let the count-down run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next;
        // Other activities may have been started first, so started intents are taken until the
        // answer screen's intent or none is left.
        do {
            next = nextStarted(a);
        } while (next != null && !QiangdaActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertEquals(BOX, next.getStringExtra("ip"));
        assertEquals("question/q1.png", next.getStringExtra("url"));
        assertEquals(2, next.getIntExtra("sort", 0));
    }

    @Test
    public void studentSignalsReachTheBox() throws Exception {
        SKActivity a = join("student1");
        // Each row holds the kind recorded by the box, the toast expected, and the menu item id as
        // text, which is parsed back in the loop.
        String[][] signals = {{"jishou", "举手成功", "" + R.id.raise}, {"tingbudong", "听不懂提交成功", "" + R.id.nounderstand},
                {"jiangtaikuai", "讲太快提交成功", "" + R.id.talk_fast}};
        for (String[] s : signals) {
            menu(a, Integer.parseInt(s[2]));
            waitForToast(s[1]);
            assertEquals(s[0], last("box_actions").get("kind").getAsString());
            assertEquals("3", last("box_actions").get("student_id").getAsString());
        }
    }

    @Test
    public void studentOpensTheInClassTests() throws Exception {
        SKActivity a = join("student1");
        // For a student this item opens the in-class test list; for the teacher the same item
        // opens the camera, as teacherPhotoIsSharedToTheClass shows.
        menu(a, R.id.stcs);
        Intent next = nextStarted(a);
        assertEquals(NewWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stcslist", next.getStringExtra("title"));
    }

    @Test
    public void teacherRollCallKeepsItsBoundsAndPicksStudents() throws Exception {
        // students other tests registered into class 1 leave it for this test: the count starts past its size
        List<JsonObject> moved = new ArrayList<>();
        // Holds the removed class_id values in the same order as moved, so each can be put back on
        // its own user.
        List<JsonElement> was = new ArrayList<>();
        // Locks the server because it answers requests on other threads while the rows are edited.
        synchronized (server) {
            for (JsonObject u : server.findAll("users", "class_id", "1")) {
                // Type 5 marks a student, as the count in rollCall assumes; ids above 4 are users
                // that other tests added.
                if (u.get("user_type").getAsInt() == 5 && u.get("id").getAsInt() > 4) {
                    moved.add(u);
                    was.add(u.remove("class_id"));
                }
            }
        }
        try {
            rollCall();
        } finally {
            synchronized (server) {
                for (int i = 0; i < moved.size(); i++) moved.get(i).add("class_id", was.get(i));
            }
        }
    }

    private void rollCall() throws Exception {
        SKActivity a = join("teacher1");
        // For the teacher, qd opens the random roll-call pop-up.
        menu(a, R.id.qd);
        Dialog pop = dialogWith(R.id.iv_jian);
        assertEquals("随机点名", ((TextView) pop.findViewById(R.id.teacher_pop_title)).getText().toString());
        int students = 0;
        // Counts type-5 users of class 1 after the extra students were taken out, which is the
        // size the pop-up should use.
        for (JsonObject u : server.findAll("users", "class_id", "1")) students += u.get("user_type").getAsInt() == 5 ? 1 : 0;
        final int size = students;
        // the roster (and so the class size) arrives from the box asynchronously
        RecyclerView grid = (RecyclerView) pop.findViewById(R.id.teacher_pop_recycler);
        // The bounds checks below compare against the loaded roster, so they wait for it.
        waitFor(() -> grid.getAdapter().getItemCount() == size);
        pop.findViewById(R.id.iv_jia).performClick(); // the count starts at 5, past this class's size
        assertEquals("班级没有那么多人哦", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) pop.findViewById(R.id.ed_num)).getText().toString());
        // Four minus taps take the count from 5 to 1; the fifth is refused at the minimum of one.
        for (int i = 0; i < 4; i++) pop.findViewById(R.id.iv_jian).performClick();
        assertEquals("1", ((TextView) pop.findViewById(R.id.ed_num)).getText().toString());
        pop.findViewById(R.id.iv_jian).performClick();
        assertEquals("最少点名一个人哦", ShadowToast.getTextOfLatestToast());
        // students-1 plus taps take the count from 1 to the class size, for example from 1 to 2
        // with two students; one more tap is refused.
        for (int i = 1; i < students; i++) pop.findViewById(R.id.iv_jia).performClick();
        assertEquals("" + students, ((TextView) pop.findViewById(R.id.ed_num)).getText().toString());
        pop.findViewById(R.id.iv_jia).performClick();
        assertEquals("班级没有那么多人哦", ShadowToast.getTextOfLatestToast());
        // Back to 1, so starting the call should leave exactly one picked student in the grid.
        for (int i = 1; i < students; i++) pop.findViewById(R.id.iv_jian).performClick();
        pop.findViewById(R.id.teacher_pop_start_dm).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void teacherSeesWhoIsOnline() throws Exception {
        // User 3 polls before the teacher joins, and its presence ms is then set to 0. User 4
        // polls after, so the two rows differ in that field and each gets a different avatar.
        box("student/poll", "user_id=3&class_id=1&image_id=0&praise_id=0");
        synchronized (server) {
            server.find("box_presence", "user_id", "3").addProperty("ms", 0);
        }
        SKActivity a = join("teacher1");
        box("student/poll", "user_id=4&class_id=1&image_id=0&praise_id=0");
        // For the teacher, the nounderstand item opens the online roster.
        menu(a, R.id.nounderstand);
        Dialog pop = dialogWith(R.id.teacher_pop_recycler);
        assertEquals("在线查看", ((TextView) pop.findViewById(R.id.teacher_pop_title)).getText().toString());
        waitFor(() -> texts(pop.getWindow().getDecorView()).contains("刘小红"));
        assertEquals(R.mipmap.lxtx, photoOf(pop, "张小明"));
        assertEquals(R.mipmap.photo, photoOf(pop, "刘小红"));
    }

    /** The resource drawn as the avatar of the named student in a roster grid. */
    static int photoOf(Dialog pop, String name) {
        RecyclerView grid = (RecyclerView) pop.findViewById(R.id.teacher_pop_recycler);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.name)).getText().toString().equals(name)) {
                return shadowOf(((ImageView) item.findViewById(R.id.photo)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void teacherSeesRaisedHands() throws Exception {
        // Student 4 raises a hand before the teacher joins; the teacher's raise item lists it.
        box("jishou", "student_id=4&qiang_da_id=0");
        SKActivity a = join("teacher1");
        menu(a, R.id.raise);
        Dialog pop = dialogWith(R.id.teacher_pop_recycler);
        assertEquals("举手", ((TextView) pop.findViewById(R.id.teacher_pop_title)).getText().toString());
        waitFor(() -> texts(pop.getWindow().getDecorView()).contains("刘小红"));
    }

    @Test
    public void teacherRunsTheTimerAndStopwatch() throws Exception {
        SKActivity a = join("teacher1");
        // For the teacher, talk_fast opens the timer and stopwatch pop-up.
        menu(a, R.id.talk_fast);
        Dialog pop = dialogWith(R.id.chronometer);
        RecyclerView keys = (RecyclerView) pop.findViewById(R.id.recycleview);
        // Key 0 is digit 7 as the first digit, and it is refused because the count-down allows at
        // most 60 minutes.
        key(keys, 0); // 7
        assertEquals("最多可设置60分钟哦", ShadowToast.getTextOfLatestToast());
        // Enters 01:30. One second after start it reads 0129, and after 90 more it stops at 0000
        // instead of going negative.
        for (int p : new int[]{10, 6, 8, 10}) key(keys, p); // 0 1 3 0
        key(keys, 11); // start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0129", digits(pop));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("0000", digits(pop));
        // A new time of 00:05 shows 0004 one second after start, so a finished count-down can be
        // set again.
        for (int p : new int[]{10, 10, 10, 4}) key(keys, p); // 0 0 0 5: a new time after the first ran out
        key(keys, 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0004", digits(pop));
        // linear_mb switches to the stopwatch; the start button toggles its label between stop and
        // start.
        pop.findViewById(R.id.linear_mb).performClick();
        pop.findViewById(R.id.start).performClick();
        assertEquals("停止", ((TextView) pop.findViewById(R.id.start)).getText().toString());
        // A lap replaces the keypad grid with one lap row, using the same RecyclerView.
        pop.findViewById(R.id.jc).performClick();
        assertEquals(1, keys.getAdapter().getItemCount());
        pop.findViewById(R.id.start).performClick();
        assertEquals("开始", ((TextView) pop.findViewById(R.id.start)).getText().toString());
        // Switching to the count-down and back, then taking a lap, still gives a first row
        // numbered 1.
        pop.findViewById(R.id.linear_djs).performClick();
        pop.findViewById(R.id.linear_mb).performClick();
        pop.findViewById(R.id.jc).performClick();
        assertEquals("计次 1", ((TextView) row(keys, 0).findViewById(R.id.jc_tv)).getText().toString());
    }

    /** A row of the grid at a position, bound (the grid shows only the rows that fit). */
    static View row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    /** Taps the keypad key at a position. */
    static void key(RecyclerView keys, int position) {
        // Works on the freshly bound view, so the key's click listener must be set during binding.
        row(keys, position).findViewById(R.id.jsq_item_iv).performClick();
    }

    /**
     * Concatenates the four digit views: two for minutes, then two for seconds.
     */
    static String digits(Dialog d) {
        String s = "";
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) s += ((TextView) d.findViewById(id)).getText();
        return s;
    }

    @Test
    public void teacherPhotoIsSharedToTheClass() throws Exception {
        SKActivity t = join("teacher1");
        menu(t, R.id.stcs);
        // For the teacher, stcs launches the camera for a result.
        Intent camera = shadowOf(t).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo file is written where the camera would have saved it, as a small 4x4 JPEG,
        // before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(new File(t.getExternalCacheDir(), "image.jpg"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the activity has to read the file itself.
        shadowOf(t).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("拍照上传成功");
        // The stored url takes the form host/file, so the part after the first slash names the
        // file on the server.
        String url = last("box_images").get("url").getAsString();
        // The uploading user is user 1, the teacher.
        assertEquals("1", last("box_images").get("user_id").getAsString());
        assertNotNull(server.file(url.substring(url.indexOf('/') + 1)));

        // A student joining afterwards is shown the photo in the load dialog, and nosure closes
        // it.
        SKActivity s = join("student1");
        waitFor(() -> shown(R.id.load) != null);
        Dialog shown = dialogWith(R.id.load);
        shown.findViewById(R.id.nosure).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void aPollRepeatingThePhotoLeavesItsShownDialogClosable() throws Exception {
        // Inserts a photo row directly, in the same host/file url form an upload stores, and
        // removes it in finally so other students' joins do not see it.
        JsonObject image = new JsonObject();
        image.addProperty("host", BOX);
        image.addProperty("user_id", "1");
        image.addProperty("url", BOX + "/again.jpg");
        synchronized (server) {
            server.insert("box_images", "id", image);
        }
        try {
            SKActivity s = join("student1");
            waitFor(() -> shown(R.id.load) != null);
            Dialog shown = dialogWith(R.id.load);
            // a poll sent before the previous answer came back reports the same photo again
            s.showNotificationManager("http://" + BOX + "/again.jpg");
            shown.findViewById(R.id.nosure).performClick();
            assertFalse(shown.isShowing());
        } finally {
            synchronized (server) {
                server.table("box_images").remove(image);
            }
        }
    }
}
