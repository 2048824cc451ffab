/*
 * Reaches ZbListActivity from the ShuangShiNewActivity home, either through the more-live link or
 * by a row's text, and waits until a price shows in the list. The tests check the live list's
 * subject tabs and the recorded list's word search with its empty and no-match toasts. They also
 * check that paging stays consistent. A subject change, refresh or search after a load-more must
 * start from page one, and a load-more after a search must append only matching courses. Two tests
 * add live courses to the server table and remove them in finally, so later tests see the stock
 * data.
 */
package valmelio.net.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivity;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivityTest;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The course list by subject (live with subject tabs, recorded), search, rows. */
public class ZbListActivityTest extends CourseHelpers {

    /**
     * A null row opens the live list through tv_more_zb; otherwise the row with that text is
     * clicked. laidOut runs first so the home's recycler has rows to click.
     */
    private static ZbListActivity open(String row) throws Exception {
        ShuangShiNewActivity home = ShuangShiNewActivityTest.open();
        View list = home.findViewById(R.id.recycler_course);
        laidOut(list);
        if (row == null) list.findViewById(R.id.tv_more_zb).performClick();
        else clickText(list, row);
        ZbListActivity a = start(ZbListActivity.class, started(home, ZbListActivity.class));
        // A ¥ in the list is taken as the sign that course rows are on screen.
        waitForText(a.findViewById(R.id.rv_zb_list), "¥");
        return a;
    }

    @Test
    public void liveListBySubjectOpensACourse() throws Exception {
        ZbListActivity a = open(null);
        assertEquals("星课堂在线直播", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("语文\n数学\n英语\n", texts(a.findViewById(R.id.rg_course_zblist)));
        View rows = a.findViewById(R.id.rv_zb_list);
        assertTrue(laidOut(rows).contains("小学语文阅读直播课") && laidOut(rows).contains("英语自然拼读班级直播"));
        clickText(a.findViewById(R.id.rg_course_zblist), "数学");
        // Switching subject replaces the rows rather than appending to them, so the Chinese course
        // must disappear.
        waitFor(() -> !laidOut(rows).contains("小学语文阅读直播课") && laidOut(rows).contains("数学思维免费公开课"));
        clickText(rows, "数学思维免费公开课");
        assertEquals("2", started(a, KcDetailNewActivity.class).getStringExtra("cid"));
    }

    @Test
    public void recordedListSearchesByWord() throws Exception {
        ZbListActivity a = open("查看更多课程");
        assertEquals("星课堂录播回放", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View rows = a.findViewById(R.id.rv_zb_list);
        assertTrue(laidOut(rows).contains("语文古诗词录播") && laidOut(rows).contains("数学口算录播"));
        click(a, R.id.course_find_iv);
        waitForToast("请输入查询内容");
        type(a, R.id.course_find, "口算");
        click(a, R.id.course_find_iv);
        waitFor(() -> !laidOut(rows).contains("语文古诗词录播") && laidOut(rows).contains("数学口算录播"));
        assertTrue(laidOut(rows).contains("数学口算录播"));
        type(a, R.id.course_find, "物理");
        click(a, R.id.course_find_iv);
        waitForToast("没有找到相关课程");
    }

    @Test
    public void aSubjectOrSearchAfterLoadMoreStartsAtPageOne() throws Exception {
        List<JsonObject> added = chineseLiveCourses("语文直播", 7); // 8 Chinese live courses, 10 in all: two pages of 8
        try {
            ZbListActivity a = open(null);
            View rows = a.findViewById(R.id.rv_zb_list);
            waitFor(() -> laidOut(rows).contains("语文直播6")); // the second page, loaded at the last row
            View tabs = a.findViewById(R.id.rg_course_zblist);
            clickText(tabs, "数学");
            waitFor(() -> !laidOut(rows).contains("小学语文阅读直播课") && laidOut(rows).contains("数学思维免费公开课"));
            // a refresh keeps the chosen subject
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout);
            // SwipeRefreshLayout keeps its refresh listener in the private mListener field.
            // Reading it by reflection lets the test run the same callback a pull gesture would,
            // without simulating touch.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Set to refreshing first, so the wait below sees the screen turn the indicator off
            // when the reload ends.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> !swipe.isRefreshing());
            assertTrue(laidOut(rows).contains("数学思维免费公开课"));
            assertFalse(laidOut(rows).contains("小学语文阅读直播课"));
            // Returning to Chinese starts from page one again, so reaching 语文直播6 needs the second
            // page to load once more.
            clickText(tabs, "语文");
            waitFor(() -> laidOut(rows).contains("语文直播6"));
            waitForToast("暂时数据"); // its empty second page
            // A search after paging replaces the loaded rows with the first page of matches.
            type(a, R.id.course_find, "思维");
            click(a, R.id.course_find_iv);
            waitFor(() -> !laidOut(rows).contains("语文直播6") && laidOut(rows).contains("数学思维免费公开课"));
        } finally {
            synchronized (server) {
                for (JsonObject c : added) server.table("live_courses").remove(c);
            }
        }
    }

    @Test
    public void loadMoreAfterASearchAppendsTheNextPageOfMatchesOnly() throws Exception {
        List<JsonObject> added = chineseLiveCourses("拼音直播", 9); // 9 matches: a full page of 8 and one more
        try {
            ZbListActivity a = open(null);
            View rows = a.findViewById(R.id.rv_zb_list);
            settle();
            type(a, R.id.course_find, "拼音直播");
            click(a, R.id.course_find_iv);
            waitFor(() -> laidOut(rows).contains("拼音直播8")); // the second page, loaded at the last row
            settle();
            String shown = laidOut(rows);
            // split with limit -1 keeps trailing empty pieces, so the piece count minus one is
            // exactly how often the name plus newline occurs. A row repeated by a reloaded page
            // would give 2 instead of 1.
            for (int i = 0; i < 9; i++) assertEquals("拼音直播" + i, 1, shown.split("拼音直播" + i + "\n", -1).length - 1); // each once
            assertFalse(shown.contains("小学语文阅读直播课"));
        } finally {
            synchronized (server) {
                for (JsonObject c : added) server.table("live_courses").remove(c);
            }
        }
    }

    /** Adds n top-level Chinese live courses named name0, name1, ...; the caller removes them. */
    private static List<JsonObject> chineseLiveCourses(String name, int n) {
        List<JsonObject> added = new ArrayList<>();
        // The whole batch is added under one hold of the server's monitor.
        synchronized (server) {
            for (int i = 0; i < n; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("parent_cid", 0);
                c.addProperty("style", 0);
                c.addProperty("subject", 1);
                c.addProperty("livetype", "1");
                c.addProperty("name", name + i);
                c.addProperty("speak_teacher", "王老师");
                c.addProperty("sale_price", "9.00");
                // The object returned by insert is kept because the finally blocks remove these
                // exact objects from the table.
                added.add(server.insert("live_courses", "cid", c));
            }
        }
        return added;
    }
}
