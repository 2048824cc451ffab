/*
 * Tests DynamicActivity, the single-post page, on posts and comments seeded through CircleHelpers
 * on the test server. open signs a student in and starts the page for a post id, and waitText
 * polls until a view's text dump contains a string. One test walks likes, comments and replies and
 * checks which thread a reply joins; the other checks the refused self-like and a missing post.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

/** A post opened from a notice or a collection, liked, commented and replied to there. */
public class DynamicActivityTest extends CircleHelpers {
    /**
     * A per-instance nanoTime suffix keeps this test's post text apart from posts other tests
     * leave on the shared server.
     */
    private final String tag = "#" + System.nanoTime();

    private static DynamicActivity open(String dy) throws Exception {
        signIn("student1", "123456");
        return start(DynamicActivity.class, new Intent(app(), DynamicActivity.class).putExtra("dyid", dy));
    }

    private static void waitText(final View v, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(v).contains(text);
            }
        });
    }

    @Test
    public void showsThePostAndTakesLikesCommentsAndReplies() throws Exception {
        String dy = post(4, "通知" + tag, 1, server.saveFile("d.png", new byte[]{1}));
        String first = comment(dy, 1, 0, 0, "写得好");
        // A reply whose parent is the first comment's id; it is the second row of the comment
        // list, the one tapped later.
        comment(dy, 4, 1, Integer.parseInt(first), "同意");
        DynamicActivity a = open(dy);
        View page = a.findViewById(R.id.class_cricle_recycler);
        waitText(page, "刘小红");
        assertEquals("通知" + tag, ((TextView) a.findViewById(R.id.content)).getText().toString());
        // The post was saved with one image, so only iv1 shows; iv2 is INVISIBLE rather than GONE.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(a.findViewById(R.id.iv1).getVisibility(),
                a.findViewById(R.id.iv2).getVisibility()));

        a.findViewById(R.id.dz_iv).performClick();
        waitForToast("点赞成功");
        waitText(a.findViewById(R.id.lv_dz), "张小明");

        a.findViewById(R.id.pl_iv).performClick();
        // send returns the input's hint, which names the target: a plain comment first, then a
        // reply to the tapped row's author.
        assertEquals("评论：", send(a, "赞"));
        waitForToast("评论成功");
        waitText(a.findViewById(R.id.lv_pl), "张小明：赞");
        ((ViewGroup) a.findViewById(R.id.lv_pl)).getChildAt(1).performClick(); // 刘小红 回复 王老师：同意
        assertEquals("回复刘小红：", send(a, "收到"));
        waitForToast("回复成功");
        assertEquals(Arrays.asList("4", first), Arrays.asList(last("comments").get("to_id").getAsString(),
                last("comments").get("parent").getAsString())); // in the tapped reply's thread, not the last comment's
        waitText(a.findViewById(R.id.lv_pl), "张小明 回复 刘小红：收到");

        while (nextStarted(a) != null) ;
        a.findViewById(R.id.ll_image).performClick();
        Intent xq = nextStarted(a);
        assertEquals(Arrays.asList(dy, "4"), Arrays.asList(xq.getStringExtra("dyid"), xq.getStringExtra("pluserid")));
    }

    @Test
    public void ownPostCannotBeLikedAndAMissingPostIsHidden() throws Exception {
        DynamicActivity a = open(post(3, "自己" + tag, 1));
        waitText(a.findViewById(R.id.name), "张小明");
        a.findViewById(R.id.dz_iv).performClick();
        waitForToast("不能给自己点赞哟");

        // An id that is not on the server: the page shows a toast and hides the list.
        a = start(DynamicActivity.class, new Intent(app(), DynamicActivity.class).putExtra("dyid", "999999"));
        waitForToast("动态不存在");
        assertEquals(View.GONE, a.findViewById(R.id.class_cricle_recycler).getVisibility());
    }
}
