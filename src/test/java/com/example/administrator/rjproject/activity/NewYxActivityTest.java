/*
 * Tests the preview and review screens, fed from notices written into the local notice database
 * through DbNotifDao. Each notice's content is a topic followed by '#'-separated image URLs. The
 * screen is expected to list one entry per URL, counting only notices whose type equals the title
 * extra and whose user is the signed-in one.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.javabean.Notifaction;

import org.junit.Test;

/** Preview and review material from the stored study notices. */
public class NewYxActivityTest extends AppTest {

    /**
     * The title extra is both the heading shown and the notice type the list is filtered by.
     */
    private static NewYxActivity open(String title) throws Exception {
        return start(NewYxActivity.class, new Intent(app(), NewYxActivity.class).putExtra("title", title));
    }

    @Test
    public void previewShowsTheImagesOfMyPreviewNoticesOnly() throws Exception {
        signIn("student1", "123456");
        // The stored numeric user id is turned into a string so that it matches the user field
        // given to Notifaction.
        String me = "" + prefs("user").getInt("userid", 0);
        DbNotifDao.getInstance().insert(new Notifaction("2026年12月17日 08:00", "认识钟表#http://img.school.example/yx/1.png#http://img.school.example/yx/2.png", "预习", me));
        DbNotifDao.getInstance().insert(new Notifaction("2026年12月17日 08:05", "复习乘法#http://img.school.example/fx/1.png", "复习", me));
        // This notice has the same type but belongs to another user, so it must not add entries.
        DbNotifDao.getInstance().insert(new Notifaction("2026年12月17日 08:10", "别人的#http://img.school.example/yx/9.png", "预习", "4"));
        NewYxActivity a = open("预习");
        assertEquals("预习", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.list_lv);
        // Two entries: the two URLs of the first notice; the topic before the first '#' is not an
        // entry.
        assertEquals(2, list.getAdapter().getCount());
        // Entry 1 is the notice's second URL, so the URLs keep their order.
        assertEquals("http://img.school.example/yx/2.png", list.getAdapter().getItem(1));
        assertEquals(1, ((ListView) open("复习").findViewById(R.id.list_lv)).getAdapter().getCount());
    }

    @Test
    public void noNoticesShowsNoData() throws Exception {
        signIn("student3", "123456");
        open("复习");
        // No notice is inserted in this test, so the review list is expected to be empty and a
        // toast to report it.
        waitForToast("暂无数据");
    }
}
