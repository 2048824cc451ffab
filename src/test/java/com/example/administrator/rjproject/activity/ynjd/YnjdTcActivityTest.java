/*
 * Tests the Q&A package screen. Choosing a package updates the price, and buying creates an order
 * that stays unpaid, so the student's remaining seconds on the server do not change. When the
 * grade has no packages, buying asks for a choice. A newly registered user with no grade sees
 * first grade and its packages.
 */
package com.example.administrator.rjproject.activity.ynjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Buying a Q&A time package (Alipay answers unpaid; nothing chosen, the code's message). */
public class YnjdTcActivityTest extends CourseHelpers {

    @Test
    public void aChosenPackageIsOrderedButStaysUnpaid() throws Exception {
        signIn("student1", "123456");
        YnjdTcActivity a = start(YnjdTcActivity.class);
        waitForText(a.findViewById(R.id.rv_list_tc), "60分钟");
        TextView price = a.findViewById(R.id.tv_price);
        // 30.00 shows before anything is picked, and picking the 60-minute package changes it to
        // 55.00.
        assertEquals("30.00", price.getText().toString());
        clickText(a.findViewById(R.id.rv_list_tc), "60分钟");
        assertEquals("55.00", price.getText().toString());
        a.findViewById(R.id.tv_goumai).performClick();
        // The order is recorded, but payment answers as not paid, so the screen stays open and
        // student1's 330 seconds are untouched.
        waitForUnpaidAnswer();
        assertEquals(1, rowsOf("answer_orders", "student1", "answer_type", "60分钟"));
        assertFalse(a.isFinishing());
        synchronized (server) {
            assertEquals(330, server.find("answer_times", "user_id", uid("student1")).get("seconds").getAsInt());
        }
    }

    @Test
    public void withNoPackageForTheGradeBuyingAsksToChoose() throws Exception {
        signIn("student3", "123456");
        YnjdTcActivity a = start(YnjdTcActivity.class);
        assertEquals("一年级", ((TextView) a.findViewById(R.id.tv_user_gid)).getText().toString());
        a.findViewById(R.id.tv_goumai).performClick();
        waitForToast("请先选择一个套餐");
        // Buying with nothing chosen must not create an unpaid order for student3.
        assertEquals(0, rowsOf("answer_orders", "student3", "paid", "false"));
    }

    @Test
    public void aNewUserSeesTheFirstGradesPackages() throws Exception {
        JsonObject u = new JsonObject(); // as registering leaves it: no class, no grade
        String login = "tc" + System.nanoTime();
        u.addProperty("user_login", login);
        u.addProperty("user_pass", "123456");
        u.addProperty("user_type", 5);
        // With class_id 0 and no gid at all, the screen has to show 一年级 and load its packages.
        u.addProperty("class_id", 0);
        synchronized (server) {
            server.insert("users", "id", u);
        }
        signIn(login, "123456");
        YnjdTcActivity a = start(YnjdTcActivity.class);
        assertEquals("一年级", ((TextView) a.findViewById(R.id.tv_user_gid)).getText().toString());
        waitForText(a.findViewById(R.id.rv_list_tc), "30分钟");
    }
}
