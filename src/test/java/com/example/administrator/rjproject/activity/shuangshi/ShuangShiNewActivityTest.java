/*
 * Tests the dual-teacher home screen against seeded courses. open() signs in and waits until both
 * the course list and the subject tabs have loaded. Tests read the single course list as laid out
 * on screen to check that headlines, live courses, the more link and recorded courses appear in
 * that order. They then switch subject, search by name, and check the intents started for a
 * course, a headline and the two more links.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.ParentActivity;

import org.junit.Test;

import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.ui.activity.KcDetailNewActivity;
import valmelio.net.chatroom.ui.activity.ZbListActivity;

/** The dual-teacher home, switching subject, search, a headline, more live / recorded. */
public class ShuangShiNewActivityTest extends CourseHelpers {

    public static ShuangShiNewActivity open() throws Exception {
        signIn("student1", "123456");
        ShuangShiNewActivity a = start(ShuangShiNewActivity.class);
        // Waiting for a recorded course and for the last subject tab means both loads have
        // finished before any test reads the screen.
        waitForText(a.findViewById(R.id.recycler_course), "数学口算录播");
        waitForText(a.findViewById(R.id.rg_course), "英语");
        return a;
    }

    @Test
    public void showsHeadlinesSubjectsAndLiveThenRecordedCourses() throws Exception {
        ShuangShiNewActivity a = open();
        View list = a.findViewById(R.id.recycler_course);
        assertEquals("直播课堂\n语文\n数学\n英语\n", texts(a.findViewById(R.id.rg_course)));
        waitForText(list, "寒假作息安排建议");
        waitForText(list, "小学语文阅读直播课");
        String shown = laidOut(list);
        // Index positions in the laid-out text prove the order: the live course comes before the
        // more link, which comes before the recorded course. live > 0 also requires that the live
        // course was found and is not at the very start.
        int live = shown.indexOf("小学语文阅读直播课"), more = shown.indexOf("查看更多课程"), recorded = shown.indexOf("语文古诗词录播");
        assertTrue(shown, live > 0 && live < more && more < recorded);
        assertTrue(shown.contains("¥49.00") && shown.contains("12人报名"));
        clickText(list, "小学语文阅读直播课");
        // Tapping a live course card opens the course detail with the course id as cid, here 1.
        assertEquals("1", started(a, KcDetailNewActivity.class).getStringExtra("cid"));
    }

    @Test
    public void aSubjectTabReloadsBothLists() throws Exception {
        ShuangShiNewActivity a = open();
        View list = a.findViewById(R.id.recycler_course);
        clickText(a.findViewById(R.id.rg_course), "数学");
        // Polls until the old subject's live course is gone and the new subject's live and
        // recorded courses both show, since the two lists reload separately.
        waitFor(() -> !laidOut(list).contains("小学语文阅读直播课") && laidOut(list).contains("数学口算录播")
                && laidOut(list).contains("数学思维免费公开课"));
        String shown = laidOut(list);
        assertTrue(shown, shown.contains("数学思维免费公开课") && shown.contains("数学口算录播") && !shown.contains("语文古诗词录播"));
        // a subject with no recorded course shows its live ones alone (read as the window laid it out)
        clickText(a.findViewById(R.id.rg_course), "英语");
        waitFor(() -> !texts(list).contains("数学口算录播") && texts(list).contains("英语自然拼读班级直播"));
    }

    @Test
    public void searchNeedsAWordAndFindsByName() throws Exception {
        ShuangShiNewActivity a = open();
        click(a, R.id.course_find_iv);
        // An empty search box only shows a prompt. The 古诗 search still toasts that nothing was
        // found, yet the list then shows the matching recorded course and no live course.
        waitForToast("请输入查询内容");
        type(a, R.id.course_find, "古诗");
        click(a, R.id.course_find_iv);
        waitForToast("没有找到相关课程");
        View list = a.findViewById(R.id.recycler_course);
        waitFor(() -> !laidOut(list).contains("数学口算录播") && laidOut(list).contains("语文古诗词录播"));
        assertTrue(laidOut(list).contains("语文古诗词录播"));
        assertFalse(laidOut(list).contains("小学语文阅读直播课"));
        // found live courses alone, then nothing at all
        type(a, R.id.course_find, "思维");
        click(a, R.id.course_find_iv);
        waitFor(() -> !laidOut(list).contains("语文古诗词录播") && laidOut(list).contains("数学思维免费公开课"));
        type(a, R.id.course_find, "物理");
        click(a, R.id.course_find_iv);
        waitFor(() -> !laidOut(list).contains("数学思维免费公开课"));
    }

    @Test
    public void aHeadlineOpensTheParentSchool() throws Exception {
        ShuangShiNewActivity a = open();
        View list = a.findViewById(R.id.recycler_course);
        waitForText(list, "寒假作息安排建议");
        clickText(list, "寒假作息安排建议");
        // A headline opens the parent school screen with type set to 学生.
        assertEquals("学生", started(a, ParentActivity.class).getStringExtra("type"));
    }

    @Test
    public void moreOpensTheLiveAndTheRecordedLists() throws Exception {
        ShuangShiNewActivity a = open();
        View list = a.findViewById(R.id.recycler_course);
        // Laying out the list first creates the header views, so findViewById can reach the
        // more-live link.
        laidOut(list);
        list.findViewById(R.id.tv_more_zb).performClick();
        Intent live = started(a, ZbListActivity.class);
        // kc_type 0 opens the live list and 3 opens the recorded list. The bean sent with the live
        // list carries four subjects.
        assertEquals(0, live.getIntExtra("kc_type", -1));
        assertEquals(4, ((KmBean) live.getSerializableExtra("bean")).getSubject().size());
        clickText(list, "查看更多课程");
        assertEquals(3, started(a, ZbListActivity.class).getIntExtra("kc_type", -1));
    }
}
