/*
 * Tests the wrong-question book screen against the shared test server. newStudent inserts a fresh
 * user row and signs in as that user, and addError inserts wrong_questions rows for them. Each
 * test then starts NewWqActivity and checks its list, its empty placeholder or its subject popup.
 * Both helpers write while holding the server's lock, because the app's requests read the same
 * tables.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewWorkActivityTest.row;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Browse the wrong-question book, with its subject popup. */
public class NewWqActivityTest extends AppTest {

    /** Signs in a new student of no class; returns the user id. */
    static String newStudent() throws Exception {
        // One generated name serves as both user_login and accid, and signIn below uses it with
        // the password from the literal.
        String name = unique("wq");
        // Gson parses leniently here, so the single-quoted literal with unquoted keys is accepted;
        // class_id 0 leaves the student without a class.
        JsonObject u = StubServer.GSON.fromJson("{user_pass:'123456',user_nicename:'错题生',user_type:5,sex:'1',avatar:'',class_id:0,iscard:0,money:0}", JsonObject.class);
        u.addProperty("user_login", name);
        u.addProperty("accid", name);
        synchronized (server) {
            server.insert("users", "id", u);
        }
        signIn(name, "123456");
        // Reading "id" back from u relies on insert having filled the generated key into this same
        // object.
        return StubServer.str(u, "id");
    }

    /** Puts a question in the user's book as adderrors does; returns the row id. */
    static String addError(String userId, int questionId) {
        synchronized (server) {
            JsonObject w = new JsonObject();
            // The row stores user_id as a number, so a non-numeric id string throws
            // NumberFormatException here.
            w.addProperty("user_id", Integer.parseInt(userId));
            w.addProperty("ti_id", questionId);
            w.addProperty("addtime", StubServer.now());
            return StubServer.str(server.insert("wrong_questions", "id", w), "id");
        }
    }

    @Test
    public void bookListsMyWrongQuestionsAndReloadsOnASubjectPick() throws Exception {
        String me = newStudent();
        // Question 1 is added before the screen starts, so the first load must list it.
        addError(me, 1);
        final NewWqActivity a = start(NewWqActivity.class);
        ViewGroup list = (ViewGroup) a.findViewById(R.id.wq_recycler);
        row(list, "1+1=?");
        // The placeholder stays hidden once the list has a row.
        assertEquals(View.GONE, a.findViewById(R.id.iv_default).getVisibility());

        click(a, R.id.wq_selete);
        // The subject popup is the latest PopupWindow the application has shown after the
        // wq_selete click.
        final View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The radio buttons are added after an asynchronous load, so the test polls until class_rg
        // holds three of them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RadioGroup) pop.findViewById(R.id.class_rg)).getChildCount() == 3;
            }
        });
        assertTrue(texts(pop).contains("数学"));
        // Question 3 is added only now, so its text can appear only through the reload that the
        // subject pick triggers.
        addError(me, 3);
        ((RadioGroup) pop.findViewById(R.id.class_rg)).getChildAt(1).performClick();
        row(list, "地球是圆的");
        // Picking a subject is also expected to dismiss the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void emptyBookShowsThePlaceholder() throws Exception {
        newStudent();
        final NewWqActivity a = start(NewWqActivity.class);
        // A new student has no rows, so the placeholder turns visible once the load answers;
        // waitFor polls until then.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE;
            }
        });
    }
}
