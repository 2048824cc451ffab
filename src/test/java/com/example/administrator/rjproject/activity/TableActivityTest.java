/*
 * Signs in as a student or teacher via SKActivityTest.signInAs, opens TableActivity and reads the
 * timetable through the text of classTable. A student's screen hides the class picker and shows
 * the student's class table. A teacher gets a picker dialog whose rows change the class name in
 * tvtv and reload the table. The texts "第二节" and "体育" tell the two classes' tables apart. The last
 * test holds the server lock so two picks overlap, and checks that the later pick wins.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The class timetable, the student's own class and the teacher's class picker. */
public class TableActivityTest extends AppTest {

    @Test
    public void studentSeesOwnClassTimetable() throws Exception {
        SKActivityTest.signInAs("student1");
        TableActivity a = start(TableActivity.class);
        assertEquals(View.GONE, a.llKcbBjxx.getVisibility());
        waitFor(() -> texts(a.classTable).contains("第二节"));
        assertFalse(texts(a.classTable).contains("体育"));
        // The header row: the period column, then the seven weekdays in order.
        assertTrue(texts(a.classTable).startsWith("节次\n周一\n周二\n周三\n周四\n周五\n周六\n周日\n"));
    }

    @Test
    public void teacherPicksAClass() throws Exception {
        SKActivityTest.signInAs("teacher2");
        TableActivity a = start(TableActivity.class);
        // The default class name and its table must both arrive before the picker is opened.
        waitFor(() -> a.tvtv.getText().toString().equals("一班") && texts(a.classTable).contains("第二节"));
        pick(picker(a), 1);
        assertEquals("四年级二班", a.tvtv.getText().toString());
        waitFor(() -> texts(a.classTable).contains("体育"));
        assertFalse(texts(a.classTable).contains("第二节"));
    }

    @Test
    public void twoQuickPicksShowOnlyTheLastPickedClass() throws Exception {
        SKActivityTest.signInAs("teacher2");
        TableActivity a = start(TableActivity.class);
        ListView list = picker(a);
        // Both requests are answered only after the block ends; the table must then match the
        // later pick (row 0) whatever order the answers land in.
        synchronized (server) { // neither timetable is answered before both picks are sent
            pick(list, 1);
            pick(list, 0);
        }
        settle();
        assertTrue(texts(a.classTable).contains("第二节"));
        assertFalse(texts(a.classTable).contains("体育"));
    }

    private static ListView picker(TableActivity a) throws Exception {
        click(a, R.id.ll_kcb_bjxx);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
    }

    private static void pick(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Runs the main-looper work the tap posted, so the class label has changed before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
