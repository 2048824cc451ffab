/*
 * Drives the contacts and sessions screens against the test server and the local chat database,
 * reusing MainActivityTest to create classes and users, sign in and open home. open clicks a home
 * tile and follows the recorded intent into ChatActivity, and contacts waits for the contact
 * list's adapter. The tests cover the class roster with its side-bar jump and chat launches,
 * overlapping reloads, a teacher's class picker, and which stored sessions are listed and marked
 * read.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.chat.MainActivityTest.home;
import static com.example.administrator.rjproject.chat.MainActivityTest.newClass;
import static com.example.administrator.rjproject.chat.MainActivityTest.newUser;
import static com.example.administrator.rjproject.chat.MainActivityTest.now;
import static com.example.administrator.rjproject.chat.MainActivityTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.chat.MainActivity;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.User;
import com.example.administrator.rjproject.utils.SideBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contacts and sessions (ChatActivity with FriendsFragment and SessionsFragment). */
public class ChatActivityTest extends AppTest {

    /** Opens contacts from a home tile, as a user does. */
    private static ChatActivity open(String id, int tile) throws Exception {
        NewMainActivity home = home(id);
        click(home, tile);
        // nextStarted takes the intent recorded by the tile's click; the assertion fails the test
        // if the tile leads anywhere but ChatActivity.
        Intent i = nextStarted(home);
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        return start(ChatActivity.class, i);
    }

    private static ListView contacts(ChatActivity a) throws Exception {
        final ListView lv = a.findViewById(R.id.lt_lv);
        // The list is filled asynchronously, so callers may read counts and items only after the
        // adapter is attached.
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    /**
     * Linear scan by display name; returns -1 when no row matches, so a missing member makes later
     * position asserts fail.
     */
    private static int indexOf(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((User) lv.getAdapter().getItem(i)).getName().equals(name)) return i;
        }
        return -1;
    }

    @Test
    public void studentBrowsesClassContactsJumpsByLetterAndOpensChats() throws Exception {
        String c = newClass("通讯录班");
        String me = newUser(c, 5, "Amy", "", "1");
        String letters = "BCDEFGHJKL";
        // i / 2 gives each letter of the string two members, e.g. i = 12 and i = 13 both map to
        // index 6, H, so Hname12 is the first H entry.
        for (int i = 0; i < 20; i++) newUser(c, 5, letters.charAt(i / 2) + "name" + i, "", "1");
        String teacher = newUser(c, 3, "Zed老师", "", "1");
        ChatActivity a = open(me, R.id.more_chat);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_pgzy_bjxx).getVisibility());
        ListView lv = contacts(a);
        assertEquals("通讯录班", ((TextView) a.findViewById(R.id.tv_qun_name)).getText().toString());
        // 22 rows: Amy, the 20 generated members and the teacher, who sorts last at index 21.
        assertEquals(22, lv.getAdapter().getCount());
        assertEquals(21, indexOf(lv, "Zed老师"));

        // side bar: touch the letter H (index 7 of A-Z#)
        SideBar bar = a.findViewById(R.id.side_bar);
        // Advancing the looper lets the side bar be measured; its height must be non-zero for the
        // touch point below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(bar.getHeight() > 0);
        // The bar is divided into 27 equal cells, A to Z then #; 7.5/27 of the height is the
        // middle of cell 7, the letter H.
        float y = bar.getHeight() * 7.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Touching H scrolls the list so the first H contact is the top visible row.
        assertEquals(indexOf(lv, "Hname12"), lv.getFirstVisiblePosition());

        lv.performItemClick(null, indexOf(lv, "Amy"), 0);
        assertEquals("不可以给自己发消息哦", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(null, indexOf(lv, "Zed老师"), 0);
        Intent chat = nextStarted(a);
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        // chatType 1 opens a one-to-one chat addressed by toid; the group header below gives 2
        // with qunid instead.
        assertEquals("1", chat.getStringExtra("chatType"));
        assertEquals(teacher, chat.getStringExtra("toid"));
        assertEquals("Zed老师", chat.getStringExtra("nickName"));

        click(a, R.id.qun_name);
        Intent group = nextStarted(a);
        assertEquals("2", group.getStringExtra("chatType"));
        assertEquals(c, group.getStringExtra("qunid"));
    }

    @Test
    public void twoContactLoadsInFlightShowEachMemberOnce() throws Exception {
        String c = newClass("重载班");
        String me = newUser(c, 5, "重载甲", "", "1");
        newUser(c, 5, "重载乙", "", "1");
        newUser(c, 3, "重载老师", "", "1");
        signInAs(me);
        ChatActivity a = start(ChatActivity.class);
        // All four tab switches are issued under the server's lock, so both contact loads overlap;
        // the count below shows their results are not merged twice.
        synchronized (server) { // neither list is answered before both are asked for
            for (int i = 0; i < 2; i++) {
                click(a, R.id.hh_linear);
                click(a, R.id.hy_linear);
            }
        }
        // settle lets the held responses arrive once the lock is released.
        settle();
        ListView lv = contacts(a);
        // Three members, two students and the teacher; a doubled merge would show six.
        assertEquals(3, lv.getAdapter().getCount());
        for (String name : new String[]{"重载甲", "重载乙", "重载老师"}) assertTrue(name, indexOf(lv, name) >= 0);
    }

    @Test
    public void teacherGetsTheFirstClassAndPicksAnother() throws Exception {
        // Class id "0" creates the teacher with no class; newClass with the teacher's id then
        // gives that teacher two classes, c1 first.
        String t = newUser("0", 3, "选班老师", "", "1");
        String c1 = newClass("甲班", t), c2 = newClass("乙班", t);
        ChatActivity a = open(t, R.id.more_preparation); // the teacher's "疑难解答" tile
        // The screen stores the chosen class id as an int in the user preferences; waitFor polls
        // until that write happens.
        waitFor(() -> prefs("user").getInt("classid", 0) == Integer.parseInt(c1));
        assertEquals("甲班", ((TextView) a.findViewById(R.id.tvtv)).getText().toString());
        click(a, R.id.ll_pgzy_bjxx);
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        assertEquals(2, classes.getAdapter().getCount());
        // The picker shows class names with a grade prefix; item 1 is the second class.
        assertEquals("三年级乙班", ((IDName) classes.getAdapter().getItem(1)).getName());
        classes.performItemClick(null, 1, 1);
        assertEquals("乙班", ((TextView) a.findViewById(R.id.tvtv)).getText().toString());
        // Picking a class updates both the label and the stored class id.
        assertEquals(Integer.parseInt(c2), prefs("user").getInt("classid", 0));
        // Switching tabs away and back reloads the contacts, whose group header must then name the
        // picked class.
        click(a, R.id.hh_linear);
        click(a, R.id.hy_linear);
        waitFor(() -> "乙班".equals(((TextView) a.findViewById(R.id.tv_qun_name)).getText().toString()));
    }

    @Test
    public void teacherWithoutClassesIsTold() throws Exception {
        String t = newUser("0", 3, "无班老师", "", "1");
        ChatActivity a = open(t, R.id.more_chat);
        click(a, R.id.ll_pgzy_bjxx);
        // A teacher with no class gets a toast instead of the picker.
        assertEquals("没有绑定班级哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionsListOnlyChatsWithRecordsAndOpeningOneMarksItRead() throws Exception {
        String c = newClass("会话班");
        int me = Integer.parseInt(newUser(c, 5, "会话甲", "", "1"));
        int peer = Integer.parseInt(newUser(c, 5, "会话乙", "", "1"));
        int gone = Integer.parseInt(newUser(c, 5, "会话丙", "", "1"));
        signInAs(me + "");
        ChatActivity a = start(ChatActivity.class);
        click(a, R.id.hh_linear);
        // With no stored sessions the sessions tab reports no data by toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        String time = now();
        // Three sessions are stored: a one-to-one with peer, one with gone, and a class group
        // session for peer; gone's only message is a group one.
        DBChatDao.getInstance().insert(new ChatRecord(peer, me, "在吗", time, "-1"));
        DBSessionDao.getInstance().saveSession(peer, me, new ChatRecord(peer, me, "在吗", time, "-1", "", "会话乙"));
        DBSessionDao.getInstance().saveSession(gone, me, new ChatRecord(gone, me, "旧的", time, "-1", "", "会话丙"));
        DBChatDao.getInstance().insert(new ChatRecord(gone, me, "丙的群消息", time, c, "", "会话丙")); // not a record of the one-to-one chat
        DBChatDao.getInstance().insert(new ChatRecord(peer, me, "群消息", time, c, "", "会话乙"));
        DBSessionDao.getInstance().saveSession(peer, me, new ChatRecord(peer, me, "群消息", time, c, "", "会话乙", "0"));
        // Leaving and reopening the sessions tab reloads it from the database.
        click(a, R.id.hy_linear);
        click(a, R.id.hh_linear);
        ListView lv = a.findViewById(R.id.ddjl_lv);
        // Two rows are listed while three sessions stay stored: the session with gone is left out
        // because it has no one-to-one record.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(3, DBSessionDao.getInstance().queryAll(me + "", "1").size());

        // Row order is not fixed, so each row is checked by its group id, where -1 marks a
        // one-to-one chat.
        for (int i = 0; i < 2; i++) {
            ChatRecord r = (ChatRecord) lv.getAdapter().getItem(i);
            lv.performItemClick(null, i, 0);
            Intent open = nextStarted(a);
            if (r.getGroupid().equals("-1")) {
                assertEquals("1", open.getStringExtra("chatType"));
                assertEquals(peer + "", open.getStringExtra("toid"));
                assertEquals("会话乙", open.getStringExtra("nickName"));
            } else {
                assertEquals("2", open.getStringExtra("chatType"));
                assertEquals(c, open.getStringExtra("qunid"));
            }
        }
        // only the hidden session (no records) stays unread
        assertEquals(1, DBSessionDao.getInstance().queryAll(me + "", "1").size());
    }
}
