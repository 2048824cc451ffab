/*
 * Tests for the replies-to-me list (HFActivity), run against a stub server seeded through
 * CircleHelpers. The first test builds likes, comments and a reply around two posts, checks which
 * of them are listed, refreshes after a new like, and opens the newest row. The second seeds
 * twelve liked posts and checks that loading more adds only the two beyond the first page of ten,
 * each shown once.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Replies to me (HFActivity): others' likes and comments on my posts and replies to me, refreshed, opened in detail. */
public class HFActivityTest extends CircleHelpers {
    /**
     * A per-instance suffix from nanoTime, added to user names and post texts so rows left by
     * earlier tests on the shared server cannot match.
     */
    private final String tag = "#" + System.nanoTime();

    @Test
    public void listsOthersLikesCommentsAndRepliesAndOpensThePost() throws Exception {
        int me = newUser("hf" + tag);
        String mine = post(me, "我的" + tag, 1);
        // Of the actions seeded here, three are expected: user 3's comment and like on my post and
        // user 4's reply to my comment; my own comments are not among them.
        comment(mine, me, 0, 0, "自己评论"); // not listed
        comment(mine, 3, 0, 0, "好");
        like(mine, 3); // newest
        String theirs = post(3, "他的" + tag, 1);
        String c = comment(theirs, me, 0, 0, "不错");
        comment(theirs, 4, me, Integer.parseInt(c), "同意");
        signIn("hf" + tag, "123456");
        HFActivity a = start(HFActivity.class);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.xx_lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        like(mine, 4);
        ((LRecyclerView) list).forceToRefresh(); // a pull: the list again, with the new like
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= 4;
            }
        });
        // Exactly four after the pull: the refresh replaces the rows instead of appending a second
        // copy of the first three.
        assertEquals(4, list.getAdapter().getItemCount());
        while (nextStarted(a) != null) ;
        // Row 0 is the newest item, user 4's like on my post, so the opened detail carries mine as
        // dyid.
        row(list, 0).performClick();
        Intent open = nextStarted(a);
        assertEquals(XQActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getStringExtra("dyid"));
    }

    @Test
    public void loadMoreShowsTheSecondPageOnce() throws Exception {
        int me = newUser("hfp" + tag);
        Set<String> posts = new HashSet<>();
        // Twelve posts each liked once by user 3 give twelve items, two more than the first page
        // of ten.
        for (int i = 0; i < 12; i++) {
            String p = post(me, "页" + i + tag, 1);
            like(p, 3);
            posts.add(p);
        }
        signIn("hfp" + tag, "123456");
        HFActivity a = start(HFActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.xx_lv);
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, 9);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the last row is on screen: next page
        settle();
        // 12 is 10 plus the remaining 2, so the next page was appended once and not loaded twice.
        assertEquals(12, list.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        while (nextStarted(a) != null) ;
        for (int i = 0; i < 12; i++) {
            row(list, i).performClick();
            shown.add(nextStarted(a).getStringExtra("dyid"));
        }
        // Comparing as sets: twelve clicks yielding all twelve post ids means no row repeats and
        // none is missing.
        assertEquals(posts, shown);
    }
}
