/*
 * Follows a grade change from the package screen. The intent behind the modify link starts the
 * grade picker, picking a grade closes it, and its result intent is passed back to the package
 * screen by hand. The test then checks the new grade in Hawk and on the server's user row, the
 * grade label on the package screen, and that the new grade's packages load.
 */
package com.example.administrator.rjproject.activity.ynjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** Changing my grade from the package screen; Hawk and the server updated, packages reloaded. */
public class ModifyGidActivityTest extends CourseHelpers {

    @Test
    public void aNewGradeIsSavedAndItsPackagesShow() throws Exception {
        signIn("student3", "123456");
        YnjdTcActivity tc = start(YnjdTcActivity.class);
        tc.findViewById(R.id.tv_modifl_gid).performClick();
        Intent open = started(tc, ModifyGidActivity.class);
        ModifyGidActivity a = start(ModifyGidActivity.class, open);
        waitForText(a.findViewById(R.id.rv_user_gid), "初一");
        assertTrue(laidOut(a.findViewById(R.id.rv_user_gid)).startsWith("小学\n一年级\n"));
        clickText(a.findViewById(R.id.rv_user_gid), "初一");
        waitFor(a::isFinishing);
        assertEquals("初一", Hawk.get("gid_name"));
        // 初一 is stored as grade id 7, both locally in Hawk and on the server.
        assertEquals(7, (int) Hawk.get("gid"));
        assertEquals(7, user("student3").get("gid").getAsInt());
        shadowOf(tc).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("初一", ((TextView) tc.findViewById(R.id.tv_user_gid)).getText().toString());
        waitForText(tc.findViewById(R.id.rv_list_tc), "初中60分钟");
    }
}
