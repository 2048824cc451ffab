/*
 * Tests the full list behind a home section's "更多" link, with the role taken from the "type"
 * stored in the "user" preferences. It seeds 21 tagged teacher news rows, opens the list from a
 * teacher's home, then checks paging at 20 rows, loading a second page by scroll, tapping a row of
 * that page, and that a refresh returns to page one. The seeded rows are removed in a finally
 * block.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** "更多" of a home section lists that category 20 a page; the role comes from the stored user type. */
public class ParentListActivityTest extends ParentSchoolTest {

    @Test
    public void moreListsTheCategoryPagedAndRefreshStartsOver() throws Exception {
        // The list reads the role from preferences rather than from the intent, so the teacher
        // type is stored before anything opens.
        prefs("user").edit().putString("type", "老师").commit();
        String tag = "p" + System.nanoTime();
        List<JsonObject> added = new ArrayList<>();
        synchronized (server) {
            for (int i = 0; i < 21; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("category", "news");
                row.addProperty("audience", "teacher");
                row.addProperty("post_title", tag + "-" + i);
                // yun_url is stored relative; the tapped row later arrives with a full address, so
                // the app adds the base itself.
                row.addProperty("yun_url", "xuetang/news/" + tag + i + ".html");
                added.add(server.insert("xuetang", "id", row));
            }
        }
        try {
            ParentActivity home = home("老师");
            tap(home, "更多"); // the first section: 文章
            Intent intent = nextStarted(home);
            assertEquals(ParentListActivity.class.getName(), intent.getComponent().getClassName());
            // The "object" extra carries the category of the tapped section.
            assertEquals("news", intent.getStringExtra("object"));
            // Waiting for the last inserted row, number 20, shows that the first page starts with
            // the newest rows.
            final ParentListActivity list = open(ParentListActivity.class, intent, tag + "-20");
            // 21 tagged rows exist but a page holds 20, so one tagged row is left for page two.
            assertEquals(20, count(list));
            assertFalse(shown(list).contains("班主任家校沟通要点"));

            // The tall screen of ParentSchoolTest lays out every row, so an idle scroll state is
            // reported with the last row visible, which asks for the next page.
            list.parentRecycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // at the last row
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // 24 rows after page two: 20 plus the remaining tagged row and three rows
                    // already on the server for a teacher.
                    return count(list) == 24;
                }
            });
            assertTrue("teachers' row on page 2", shown(list).contains("班主任家校沟通要点"));
            tap(list, "如何陪孩子养成阅读习惯"); // a row of page 2
            // The started intent holds the row's address with the API base added.
            assertEquals("http://api.app.example/xuetang/news/1.html", nextStarted(list).getStringExtra("yun_url"));

            list.parentRecycler.forceToRefresh();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // After the refresh the count drops back to one page, so the list was replaced
                    // and not extended.
                    return count(list) == 20;
                }
            });
            assertTrue(shown(list).contains(tag + "-20"));
        } finally {
            synchronized (server) {
                for (JsonObject row : added) server.table("xuetang").remove(row);
            }
        }
    }

    /**
     * Counts every row loaded so far, across pages.
     */
    private static int count(ParentListActivity list) {
        return list.parentRecycler.getAdapter().getItemCount();
    }
}
