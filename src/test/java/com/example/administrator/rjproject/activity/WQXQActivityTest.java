/*
 * Drives the wrong-question detail screen through the list that opens it. A new student with one
 * error is seeded on the server, the list row with the question's title is clicked, and the intent
 * the list launched starts the detail activity. One test checks the shown question, options and
 * explanation, then deletes the question and hands result code 3 back to the list, which must then
 * show its empty-state image. The other test checks that a non-choice question hides its option
 * rows.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewWorkActivityTest.row;
import static com.example.administrator.rjproject.activity.NewWqActivityTest.addError;
import static com.example.administrator.rjproject.activity.NewWqActivityTest.newStudent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A wrong question's detail, and deleting it from the book. */
public class WQXQActivityTest extends AppTest {

    /**
     * Clicks the row whose text matches the title, then starts the detail from the intent the list
     * actually launched, so the detail gets exactly the extras the list put in it.
     */
    private static WQXQActivity open(NewWqActivity list, String title) throws Exception {
        row((ViewGroup) list.findViewById(R.id.wq_recycler), title).performClick();
        return start(WQXQActivity.class, nextStarted(list));
    }

    @Test
    public void detailShowsTheQuestionAndDeleteRemovesIt() throws Exception {
        String id = addError(newStudent(), 1);
        final NewWqActivity list = start(NewWqActivity.class);
        final WQXQActivity a = open(list, "1+1=?");
        assertEquals(id, a.getIntent().getStringExtra("id"));
        // The detail fills in asynchronously, so the test waits for the correct answer B before
        // reading the rest of the page's text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a.findViewById(R.id.true_tv)).contains("B");
            }
        });
        String text = texts(a.getWindow().getDecorView());
        assertTrue(text, text.contains("1+1=?") && text.contains("A 1") && text.contains("D 4") && text.contains("一加一等于二"));

        click(a, R.id.delete_ct);
        waitForToast("删除成功");
        assertTrue(a.isFinishing());
        assertEquals(3, shadowOf(a).getResultCode());
        assertNull(server.find("wrong_questions", "id", id));
        // Passes the detail's result code 3 back to the list by hand; with its only error deleted,
        // the list must show the empty-state image.
        shadowOf(list).receiveResult(a.getIntent(), 3, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_default).getVisibility());
    }

    @Test
    public void questionOtherThanChoiceHidesTheOptions() throws Exception {
        addError(newStudent(), 3);
        final WQXQActivity a = open(start(NewWqActivity.class), "地球是圆的");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a.findViewById(R.id.ct_tv)).contains("地球是圆的");
            }
        });
        assertEquals(View.GONE, a.findViewById(R.id.a_tv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.d_tv).getVisibility());
    }
}
