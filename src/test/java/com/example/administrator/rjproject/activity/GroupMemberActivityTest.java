/*
 * Tests for the group-member screen that a group chat opens. open starts a group chat MainActivity
 * with chatType "2" and the class id as qunid, clicks its member button, starts the intent that
 * click fires, and waits until the member grid has an adapter. The first test checks which users
 * of a class are listed and where clicks on them lead. The second seeds chat records in two groups
 * and checks that confirming the clear dialog deletes only the opened group's records.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.chat.MainActivityTest.newClass;
import static com.example.administrator.rjproject.chat.MainActivityTest.newUser;
import static com.example.administrator.rjproject.chat.MainActivityTest.now;
import static com.example.administrator.rjproject.chat.MainActivityTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.chat.MainActivity;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.javabean.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The group's members (from the group chat) and clearing the group's history. */
public class GroupMemberActivityTest extends AppTest {

    /**
     * The screen is reached through the chat's member button instead of being started directly, so
     * the intent it gets is the one the chat builds for this group.
     */
    private static GroupMemberActivity open(String classId) throws Exception {
        MainActivity chat = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("chatType", "2").putExtra("qunid", classId));
        click(chat, R.id.chat_member);
        final GroupMemberActivity a = start(GroupMemberActivity.class, nextStarted(chat));
        waitFor(() -> ((GridView) a.findViewById(R.id.members)).getAdapter() != null);
        return a;
    }

    /**
     * Linear scan over the adapter's User items by hxId; returns -1 when the id is absent, which
     * would make the later click or index assertion fail.
     */
    private static int indexOf(GridView gv, String id) {
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            if (((User) gv.getAdapter().getItem(i)).getHxId().equals(id)) return i;
        }
        return -1;
    }

    @Test
    public void listsStudentsAndTeachersAndOpensProfiles() throws Exception {
        String t = newUser("0", 3, "Alice老师", "", "1");
        String c = newClass("成员班", t);
        String me = newUser(c, 5, "Me", "", "1"), mate = newUser(c, 5, "Mate", "", "1");
        newUser(c, 4, "Parent", "", "1");
        signInAs(me);
        GroupMemberActivity a = open(c);
        GridView gv = a.findViewById(R.id.members);
        // Three entries: teacher t and the two type-5 users; the type-4 user of the same class is
        // not among them.
        assertEquals(3, gv.getAdapter().getCount());
        assertEquals(0, indexOf(gv, t)); // sorted by first letter, parents left out

        // Clicking one's own entry opens GRZLActivity, while another member's entry opens
        // UserInfoActivity with that member's id as the userid extra.
        gv.performItemClick(null, indexOf(gv, me), 0);
        assertEquals(GRZLActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        gv.performItemClick(null, indexOf(gv, mate), 0);
        Intent other = nextStarted(a);
        assertEquals(UserInfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(mate, other.getStringExtra("userid"));
    }

    @Test
    public void clearingRemovesOnlyThisGroupsRecords() throws Exception {
        String c = newClass("清群班"), c2 = newClass("别群班");
        int me = Integer.parseInt(newUser(c, 5, "清群者", "", "1"));
        signInAs(me + "");
        // Both records have the same sender, receiver and text source and differ only in the group
        // id (c against c2), so the counts afterwards show the clear is limited to one group.
        DBChatDao.getInstance().insert(new ChatRecord(me, me, "本群", now(), c, "", "清群者"));
        DBChatDao.getInstance().insert(new ChatRecord(me, me, "别群", now(), c2, "", "清群者"));
        GroupMemberActivity a = open(c);
        click(a, R.id.chat_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks so the toast posted after the delete exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息清空成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBChatDao.getInstance().queryAll1(Integer.parseInt(c), 0).size());
        // The other group's single record is still there.
        assertEquals(1, DBChatDao.getInstance().queryAll1(Integer.parseInt(c2), 0).size());
    }
}
