/*
 * Tests for the course catalogue against a stub server's courses: subject tabs, opening a course,
 * paging, keyword search, and the grade and publisher filter. open signs in as a teacher, starts
 * MainActivity with login "yes", and waits until the subject tabs and the first course are shown,
 * so every test starts from a loaded first page. loadMoreCountsEachPageOnce inserts its own rows
 * under the server lock and removes them in finally.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The course catalogue (subject tabs, paging), search, grade and publisher filter. */
public class MainActivityTest extends CourseHelpers {

    private MainActivity open() throws Exception {
        signIn("teacher1", "123456");
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("login", "yes"));
        waitForText(a.findViewById(R.id.rg_course), "数学");
        waitForText(a.findViewById(R.id.recycler_course), "三年级语文同步精讲");
        return a;
    }

    @Test
    public void browsesASubjectAndOpensACourse() throws Exception {
        MainActivity a = open();
        View list = a.findViewById(R.id.recycler_course);
        assertTrue(laidOut(list).contains("四年级语文阅读写作"));
        clickText(a.findViewById(R.id.rg_course), "数学");
        waitForText(list, "三年级数学思维训练");
        assertFalse(laidOut(list).contains("三年级语文同步精讲"));
        clickText(list, "三年级数学思维训练");
        // The maths course opens XKItemActivity with its id 2 as csid.
        assertEquals(2, started(a, XKItemActivity.class).getIntExtra("csid", 0));
    }

    @Test
    public void loadingMoreAfterTheLastPageSaysNoMore() throws Exception {
        MainActivity a = open();
        ((RecyclerView) a.findViewById(R.id.recycler_course)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForToast("暂无更多数据");
        View list = a.findViewById(R.id.recycler_course);
        // The rows already listed stay.
        assertTrue(laidOut(list).contains("三年级语文同步精讲"));
        // a search after a load-more asks for the first page of its results
        type(a, R.id.course_find, "阅读");
        click(a, R.id.course_find_iv);
        waitFor(() -> !laidOut(list).contains("三年级语文同步精讲") && laidOut(list).contains("四年级语文阅读写作"));
    }

    @Test
    public void loadMoreCountsEachPageOnce() throws Exception {
        String word = "p" + System.nanoTime();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server) {
            // 14 pages of 12 rows, 168 courses, all named with one unique word so only they match
            // the search.
            for (int i = 0; i < 14 * 12; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("top_id", 1);
                c.addProperty("grade_id", 3);
                c.addProperty("subject_id", 1);
                c.addProperty("press_id", 1);
                c.addProperty("cs_name", word + "-" + i);
                c.addProperty("cs_picture", "");
                c.addProperty("course_type", "mp4");
                rows.add(server.insert("courses", "id", c));
            }
        }
        try {
            MainActivity a = open();
            RecyclerView list = a.findViewById(R.id.recycler_course);
            type(a, R.id.course_find, word);
            click(a, R.id.course_find_iv);
            waitForText(list, word);
            // base absorbs any rows beyond the first page of 12, so page p should total base +
            // 12p: page 2 gives base + 24, page 14 base + 168.
            int base = list.getAdapter().getItemCount() - 12;
            for (int page = 2; page <= 14; page++) { // 13 load-mores: 168 rows counted, not 1092
                // Scrolling to the last row and laying it out puts it on screen, so the idle
                // scroll state asks for the next page.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                laidOut(list);
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                final int count = base + page * 12;
                waitFor(() -> list.getAdapter().getItemCount() == count);
            }
        } finally {
            // Removing the rows in finally keeps the catalogue the other tests expect, even when
            // this test fails.
            synchronized (server) {
                for (JsonObject c : rows) server.table("courses").remove(c);
            }
        }
    }

    @Test
    public void searchesByKeyword() throws Exception {
        MainActivity a = open();
        type(a, R.id.course_find, "阅读");
        click(a, R.id.course_find_iv);
        View list = a.findViewById(R.id.recycler_course);
        waitFor(() -> !laidOut(list).contains("三年级语文同步精讲") && laidOut(list).contains("四年级语文阅读写作"));
    }

    @Test
    public void filtersByGradeAndPublisher() throws Exception {
        MainActivity a = open();
        click(a, R.id.course_sx_iv);
        // The filter is a popup window, read from the application as the latest one shown.
        PopupWindow pop = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        View content = pop.getContentView();
        waitForText(content.findViewById(R.id.class_rg), "四年级");
        waitForText(content.findViewById(R.id.press_rg), "北师大版");
        // The grade group lists "全部" first, before the grades.
        assertTrue(texts(content.findViewById(R.id.class_rg)).startsWith("全部\n"));
        clickText(content, "四年级");
        clickText(content, "北师大版");
        content.findViewById(R.id.tv_sure).performClick();
        View list = a.findViewById(R.id.recycler_course);
        waitFor(() -> !laidOut(list).contains("三年级语文同步精讲") && laidOut(list).contains("四年级语文阅读写作"));
        // Confirming the filter also closes the popup.
        assertFalse(pop.isShowing());
    }
}
