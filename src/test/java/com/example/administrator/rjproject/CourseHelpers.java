package com.example.administrator.rjproject;


import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

/** Course, live-class and Q&A screens: users and rows on the stand-in server, and laid-out lists. */
public abstract class CourseHelpers extends AppTest {

    protected static JsonObject user(String login) {
        synchronized (server) {
            return server.find("users", "user_login", login);
        }
    }

    protected static String uid(String login) {
        return user(login).get("id").getAsString();
    }

    /** Rows of table whose user_id is the user's and whose key is value. */
    protected static int rowsOf(String table, String login, String key, String value) {
        int n = 0;
        synchronized (server) {
            for (JsonObject o : server.findAll(table, "user_id", uid(login))) {
                if (value.equals(o.get(key).getAsString())) n++;
            }
        }
        return n;
    }

    /** Lays the tree out on a 1080x4000 screen (lists bind their rows) and returns its texts. */
    protected static String laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return texts(v);
    }

    protected static void waitForText(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return laidOut(root).contains(text);
            }
        });
    }

    /** The next started activity of the given class (others skipped), or null. */
    protected static Intent started(android.app.Activity a, Class<?> type) {
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** Waits for the code's message for a payment that did not succeed (the served Alipay SDK answers 5000 here). */
    protected static void waitForUnpaidAnswer() throws Exception {
        waitFor(() -> {
            String t = ShadowToast.getTextOfLatestToast();
            return t != null && (t.startsWith("支付失败") || java.util.Arrays.asList("支付结果确认中", "交易取消", "网络异常", "重新请求", "系统繁忙，请稍后再试").contains(t));
        });
        org.junit.Assert.assertFalse(ShadowToast.showedToast("支付成功"));
    }
}
