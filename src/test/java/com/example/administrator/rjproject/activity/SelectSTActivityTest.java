/*
 * Drives the role-choice screen through the AppTest helpers start, click and nextStarted, checking
 * the intent each tile tap starts. The student and teacher tiles open LoginActivity with the role
 * in the "flag" extra. The visitor tile opens VisitorActivity and finishes the screen. A token
 * already in the "user" preferences sends the screen straight to NewMainActivity. One test follows
 * the teacher path into the login form and signs in there.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Choose a role; a stored token skips the choice. */
public class SelectSTActivityTest extends AppTest {

    @Test
    public void roleButtonsOpenLoginAndVisitorOpensTheVisitorHome() throws Exception {
        SelectSTActivity select = start(SelectSTActivity.class, new Intent(app(), SelectSTActivity.class));
        // Each tap is read back with nextStarted right after it, so every assertion checks the
        // intent from that tap.
        click(select, R.id.student_linear);
        Intent login = nextStarted(select);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("student", login.getStringExtra("flag"));
        click(select, R.id.teacher_linear);
        assertEquals("teacher", nextStarted(select).getStringExtra("flag"));
        click(select, R.id.visitor_linear);
        assertEquals(VisitorActivity.class.getName(), nextStarted(select).getComponent().getClassName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void theLoginFormARoleOpensSignsIn() throws Exception {
        // The user is created with password 123456, the same password typed below, so the sign-in
        // can succeed.
        JsonObject u = LoginActivityFormsTest.newUser("123456");
        SelectSTActivity select = start(SelectSTActivity.class, new Intent(app(), SelectSTActivity.class));
        click(select, R.id.teacher_linear);
        LoginActivity login = start(LoginActivity.class, nextStarted(select));
        type(login, R.id.phone_num, u.get("user_login").getAsString());
        type(login, R.id.pwd_num, "123456");
        click(login, R.id.login_register);
        // The test's only check: sign-in counts as done once the "user" preferences hold a
        // non-empty token.
        waitFor(() -> !prefs("user").getString("token", "").isEmpty());
    }

    @Test
    public void storedTokenGoesHome() throws Exception {
        // commit writes synchronously, so the token is stored before the activity is created and
        // routes on it.
        prefs("user").edit().putString("token", "t-select").commit();
        SelectSTActivity select = start(SelectSTActivity.class, new Intent(app(), SelectSTActivity.class));
        Intent home = nextStarted(select);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("select", home.getStringExtra("state"));
        assertTrue(select.isFinishing());
    }
}
