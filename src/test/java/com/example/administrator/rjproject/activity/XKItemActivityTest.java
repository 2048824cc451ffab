/*
 * Exercises the course detail screen with a seeded course catalogue. open() signs in when given a
 * login (null stays a visitor), starts the screen by course id, and waits until the section list
 * has an adapter. Tests read the video player's current URL to see which section plays and drive
 * the purchase dialog through confirm(). After each action they check the server's purchase and
 * favourite rows and the local history database.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.helper.DBDao;
import com.example.administrator.rjproject.javabean.History;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;

/** A course with its sections, playing a section, buying with R点, collecting. */
public class XKItemActivityTest extends CourseHelpers {
    /**
     * Base URL of course 1's videos: section 1 plays 1.mp4 and section 2 plays 2.mp4.
     */
    private static final String MEDIA = "http://media.course-site.example/course1/";

    private XKItemActivity open(String login, int csid) throws Exception {
        if (login != null) signIn(login, "123456");
        XKItemActivity a = start(XKItemActivity.class, new Intent(app(), XKItemActivity.class).putExtra("csid", csid));
        // The adapter is present once the sections have loaded, so the tests wait for it before
        // reading or tapping rows.
        waitFor(() -> ((ListView) a.findViewById(R.id.kc_lv)).getAdapter() != null);
        return a;
    }

    private static void tapSection(XKItemActivity a, int i) {
        ListView list = a.findViewById(R.id.kc_lv);
        // Builds the row view and fires the item click with both position and id equal to i, as
        // the ListView does on a tap.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static String playing(XKItemActivity a) {
        return ((JZVideoPlayer) a.findViewById(R.id.player_list_video)).getCurrentUrl();
    }

    /** Confirms the purchase dialog; returns its question. */
    private static String confirm() {
        // Takes the most recent dialog Robolectric recorded, so it must be called after the
        // purchase dialog has appeared.
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.tv)).getText().toString();
        d.findViewById(R.id.qd).performClick();
        return text;
    }

    @Test
    public void showsTheCourseAutoplaysTheFreeSectionAndStoresHistory() throws Exception {
        XKItemActivity a = open("student1", 1);
        String shown = laidOut(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("三年级语文同步精讲\n") && shown.contains("课程有效期365天") && shown.contains("30R点"));
        assertTrue(shown.contains("第一课 春天来了") && shown.contains("第二课 小燕子"));
        assertEquals("支付", ((TextView) a.findViewById(R.id.zf)).getText().toString());
        assertEquals(MEDIA + "1.mp4", playing(a));
        assertEquals("三年级语文同步精讲", ((History) DBDao.getInstance().query().get(0)).getName());
    }

    @Test
    public void visitsOlderThanTwoDaysAreDroppedAndTheCourseStillShows() throws Exception {
        // A date five days back, formatted by day. Both identical old rows must be gone after the
        // screen opens, and the new visit must be the first row.
        String old = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000));
        DBDao.getInstance().insert(new History(old, 1, "旧课"));
        DBDao.getInstance().insert(new History(old, 1, "旧课"));
        open("student1", 1);
        for (Object h : DBDao.getInstance().query()) {
            assertFalse(old.equals(((History) h).getTime()));
        }
        assertEquals("三年级语文同步精讲", ((History) DBDao.getInstance().query().get(0)).getName());
    }

    @Test
    public void aPaidSectionNeedsBuying() throws Exception {
        XKItemActivity a = open("student1", 1);
        tapSection(a, 1);
        assertTrue(ShadowToast.showedToast("此视频需要购买"));
        assertEquals(MEDIA + "1.mp4", playing(a));
        // Clears the recorded toasts so the visitor opening course 2 has to produce its own
        // message.
        ShadowToast.reset();
        open(null, 2);
        waitForToast("此视频需要购买");
    }

    @Test
    public void buysWithRdianThenEverySectionPlays() throws Exception {
        synchronized (server) {
            // Gives student2 40 R点 under the server lock. Course 1 costs 30R点, so the balance
            // should drop to 10 after buying.
            user("student2").addProperty("rdian", 40);
        }
        XKItemActivity a = open("student2", 1);
        click(a, R.id.zf);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qd) != null);
        assertEquals("确定购买《三年级语文同步精讲》吗？", confirm());
        waitForToast("课程购买成功");
        waitFor(() -> "已购买".contentEquals(((TextView) a.findViewById(R.id.zf)).getText()));
        // 40 minus the price of 30 leaves 10, and exactly one purchase row may exist for the
        // course.
        assertEquals(10, user("student2").get("rdian").getAsInt());
        assertEquals(1, rowsOf("course_buys", "student2", "cs_id", "1"));
        tapSection(a, 1);
        assertEquals(MEDIA + "2.mp4", playing(a));
    }

    @Test
    public void tooFewRdianIsRefusedAndNothingIsBought() throws Exception {
        // Relies on student3's seeded balance being below course 2's price. Nothing may be bought,
        // and the button keeps its pay label.
        XKItemActivity a = open("student3", 2);
        click(a, R.id.zf);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qd) != null);
        confirm();
        waitForToast("R点不足，请先充值");
        assertEquals(0, rowsOf("course_buys", "student3", "cs_id", "2"));
        assertEquals("支付", ((TextView) a.findViewById(R.id.zf)).getText().toString());
    }

    @Test
    public void aVisitorBuyingGetsTheRegisterPromo() throws Exception {
        XKItemActivity a = open(null, 1);
        click(a, R.id.zf);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qd) != null);
        assertEquals("注册成为会员，即可学习全部课程", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        // A visitor's confirm dialog carries the register promotion instead of a purchase
        // question, and no purchase toast may appear.
        assertFalse(ShadowToast.showedToast("课程购买成功"));
    }

    @Test
    public void collectsACourseOnce() throws Exception {
        XKItemActivity a = open("student1", 3);
        // The second tap must be answered as already collected without adding a row, so exactly
        // one favourite row exists.
        click(a, R.id.collect);
        waitForToast("课程收藏成功");
        click(a, R.id.collect);
        waitForToast("课程已收藏");
        assertEquals(1, rowsOf("course_favourites", "student1", "cs_id", "3"));
    }
}
