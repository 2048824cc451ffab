/*
 * Drives NewCircleActivity as student1 against the test server. Each test seeds posts through
 * CircleHelpers.post with its own tag, opens the screen with open(), and finds rows by their
 * tagged text. It then checks paging, likes, comments and replies, the screens that rows start,
 * and publishing. In the assertions, index 1 is the newest post and the posts run newest first,
 * which is what makes the fixed indexes hold. Paging is driven by calling onScrollStateChanged on
 * the list directly.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.fragment.NewClassFragment;
import com.example.administrator.rjproject.fragment.NewSchoolFragment;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

/** The circles' tabs, class and school lists, likes, comments, replies, opening posts and profiles, publishing. */
public class NewCircleActivityTest extends CircleHelpers {
    /**
     * Taken once per test instance, and JUnit builds one instance per test method, so text seeded
     * here cannot match posts left behind by other tests.
     */
    private final String tag = "#" + System.nanoTime();

    /**
     * Signs in before start so that the screen's first load already runs as student1, who is user
     * 3 in the assertions below.
     */
    private NewCircleActivity open() throws Exception {
        signIn("student1", "123456");
        return start(NewCircleActivity.class);
    }

    /**
     * Both circle fragments put their list under class_cricle_recycler, so the fragment class
     * decides which list is found; waitRows holds until row 1, the newest post, is there.
     */
    private static RecyclerView classList(NewCircleActivity a) throws Exception {
        RecyclerView list = list(a, NewClassFragment.class, R.id.class_cricle_recycler);
        waitRows(list, 1);
        return list;
    }

    @Test
    public void tabsSwitchAndThePublishButtonHidesOnAlbums() throws Exception {
        NewCircleActivity a = open();
        // fb_iv turns INVISIBLE, not GONE, on the xc_iv tab, and it comes back on either circle
        // tab.
        click(a, R.id.school_cricle_iv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fb_iv).getVisibility());
        click(a, R.id.xc_iv);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fb_iv).getVisibility());
        click(a, R.id.class_cricle_iv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fb_iv).getVisibility());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void classCircleShowsClassmatesPagedAndSchoolCircleShowsEveryone() throws Exception {
        // Six posts come from classmate user 4 and one from user 5, who the assertions show is
        // outside the class. The first class page fills rows 1 to 5 with 同班6 down to 同班2, so 同班1
        // only shows up, at row 6, once the second page arrives.
        for (int i = 1; i <= 6; i++) post(4, "同班" + i + tag, 1);
        post(5, "外班" + tag, 1);
        NewCircleActivity a = open();
        RecyclerView list = classList(a);
        assertEquals(1, find(list, "同班6" + tag));
        assertEquals(-1, find(list, "同班1" + tag));
        assertEquals(-1, find(list, "外班" + tag));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the last row is on screen: next page
        waitRows(list, 6);
        assertEquals(6, find(list, "同班1" + tag));

        // The school circle lists everyone newest first: 外班 was posted last, so it takes row 1 and
        // pushes 同班6 down to row 2.
        click(a, R.id.school_cricle_iv);
        RecyclerView school = list(a, NewSchoolFragment.class, R.id.class_cricle_recycler);
        waitRows(school, 1);
        assertEquals(1, find(school, "外班" + tag));
        assertEquals(2, find(school, "同班6" + tag));
    }

    @Test
    public void likeTogglesButNotOnOnesOwnPost() throws Exception {
        // User 3 is the signed-in student, so its post is the own post. Because it is posted after
        // 点赞, it takes row 1 and 点赞 takes row 2, which the waitFor below relies on.
        final String dy = post(4, "点赞" + tag, 1);
        post(3, "自己" + tag, 1);
        NewCircleActivity a = open();
        final RecyclerView list = classList(a);
        row(list, find(list, "自己" + tag)).findViewById(R.id.dz_iv).performClick();
        waitForToast("不能给自己点赞哦");
        row(list, find(list, "点赞" + tag)).findViewById(R.id.dz_iv).performClick();
        waitForToast("点赞成功");
        // The likes count for dy goes to 1 here and back to 0 below, which shows that the second
        // tap removes the like instead of adding another.
        assertEquals(1, count("likes", "dy_id", dy));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(list, 2)).contains("张小明");
            }
        });
        row(list, find(list, "点赞" + tag)).findViewById(R.id.dz_iv).performClick();
        waitForToast("取消点赞");
        assertEquals(0, count("likes", "dy_id", dy));
    }

    @Test
    public void aLikeOnAFirstPagePostAfterLoadingMoreKeepsEachPostOnce() throws Exception {
        // Ten posts fill two pages of five: 两页10 to 两页6 are rows 1 to 5, and 两页1 lands at row 10.
        for (int i = 1; i <= 10; i++) post(4, "两页" + i + tag, 1);
        NewCircleActivity a = open();
        final RecyclerView list = classList(a);
        row(list, 1);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the last row is on screen: next page
        waitRows(list, 6);
        settle();
        // The count is taken after the second page has settled. A like that reloaded by appending
        // the first page again would raise it above this value.
        final int rows = list.getAdapter().getItemCount();
        assertEquals(10, find(list, "两页1" + tag));
        row(list, 1).findViewById(R.id.dz_iv).performClick(); // 两页10, on the first page
        waitForToast("点赞成功");
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).contains("张小明"));
    }

    @Test
    public void aLikeOnASchoolPostPastTheFirstPageShowsInItsRow() throws Exception {
        // Six school posts by user 5 put 外班1 at row 6, the first row of the second page.
        for (int i = 1; i <= 6; i++) post(5, "外班" + i + tag, 1);
        NewCircleActivity a = open();
        click(a, R.id.school_cricle_iv);
        final RecyclerView school = list(a, NewSchoolFragment.class, R.id.class_cricle_recycler);
        waitRows(school, 1);
        row(school, 1);
        school.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the last row is on screen: next page
        waitRows(school, 6);
        final int i = find(school, "外班1" + tag);
        assertEquals(6, i);
        row(school, i).findViewById(R.id.dz_iv).performClick(); // the row reloads with its page of the school circle
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(school, i)).contains("张小明");
            }
        });
    }

    @Test
    public void commentsAndRepliesShowUnderThePost() throws Exception {
        // Seeds a comment by user 1 and keeps its id so the reply's parent can be checked at the
        // end.
        String dy = post(4, "评论" + tag, 1);
        String first = comment(dy, 1, 0, 0, "写得好");
        NewCircleActivity a = open();
        final RecyclerView list = classList(a);
        row(list, 1).findViewById(R.id.pl_iv).performClick();
        // Opened from pl_iv, send shows the plain comment prompt; the stored comment comes from
        // user 3 and goes to nobody (to_id 0).
        assertEquals("评论：", send(a, "谢谢老师"));
        waitForToast("操作成功");
        JsonObject c = last("comments");
        assertEquals(Arrays.asList(dy, "3", "0", "谢谢老师"), Arrays.asList(c.get("dy_id").getAsString(),
                c.get("from_id").getAsString(), c.get("to_id").getAsString(), c.get("content").getAsString()));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(list, 1)).contains("张小明：谢谢老师");
            }
        });
        ((ViewGroup) row(list, 1).findViewById(R.id.lv_pl)).getChildAt(0).performClick(); // 王老师：写得好
        // Tapping the seeded comment, the first child of lv_pl, turns the next send into a reply
        // to its author, user 1, and the prompt changes to match.
        assertEquals("回复王老师：", send(a, "收到"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(list, 1)).contains("张小明 回复 王老师：收到");
            }
        });
        assertEquals(Arrays.asList("1", first), Arrays.asList(last("comments").get("to_id").getAsString(),
                last("comments").get("parent").getAsString())); // under the tapped comment, not the row's last
    }

    @Test
    public void rowsOpenThePostTheFilesOrTheAuthor() throws Exception {
        // With newest first, row 1 is the file share by user 1 (type 2, whose content is a JSON
        // list of files), row 2 is user 4's post, and row 3 is student1's own post.
        post(3, "我的" + tag, 1);
        String dy = post(4, "打开" + tag, 1);
        String files = "[{\"name\":\"作业" + tag + ".pdf\",\"size\":\"1KB\",\"type\":\"PDF\",\"url\":\"http://api.app.example/share/kebiao.pdf\"}]";
        post(1, files, 2);
        NewCircleActivity a = open();
        // Once the list has loaded, the loop below drains the intents started while the screen
        // opened, so each nextStarted afterwards returns only what a click caused.
        RecyclerView list = classList(a);
        while (nextStarted(a) != null) ;
        assertTrue(texts(row(list, 1)).contains("王老师分享了文件"));
        row(list, 1).performClick();
        Intent filesIntent = nextStarted(a);
        // The files row passes its raw JSON content on unchanged, and FilesActivity, started from
        // that same intent, lists the file by its name.
        assertEquals(files, filesIntent.getStringExtra("content"));
        Activity shown = start(FilesActivity.class, filesIntent);
        assertTrue(texts(row((RecyclerView) shown.findViewById(R.id.files_recycler), 0)).contains("作业" + tag + ".pdf"));

        row(list, 2).performClick();
        Intent xq = nextStarted(a);
        assertEquals(XQActivity.class.getName(), xq.getComponent().getClassName());
        assertEquals(Arrays.asList(dy, "4"), Arrays.asList(xq.getStringExtra("dyid"), xq.getStringExtra("pluserid")));
        // fx_tx opens UserInfoActivity with the author's id for someone else's post, but it opens
        // GRZLActivity on the signed-in user's own post.
        row(list, 2).findViewById(R.id.fx_tx).performClick();
        Intent profile = nextStarted(a);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4", profile.getStringExtra("userid"));
        row(list, 3).findViewById(R.id.fx_tx).performClick();
        assertEquals(GRZLActivity.class.getName(), next(a));
    }

    @Test
    public void publishesTextAndPhotosPickedWithOneRemovedRetriedAndServesThePhotoBack() throws Exception {
        NewCircleActivity a = open();
        final RecyclerView list = classList(a);
        // The helper publishes the post and returns the stored record. The record's first image
        // path is then fetched over HTTP, and the bytes must match the file the server keeps.
        JsonObject p = publishTwoPhotosWithOneRemovedAndRetry(a, "student1", "春游" + tag);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(row(list, 1)).contains("春游" + tag);
            }
        });
        String path = p.getAsJsonArray("images").get(0).getAsString();
        try (InputStream in = new URL("http://api.schoolapp.example/" + path).openStream()) { // through the proxy, as Glide loads it
            assertArrayEquals(server.file(path), in.readAllBytes());
        }
    }
}
