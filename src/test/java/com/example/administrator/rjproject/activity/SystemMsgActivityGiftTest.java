/*
 * Signs in a fresh user, opens the system message list and taps its first row, then waits for the
 * screen that tap starts. The row opens ParentWebActivity with a "yun_url" extra made of the gift
 * page address plus the token currently in the "user" preferences, and the message list stays
 * open.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The fixed row "点击领取新人礼" opens the server's gift page with the token appended. */
public class SystemMsgActivityGiftTest extends AppTest {

    @Test
    public void theGiftRowOpensTheServersPageWithTheToken() throws Exception {
        newUser(5);
        final SystemMsgActivity a = start(SystemMsgActivity.class);
        // Empties the queue of started intents so the wait below sees only the intent the row tap
        // produces.
        while (nextStarted(a) != null) {
            // drops the screens started before (login → home)
        }
        ListView list = (ListView) a.findViewById(R.id.msg_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final Intent[] open = new Intent[1];
        // The one-element array lets the anonymous Callable hand the found intent back out, since
        // captured locals must be final.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                open[0] = nextStarted(a);
                return open[0] != null;
            }
        });
        assertEquals(ParentWebActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("http://api.app.example/gift/newuser.html?token=" + prefs("user").getString("token", ""),
                open[0].getStringExtra("yun_url"));
        // Unlike the notice rows tapped in SystemMsgActivityTest, this row leaves the list open.
        assertFalse(a.isFinishing());
    }
}
