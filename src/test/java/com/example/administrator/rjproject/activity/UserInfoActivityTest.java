/*
 * Builds fixtures with the chat MainActivityTest helpers: a class, users in it with a name, phone
 * and sex code, and a signed-in viewer. open starts UserInfoActivity for a user id and waits until
 * the nickname field is filled, the sign that the profile has loaded. The tests check the shown
 * fields and the chat intent from sendMsg, and that sendMsg does nothing while the profile is
 * still pending. They also check that the clear button asks first, then deletes only the chat
 * records and session between the two users.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.chat.MainActivityTest.newClass;
import static com.example.administrator.rjproject.chat.MainActivityTest.newUser;
import static com.example.administrator.rjproject.chat.MainActivityTest.now;
import static com.example.administrator.rjproject.chat.MainActivityTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.chat.MainActivity;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.javabean.ChatRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, messaging them, clearing the history with them. */
public class UserInfoActivityTest extends AppTest {

    private static UserInfoActivity open(String userId) throws Exception {
        final UserInfoActivity a = start(UserInfoActivity.class, new Intent(app(), UserInfoActivity.class).putExtra("userid", userId));
        // The profile text arrives after a server reply, so a non-empty nickname marks it as
        // loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.nicheng)).getText().length() > 0);
        return a;
    }

    private static String text(UserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileReadOnlyAndStartsAChat() throws Exception {
        String c = newClass("资料班");
        // The last argument is the sex code: here "2" shows as "女" and "0" below shows as "保密".
        String other = newUser(c, 5, "被看者", "13700000001", "2");
        String plain = newUser(c, 5, "无号者", "", "0");
        signInAs(newUser(c, 5, "看者", "", "1"));
        UserInfoActivity a = open(other);
        assertEquals("被看者", text(a, R.id.nicheng));
        assertEquals("女", text(a, R.id.sex));
        assertEquals("13700000001", text(a, R.id.hxid));
        // The nickname view is disabled, leaving another user's profile read-only.
        assertEquals(false, a.findViewById(R.id.nicheng).isEnabled());
        click(a, R.id.sendMsg);
        Intent chat = nextStarted(a);
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        // chatType "1", with toid, nickName and avatar taken from the loaded profile.
        assertEquals("1", chat.getStringExtra("chatType"));
        assertEquals(other, chat.getStringExtra("toid"));
        assertEquals("被看者", chat.getStringExtra("nickName"));
        assertEquals("http://api.app.example/avatar/被看者.png", chat.getStringExtra("avatar"));

        UserInfoActivity b = open(plain);
        assertEquals("保密", text(b, R.id.sex));
        synchronized (server) {
            // With no phone number the hxid field shows the user's login name, read from the
            // server under its lock.
            assertEquals(server.find("users", "id", plain).get("user_login").getAsString(), text(b, R.id.hxid));
        }
    }

    @Test
    public void sendMessageBeforeTheProfileArrivesDoesNothingThenStartsTheChat() throws Exception {
        String c = newClass("早按班");
        String other = newUser(c, 5, "早按者", "", "1");
        signInAs(newUser(c, 5, "按者", "", "1"));
        UserInfoActivity a;
        synchronized (server) { // the profile is not answered before the tap
            // Built directly rather than through open, which would wait for the profile the lock
            // is holding back.
            a = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app(), UserInfoActivity.class).putExtra("userid", other)).setup().get();
            while (nextStarted(a) != null) ; // the sign-in's own screens
            click(a, R.id.sendMsg);
            // A tap before the profile arrives starts nothing.
            assertNull(nextStarted(a));
        }
        // With the lock released the profile loads, and the same tap now starts the chat.
        settle();
        click(a, R.id.sendMsg);
        Intent chat = nextStarted(a);
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("toid"));
        assertEquals("早按者", chat.getStringExtra("nickName"));
    }

    @Test
    public void clearingAsksFirstThenRemovesBothDirectionsAndTheSessionOnly() throws Exception {
        String c = newClass("清空班");
        int me = Integer.parseInt(newUser(c, 5, "清者", "", "1"));
        int other = Integer.parseInt(newUser(c, 5, "被清者", "", "1"));
        int third = Integer.parseInt(newUser(c, 5, "旁人", "", "1"));
        signInAs(me + "");
        String t = now();
        // Records go both ways with other, plus one with third; only the two with other and their
        // session may be removed.
        DBChatDao.getInstance().insert(new ChatRecord(me, other, "去", t, "-1"));
        DBChatDao.getInstance().insert(new ChatRecord(other, me, "来", t, "-1"));
        DBChatDao.getInstance().insert(new ChatRecord(me, third, "别处", t, "-1"));
        DBSessionDao.getInstance().saveSession(other, me, new ChatRecord(other, me, "来", t, "-1", "", "被清者"));
        UserInfoActivity a = open(other + "");

        // The negative button cancels, so both records with other remain.
        click(a, R.id.chat_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, DBChatDao.getInstance().queryAll0(me, other, 0).size());

        // The positive button deletes both directions and the session, shows a toast and keeps the
        // record with third.
        click(a, R.id.chat_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息清空成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBChatDao.getInstance().queryAll0(me, other, 0).size());
        assertEquals(0, DBSessionDao.getInstance().queryAll(me, other).size());
        assertEquals(1, DBChatDao.getInstance().queryAll0(me, third, 0).size());
    }
}
