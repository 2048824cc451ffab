/*
 * Tests NewClassCricleActivity. Its ClassCricleFragment lists class posts under a header row, and
 * the header's photo swaps in ClassCricleOtherFragment with the user's own posts. The first back
 * returns to the class list and the second finishes the screen. The second test runs the shared
 * publish helper for a fresh user.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.fragment.ClassCricleFragment;
import com.example.administrator.rjproject.fragment.ClassCricleOtherFragment;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The older class-circle screen: class posts, its header to my posts (ClassCricleOtherFragment) and back; publishing. */
public class NewClassCricleActivityTest extends CircleHelpers {

    @Test
    public void listsClassPostsThenMyPosts() throws Exception {
        // A fresh user keeps the lists small. With one own post and one by classmate user 4, row 0
        // is the header and the classmate's later post is row 1.
        final int me = newUser("old" + System.nanoTime());
        post(me, "我的", 1);
        String dy = post(4, "同学的", 1);
        // newUser returns only the id, so the login is read back from the users table.
        signIn(server.find("users", "id", "" + me).get("user_login").getAsString(), "123456");
        NewClassCricleActivity a = start(NewClassCricleActivity.class);
        RecyclerView list = list(a, ClassCricleFragment.class, R.id.class_cricle_recycler);
        waitRows(list, 2);
        while (nextStarted(a) != null) ;
        row(list, 1).performClick();
        Intent open = nextStarted(a);
        assertEquals(XQActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(dy, open.getStringExtra("dyid"));

        row(list, 0).findViewById(R.id.class_cricle_photo).performClick(); // header: my posts
        // Runs the fragment swap so that the other fragment's list exists before it is looked up.
        idle();
        final RecyclerView mine = list(a, ClassCricleOtherFragment.class, R.id.class_cricle_recycler);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getAdapter().getItemCount() == 2; // header and my one post
            }
        });
        row(mine, 1).performClick();
        assertEquals(XQActivity.class.getName(), next(a));
        click(a, R.id.back);
        // The first back only leaves my posts; the second one finishes the activity.
        assertFalse(a.isFinishing());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void publishesPhotosPickedWithOneRemovedAfterAFailedTry() throws Exception {
        String me = "oldfb" + System.nanoTime();
        newUser(me);
        signIn(me, "123456");
        NewClassCricleActivity a = start(NewClassCricleActivity.class);
        publishTwoPhotosWithOneRemovedAndRetry(a, me, "旧圈" + me);
    }
}
