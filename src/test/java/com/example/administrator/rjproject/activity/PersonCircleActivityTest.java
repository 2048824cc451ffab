/*
 * Tests the single-user post list. Posts by two users are created with the CircleHelpers post
 * helper, and the screen is opened with one user's id. Only that user's post may be listed, and
 * liking it must add a likes row for that post on the server.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;

import org.junit.Test;

/** One user's posts (PersonCircleActivity, started with the user's id), liked there. */
public class PersonCircleActivityTest extends CircleHelpers {
    /**
     * JUnit creates a new instance for each test method, so every run's posts carry their own
     * suffix and older rows cannot match.
     */
    private final String tag = "#" + System.nanoTime();

    @Test
    public void listsOnlyThatUsersPostsAndLikesOne() throws Exception {
        // The post id kept here is used afterwards to count the likes rows for this post.
        String dy = post(4, "她的" + tag, 1);
        post(5, "别人的" + tag, 1);
        signIn("student1", "123456");
        // The user_id extra "4" matches the first post's author and not the second's.
        PersonCircleActivity a = start(PersonCircleActivity.class, new Intent(app(), PersonCircleActivity.class).putExtra("user_id", "4"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.class_cricle_recycler);
        waitRows(list, 0);
        assertTrue(texts(row(list, 0)).contains("刘小红"));
        assertEquals(0, find(list, "她的" + tag));
        // find returns -1 when no row holds the text.
        assertEquals(-1, find(list, "别人的" + tag));
        row(list, 0).findViewById(R.id.dz_iv).performClick();
        waitForToast("操作成功");
        // Exactly one likes row for this post shows that a single tap stored a single like.
        assertEquals(1, count("likes", "dy_id", dy));
    }
}
