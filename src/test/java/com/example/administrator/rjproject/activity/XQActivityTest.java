/*
 * Tests the post detail screen. CircleHelpers methods seed a post, comments and likes on the
 * server, and open() signs in as student1 and waits until the author's name shows. The comment
 * list is read row by row through its adapter. One test checks the rendered post. Another walks
 * through a comment, a reply to a tapped sender and a further plain comment, checking each stored
 * row's from, to and parent fields. The last checks that collecting is recorded once.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A post in detail, commenting and replying there, collecting it. */
public class XQActivityTest extends CircleHelpers {
    /**
     * A per-instance nanoTime suffix keeps this test's post text apart from posts that other tests
     * left on the shared server.
     */
    private final String tag = "#" + System.nanoTime();

    private static XQActivity open(String dy) throws Exception {
        signIn("student1", "123456");
        // The author id 4 is passed as pluserid alongside the post id. Text appearing in the name
        // view marks the detail as loaded.
        final XQActivity a = start(XQActivity.class, new Intent(app(), XQActivity.class).putExtra("dyid", dy).putExtra("pluserid", "4"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.name)).getText().length() > 0;
            }
        });
        return a;
    }

    private static String comment(ListView list, int i) {
        // Inflates the row fresh from the adapter, with no recycled view, and joins its texts, so
        // the result reflects the adapter's current data.
        return texts(list.getAdapter().getView(i, null, list));
    }

    private static void waitComments(final XQActivity a, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) a.findViewById(R.id.pl_lv)).getAdapter().getCount() == n;
            }
        });
    }

    @Test
    public void showsAuthorTextImagesCommentsWithRepliesAndLikers() throws Exception {
        String img = server.saveFile("a.png", new byte[]{1, 2, 3});
        String dy = post(4, "详情" + tag, 1, img, img);
        String c = comment(dy, 1, 0, 0, "写得好");
        // Seeds a comment from user 4 to user 1 whose parent is the first comment's id. It shows
        // as the second row, worded as a reply.
        comment(dy, 4, 1, Integer.parseInt(c), "谢谢老师");
        like(dy, 1);
        XQActivity a = open(dy);
        assertEquals("刘小红", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("详情" + tag, ((TextView) a.findViewById(R.id.text)).getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.xq_recycler)).getAdapter().getItemCount());
        ListView list = (ListView) a.findViewById(R.id.pl_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(comment(list, 0).contains("王老师:\n写得好"));
        assertTrue(comment(list, 1).contains("刘小红\n回复\n王老师:\n谢谢老师"));
        assertEquals("王老师\n等人点了赞\n", texts(a.findViewById(R.id.dz_rg)));
    }

    @Test
    public void commentsThenRepliesToTheTappedSenderThenCommentsAgain() throws Exception {
        String dy = post(4, "详情" + tag, 1);
        String c = comment(dy, 1, 0, 0, "写得好");
        XQActivity a = open(dy);
        click(a, R.id.pl);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pl_ed).getVisibility());
        type(a, R.id.pl_ed, "真棒");
        click(a, R.id.send);
        waitForToast("评论成功");
        JsonObject last = last("comments");
        // Signed in as student1, the comment comes from user 3. A plain comment has to_id and
        // parent both 0.
        assertEquals("3 0 0", last.get("from_id") + " " + last.get("to_id") + " " + last.get("parent"));
        waitComments(a, 2);

        ListView list = (ListView) a.findViewById(R.id.pl_lv);
        // Tapping the first comment's sender name turns the input into a reply to that sender,
        // which the hint shows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.pl_tv1).performClick();
        assertEquals("回复:王老师", ((EditText) a.findViewById(R.id.pl_ed)).getHint().toString());
        type(a, R.id.pl_ed, "收到");
        click(a, R.id.send);
        waitForToast("回复成功");
        last = last("comments");
        // The reply targets user 1, who sent the first comment, and takes that comment's id as its
        // parent.
        assertEquals("1 " + c, last.get("to_id") + " " + last.get("parent"));
        waitComments(a, 3);
        list = (ListView) a.findViewById(R.id.pl_lv);
        assertTrue(comment(list, 1).contains("收到"));

        click(a, R.id.pl); // a plain comment again: to the author, not the last reply's target
        type(a, R.id.pl_ed, "再评");
        click(a, R.id.send);
        waitComments(a, 4);
        last = last("comments");
        assertEquals("再评 0 0", last.get("content").getAsString() + " " + last.get("to_id") + " " + last.get("parent"));
    }

    @Test
    public void collectsAPostOnce() throws Exception {
        String dy = post(4, "收藏" + tag, 1);
        XQActivity a = open(dy);
        click(a, R.id.collect);
        waitForToast("收藏成功");
        click(a, R.id.collect);
        waitForToast("已收藏");
        // The second tap must not add a row, leaving one favourite for the post.
        assertEquals(1, count("post_favourites", "dy_id", dy));
    }
}
