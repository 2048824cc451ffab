/*
 * Tests NewMainActivity for fresh and seeded students and teachers. It covers the tiles and the
 * screens they start, the clock and today's lessons, cached class names, and badges read from the
 * local notice and session stores. Push notices take the real path: homeOnPush connects a
 * PushClient to the server's relay and waits until the relay sees it. Then push posts a line to
 * the server's console, and the test waits on the local store or on the screen that gets started.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.Manifest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivity;
import com.example.administrator.rjproject.activity.ynjd.YnjdActivity;
import com.example.administrator.rjproject.chat.PushClient;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.javabean.Notifaction;
import com.google.gson.JsonObject;
import com.netease.nim.chatroom.test.DemoCache;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.PushRelay;

/** The home dashboard, with its push notices. */
public class NewMainActivityTest extends AppTest {

    /** A new user of class 1 (type 5 student, 3 teacher), signed in through the app; returns its id. */
    public static String newUser(int type) throws Exception {
        // Fields follow the users table. Login, mobile and accid all reuse the nanoTime-based
        // login, so each call makes a distinct account. The nickname takes the login's last four
        // characters, e.g. a login ending in 5678 gives 测试5678.
        JsonObject u = new JsonObject();
        String login = "i6u" + System.nanoTime();
        u.addProperty("user_login", login);
        u.addProperty("user_pass", "123456");
        u.addProperty("user_nicename", "测试" + login.substring(login.length() - 4));
        u.addProperty("user_type", type);
        u.addProperty("class_id", 1);
        u.addProperty("iscard", 0);
        u.addProperty("money", 100);
        u.addProperty("avatar", "");
        u.addProperty("mobile", login);
        u.addProperty("accid", login);
        // Locks the server like the other helpers. The id returned below is read back from u, so
        // insert must fill it in there.
        synchronized (server) {
            server.insert("users", "id", u);
        }
        // Signs in through the app, so the session belongs to the new user by the time home()
        // starts.
        signIn(login, "123456");
        return u.get("id").getAsString();
    }

    static NewMainActivity home() throws Exception {
        // Each call starts a new instance, which is how the badge test makes the home read the
        // local stores again.
        NewMainActivity a = start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
        while (nextStarted(a) != null) {
            // drops the screens started before (login → home)
        }
        return a;
    }

    private static int shown(NewMainActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opens home for a new user and connects its push client as LoadService does. */
    private static NewMainActivity homeOnPush(int type, final String[] id) throws Exception {
        id[0] = newUser(type);
        NewMainActivity a = home();
        // Runs the client on its own thread so this thread can poll the relay. The role string is
        // "4" for students (type 5) and "3" otherwise, with the new user's numeric id.
        new Thread(new PushClient(InetAddress.getLoopbackAddress(), 0, Integer.parseInt(id[0]), type == 5 ? "4" : "3", app())).start();
        // The tests push only after this returns, so the relay already holds the user's connection
        // to deliver to.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.push.connected(id[0]);
            }
        });
        return a;
    }

    /** A system notice line sent through the back office's console. */
    private static void push(String id, String msg) throws Exception {
        // Sends a form-encoded POST to the server's console on its HTTP port. msg is URL-encoded
        // as UTF-8 because the notices carry Chinese text and '#' separators.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort() + "/console/notice").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("user_id=" + id + "&msg=" + URLEncoder.encode(msg, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response waits until the server has handled the notice. A body without
        // "result":1 fails the test at the sender, before any waiting on the app.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":1"));
    }

    @Test
    public void studentHomeShowsNameClockTodaysLessonsAndSignsInToIm() throws Exception {
        signIn("student1", "123456");
        final NewMainActivity a = home();
        assertEquals("张小明", ((TextView) a.findViewById(R.id.name_tv)).getText().toString());
        // Signing in to chat leaves the login in DemoCache's static account field.
        assertEquals("student1", ReflectionHelpers.getStaticField(DemoCache.class, "account"));
        // The array is indexed by DAY_OF_WEEK - 1. Calendar counts Sunday as 1, so Sunday reads
        // day[0] and Monday (2) reads day[1]. Today's first lesson must appear once the list is
        // laid out.
        final String[] day = {"阅读", "语文", "数学", "英语", "语文", "数学", "美术"};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return laidOut(a.findViewById(R.id.today_course_lv)).contains("第一节\n" + day[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The clock is filled in asynchronously, so the test waits for any HH:MM value
                // rather than a fixed time.
                return ((TextView) a.findViewById(R.id.time_tv)).getText().toString().matches("\\d\\d:\\d\\d");
            }
        });
        assertEquals(View.VISIBLE, shown(a, R.id.work_linear));
        assertEquals("在线老师", ((TextView) a.findViewById(R.id.tv_main_zy)).getText().toString());
        assertEquals(View.GONE, shown(a, R.id.more_course));
        assertEquals(View.GONE, shown(a, R.id.send_work_linear));
    }

    @Test
    public void teacherHomeShowsTeacherTilesAndCachesClasses() throws Exception {
        signIn("teacher2", "123456");
        NewMainActivity a = home();
        assertEquals(View.VISIBLE, shown(a, R.id.send_work_linear));
        assertEquals(View.GONE, shown(a, R.id.student_linear));
        assertEquals(View.GONE, shown(a, R.id.today_course_lv));
        assertEquals("数据统计", ((TextView) a.findViewById(R.id.more_honor_tv)).getText().toString());
        assertEquals(View.VISIBLE, shown(a, R.id.more_course));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Class names are cached in the class_info prefs, keyed by class id. Class 2 is
                // waited for, and class 1 is then read directly.
                return "二班".equals(prefs("class_info").getString("2", ""));
            }
        });
        assertEquals("一班", prefs("class_info").getString("1", ""));
    }

    @Test
    public void teacherTilesOpenTheTeachersScreens() throws Exception {
        signIn("teacher1", "123456");
        NewMainActivity a = home();
        click(a, R.id.more_honor);
        assertEquals("tjzy", nextStarted(a).getStringExtra("flag"));
        click(a, R.id.more_preparation);
        assertEquals(ChatActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.more_review);
        // On a teacher's home, more_review only shows a toast and starts nothing, unlike on a
        // student's home below.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(a, R.id.more_course);
        Intent store = nextStarted(a);
        assertEquals(MainActivity.class.getName(), store.getComponent().getClassName());
        // more_course opens MainActivity with login=yes.
        assertEquals("yes", store.getStringExtra("login"));
        click(a, R.id.photo_icon);
        assertEquals(GRZLActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void studentTilesOpenTheStudentsScreens() throws Exception {
        signIn("student2", "123456");
        NewMainActivity a = home();
        click(a, R.id.more_review);
        Intent review = nextStarted(a);
        assertEquals(NewYxActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("复习", review.getStringExtra("title"));
        click(a, R.id.work_linear);
        assertEquals(YnjdActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.message);
        assertEquals(SystemMsgActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void morePanelOpensAndBackClosesItAndItSwitchesTheWqTile() throws Exception {
        signIn("student3", "123456");
        NewMainActivity a = home();
        click(a, R.id.wq_linear);
        // Before the more panel opens, wq_linear starts ShuangShiNewActivity; once the panel is
        // open, its more_wq starts NewWqActivity.
        assertEquals(ShuangShiNewActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.more_linear);
        // Advances the main looper's clock by a second so that delayed work posted by the click
        // runs before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, shown(a, R.id.horizontal));
        assertEquals(View.GONE, shown(a, R.id.one_linear));
        click(a, R.id.more_wq);
        assertEquals(NewWqActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // With the panel open, back is consumed (onKeyDown returns true) and closes the panel
        // instead of leaving the activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, shown(a, R.id.horizontal));
        assertEquals(View.VISIBLE, shown(a, R.id.one_linear));
        assertFalse(a.isFinishing());
    }

    @Test
    public void badgesShowUnreadSessionsAndStoredNotices() throws Exception {
        String id = newUser(5);
        NewMainActivity a = home();
        // A fresh user starts with both badges hidden.
        assertEquals(View.GONE, shown(a, R.id.new_message));
        assertEquals(View.GONE, shown(a, R.id.more_new_message));
        // Stores one notice and one chat session for the new user. The badges are read when the
        // home starts, so a second home() instance is opened to see them.
        DbNotifDao.getInstance().insert(new Notifaction("2026年01月01日 08:00", "数学#第3页", "作业", id));
        DBSessionDao.getInstance().saveSession(3, Integer.parseInt(id),
                new ChatRecord(3, Integer.parseInt(id), "你好", "2026年01月01日 08点00分00秒", "-1", "", "张小明", "0"));
        a = home();
        assertEquals(View.VISIBLE, shown(a, R.id.new_message));
        assertEquals(View.VISIBLE, shown(a, R.id.more_new_message));
        assertEquals(View.VISIBLE, shown(a, R.id.chat_new_message));
    }

    @Test
    public void aStudentStoresStudyNotices() throws Exception {
        String[] id = new String[1];
        NewMainActivity a = homeOnPush(5, id);
        // The console line splits at its first '#' into type 作业 and content 数学#第3页, as asserted
        // below. The badge shows on the already open home without a restart.
        push(id[0], "作业#数学#第3页");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DbNotifDao.getInstance().query(id[0]).size() == 1;
            }
        });
        Notifaction n = DbNotifDao.getInstance().query(id[0]).get(0);
        assertEquals("作业", n.getType());
        assertEquals("数学#第3页", n.getContent());
        assertEquals(View.VISIBLE, shown(a, R.id.new_message));
    }

    @Test
    public void belowAndroid13OnlyAppsSignedAsThisOneMayPushToHome() throws Exception {
        String[] id = new String[1];
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 32 only while the home registers its receiver. It is restored in
        // finally so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            homeOnPush(5, id);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        String permission = null;
        // Finds the receiver registered for com.sendValue.value and takes the permission it
        // demands of senders.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.sendValue.value")) permission = w.broadcastPermission;
        }
        assertEquals(Manifest.permission.JPUSH_MESSAGE, permission);
        // With signature protection, only apps signed with the same key as this one can hold that
        // permission.
        assertEquals(android.content.pm.PermissionInfo.PROTECTION_SIGNATURE,
                app().getPackageManager().getPermissionInfo(permission, 0).protectionLevel);
        push(id[0], "作业#数学#第3页"); // the app's own push client still reaches it
        waitFor(() -> DbNotifDao.getInstance().query(id[0]).size() == 1);
    }

    @Test
    public void aTeacherDropsStudyNoticesAndStoresClassCircleNotices() throws Exception {
        String[] id = new String[1];
        homeOnPush(3, id);
        // A teacher drops the study notice but stores the class-circle one. Its content keeps
        // everything after the first '#', here 新动态#7.
        push(id[0], "荣誉#点赞");
        push(id[0], "班级圈#新动态#7");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DbNotifDao.getInstance().query(id[0]).size() > 0;
            }
        });
        List<Notifaction> l = DbNotifDao.getInstance().query(id[0]);
        assertEquals(1, l.size());
        assertEquals("班级圈", l.get(0).getType());
        assertEquals("新动态#7", l.get(0).getContent());
    }

    @Test
    public void aPushedParentSchoolNewsPageOpensAndOthersAreDropped() throws Exception {
        String[] id = new String[1];
        final NewMainActivity a = homeOnPush(5, id);
        // Three deliveries go out: a pushed video line, a line sent straight through the relay,
        // and a news line. Only the news line opens a screen.
        push(id[0], "孺智学堂#video#a#b#http://www.app.example/v.mp4");
        server.push.sendToUser(id[0], PushRelay.message("-2", id[0], "-1", "作业#忽略"));
        push(id[0], "孺智学堂#news#标题#摘要#http://www.app.example/news/1.html");
        final Intent[] opened = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (opened[0] = nextStarted(a)) != null;
            }
        });
        Intent web = opened[0];
        assertEquals(ParentWebActivity.class.getName(), web.getComponent().getClassName());
        // yun_url carries the last '#' field of the news line.
        assertEquals("http://www.app.example/news/1.html", web.getStringExtra("yun_url"));
        // No second screen and no stored notice show that the other two lines led to nothing.
        assertNull(nextStarted(a));
        assertEquals(0, DbNotifDao.getInstance().query(id[0]).size());
    }

    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        String[] id = new String[1];
        NewMainActivity a = homeOnPush(5, id);
        JsonObject u;
        synchronized (server) {
            u = server.find("users", "id", id[0]);
        }
        // Signs in to the same account through the API as device "pad", so the server sees a
        // second login while the home is connected.
        assertTrue(RetrofitBean.getApi2().login(u.get("user_login").getAsString(), "123456", "pad").execute().isSuccessful()); // another device
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog comes from the push, off the test thread, so the test polls for it.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default "x" tells a missing key apart from a stored empty token; reading "" means
        // logout wrote the key as empty.
        assertEquals("", prefs("user").getString("token", "x"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout ends on VisitorActivity and finishes the home.
        assertEquals(VisitorActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** The texts of a list after a layout pass (RecyclerView and ListView make their rows on layout). */
    public static String laidOut(View v) {
        // Uses EXACTLY specs at a fixed 1080 by 1920 so the list builds its rows whatever window
        // it sits in.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return texts(v);
    }
}
