/*
 * Signs a fresh user in, opens the profile activity and taps the log-out control, then checks that
 * the stored token is emptied, a success toast is shown, the visitor home is the next activity
 * started and the profile activity is finishing.
 */
package com.example.administrator.rjproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.example.administrator.rjproject.activity.LoginActivityFormsTest;
import com.example.administrator.rjproject.activity.VisitorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log out from the profile (home's avatar opens GRZLActivity, whose first tab is GRZLFragment). */
public class GRZLFragmentLogoutTest extends AppTest {

    @Test
    public void quitClearsTheTokenAndOpensTheVisitorHome() throws Exception {
        // The password given to newUser is the same one used to sign in, so the login succeeds
        // before the profile opens.
        signIn(LoginActivityFormsTest.newUser("123456").get("user_login").getAsString(), "123456");
        GRZLActivity a = start(GRZLActivity.class);
        click(a, R.id.quit_login);
        // The default "x" makes the test fail if the token entry is simply absent; it passes only
        // when the entry is present and cleared to empty.
        assertEquals("", prefs("user").getString("token", "x"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(VisitorActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
