/*
 * Seeds notices straight into the local DbNotifDao table, opens SystemMsgActivity and reads or
 * taps rows of its msg_list. Row 0 is the fixed gift row, followed by the signed-in user's own
 * notices; a notice stored for another user id is not listed. The clear button empties the table
 * for both user ids, leaving only the fixed row. tap reopens the screen for each tap, so a test
 * can walk a list that shrinks as opened notices are deleted; it checks that the tap finishes the
 * list and returns the started intent.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.javabean.Notifaction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** System messages: the list, clearing it, and opening one (each type routes to its screen). */
public class SystemMsgActivityTest extends AppTest {

    /**
     * Builds row i's view from the adapter and joins its texts, each followed by a newline, as the
     * assertions expect.
     */
    private static String row(ListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    /** Opens the list and taps row i (as the user does); returns the screen started. */
    private static Intent tap(int i) throws Exception {
        SystemMsgActivity a = start(SystemMsgActivity.class);
        ListView list = (ListView) a.findViewById(R.id.msg_list);
        while (nextStarted(a) != null) {
            // drops the screens started before (login → home)
        }
        // The tap finishes the list, so the started intent is read only after the finishing check.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertTrue(a.isFinishing());
        return nextStarted(a);
    }

    @Test
    public void listsTheFixedRowAndTheUsersNotices() throws Exception {
        String id = newUser(5);
        // The content is shown only up to the '#': row 1 ends with "数学", the part before it.
        DbNotifDao.getInstance().insert(new Notifaction("2026年01月01日 08:00", "数学#第3页", "作业", id));
        // Stored under another user id (-9): it is not listed, yet the clear below still removes
        // it.
        DbNotifDao.getInstance().insert(new Notifaction("2026年01月01日 08:00", "别人的", "作业", "-9"));
        SystemMsgActivity a = start(SystemMsgActivity.class);
        ListView list = (ListView) a.findViewById(R.id.msg_list);
        // 2 = the fixed row plus this user's one notice.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("系统消息\n点击领取新人礼\n", row(list, 0));
        assertTrue(row(list, 1).startsWith("作业\n"));
        assertTrue(row(list, 1).endsWith("数学\n"));

        click(a, R.id.chat_clear);
        assertEquals("正在清除，请稍后。。。", ShadowToast.getTextOfLatestToast());
        list = (ListView) a.findViewById(R.id.msg_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, DbNotifDao.getInstance().query(id).size());
        assertEquals(0, DbNotifDao.getInstance().query("-9").size());
    }

    @Test
    public void openingANoticeDeletesItAndRoutesByType() throws Exception {
        String id = newUser(5);
        // Each opened notice is deleted, so tapping row 1 four times walks them from the last
        // inserted back to the first.
        String[][] notices = {{"荣誉", "点赞"}, {"作业", "数学#第3页"}, {"复习", "第一单元"}, {"班级圈", "新动态#7"}};
        for (String[] n : notices) {
            DbNotifDao.getInstance().insert(new Notifaction("2026年01月01日 08:00", n[1], n[0], id));
        }
        Intent open = tap(1); // newest first
        assertEquals(DynamicActivity.class.getName(), open.getComponent().getClassName());
        // For the class-circle type the number after '#' (7) is passed on as "dyid".
        assertEquals("7", open.getStringExtra("dyid"));
        open = tap(1);
        assertEquals(NewYxActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("复习", open.getStringExtra("title"));
        open = tap(1);
        assertEquals(NewWorkActivity.class.getName(), open.getComponent().getClassName());
        // The homework notice passes the title "work", while the review notice passed its type
        // text as the title.
        assertEquals("work", open.getStringExtra("title"));
        open = tap(1);
        assertEquals(HonorActivity.class.getName(), open.getComponent().getClassName());
        // All four notices were deleted by being opened.
        assertFalse(DbNotifDao.getInstance().query(id).iterator().hasNext());
    }
}
