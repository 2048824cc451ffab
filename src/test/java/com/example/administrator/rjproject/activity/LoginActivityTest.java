/*
 * Tests for logging in against seeded accounts: a phone login stores the account type and name,
 * and reopening the form fills in the phone but not the password; a wrong password shows the
 * server's message and stores no token.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import org.junit.Test;

/** Log in with user name or phone and password. */
public class LoginActivityTest extends AppTest {

    @Test
    public void logsInWithPhoneAndStoresTheAccount() throws Exception {
        signIn("13900000001", "123456");
        assertEquals("学生", prefs("user").getString("type", ""));
        assertEquals("张小明", prefs("user").getString("name", ""));
        assertFalse(prefs("user").contains("pwd")); // the phone is kept for the next login, the password is not
        LoginActivity again = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("flag", "login"));
        // The reopened login form is filled from what the earlier login kept.
        assertEquals("13900000001", ((TextView) again.findViewById(R.id.phone_num)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.pwd_num)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("flag", "login"));
        type(login, R.id.phone_num, "student1");
        type(login, R.id.pwd_num, "bad-pass");
        click(login, R.id.login_register);
        waitForToast("用户名或密码错误");
        // The token stays at its empty default after the refusal.
        assertEquals("", prefs("user").getString("token", ""));
    }
}
