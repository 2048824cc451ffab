/*
 * Tests for the collections screen with its course and post tabs, against a stub server seeded
 * through CircleHelpers. Each test makes a fresh user, seeds favourite rows, signs in, and then
 * checks the listed rows, the screen each row opens, loading more, and un-collecting through a
 * confirm dialog. In both tabs a load-more or a delete is checked to leave the list holding each
 * row once.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Collected courses and posts listed, opened and un-collected. */
public class MYSCActivityTest extends CircleHelpers {
    /**
     * A per-instance suffix from nanoTime so user names and post texts don't match rows from
     * earlier runs on the shared server.
     */
    private final String tag = "#" + System.nanoTime();

    /**
     * Waits for an exact row count, so both too few rows and extra rows fail.
     */
    private static void waitCount(final RecyclerView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
    }

    @Test
    public void listsOpensAndUncollectsCourses() throws Exception {
        int uid = newUser("sc" + tag);
        // Seeds a favourite row in the given table, linking the id in the named column to this
        // user.
        favourite("course_favourites", "cs_id", "1", uid);
        favourite("course_favourites", "cs_id", "2", uid);
        signIn("sc" + tag, "123456");
        MYSCActivity a = start(MYSCActivity.class);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.collect_recycler);
        waitCount(list, 2);
        assertTrue(texts(row(list, 0)).contains("三年级语文同步精讲"));
        while (nextStarted(a) != null) ;
        row(list, 0).performClick();
        Intent open = nextStarted(a);
        assertEquals(XKItemActivity.class.getName(), open.getComponent().getClassName());
        // The course's id reaches XKItemActivity as the int extra csid.
        assertEquals(1, open.getIntExtra("csid", 0));
        favourite("course_favourites", "cs_id", "3", uid);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // load-more: the whole list again, in place of the rows
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= 3;
            }
        });
        // Three, not five: load-more on the course tab reloads the whole list in place of the rows
        // it had.
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.delete_iv).performClick();
        assertEquals("确定取消收藏？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        // Confirming in the dialog sends the un-collect request.
        clickInDialog(R.id.qd);
        waitForToast("课程取消收藏成功");
        waitCount(list, 2);
        assertTrue(texts(row(list, 0)).contains("三年级数学思维训练"));
        // The server keeps the two other favourites of this user.
        assertEquals(2, count("course_favourites", "user_id", "" + uid));
    }

    @Test
    public void listsPostsTenAPageOpensAndUncollectsThem() throws Exception {
        int uid = newUser("sc" + tag);
        // Twelve posts by user 4 are favourited; the single course favourite lets the course tab's
        // answer be waited on before switching tabs.
        for (int i = 1; i <= 12; i++) favourite("post_favourites", "dy_id", post(4, "收藏" + i + tag, 1), uid);
        favourite("course_favourites", "cs_id", "1", uid);
        signIn("sc" + tag, "123456");
        MYSCActivity a = start(MYSCActivity.class);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.collect_recycler);
        waitCount(list, 1); // the course tab has answered
        click(a, R.id.dynamic_collect);
        waitCount(list, 10);
        // Newest first: the twelfth post heads the list, its text followed by the author's name on
        // the next line.
        assertTrue(texts(row(list, 0)).contains("收藏12" + tag + "\n刘小红"));
        while (nextStarted(a) != null) ;
        row(list, 0).performClick();
        Intent open = nextStarted(a);
        assertEquals(DynamicActivity.class.getName(), open.getComponent().getClassName());
        // last("posts") is the latest inserted post, the one shown in row 0.
        assertEquals(last("posts").get("dy_id").getAsString(), open.getStringExtra("dyid"));

        row(list, 0).findViewById(R.id.delete_iv).performClick();
        clickInDialog(R.id.qd);
        waitForToast("动态取消收藏成功");
        assertEquals(11, count("post_favourites", "user_id", "" + uid));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // After the delete the list shows the first page again, now headed by the eleventh
                // post.
                return texts(row(list, 0)).contains("收藏11" + tag);
            }
        });
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the last row is on screen: next page
        waitCount(list, 11);
        // Ten plus the one remaining; the oldest post is at index 10.
        assertTrue(texts(row(list, 10)).contains("收藏1" + tag));

        row(list, 0).findViewById(R.id.delete_iv).performClick(); // after a load-more: the first page in place of the rows
        clickInDialog(R.id.qd);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(list, 0)).contains("收藏10" + tag);
            }
        });
        // A delete after a load-more leaves just the first page of ten.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
