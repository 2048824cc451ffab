/*
 * Tests the profile screen GRZLActivity and its tabs against the test server. tab finds the
 * attached fragment of a type, text reads a TextView, and user copies a user row under the
 * server's lock. Tests check that tabs hide each other, that a top-up stores an unpaid order and
 * credits nothing, that a refused token leaves no order, that exchanging R币 for R点 is bounded by
 * the balance, and that orders and bought courses are listed.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.laidOut;
import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.fragment.GRZLFragment;
import com.example.administrator.rjproject.fragment.MyDDFragment;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile's tabs, buying R币, R币 → R点, orders and bought courses. */
public class GRZLActivityTest extends AppTest {

    /**
     * Returns null when no fragment of that type is attached, so a caller's isVisible call then
     * throws.
     */
    private static Fragment tab(GRZLActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private static String text(GRZLActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject user(String id) {
        synchronized (server) {
            // deepCopy lets callers read the row after the lock is released, without later server
            // writes changing it under them.
            return server.find("users", "id", id).deepCopy();
        }
    }

    @Test
    public void tabsShowOneFragmentAtATime() throws Exception {
        newUser(5);
        GRZLActivity a = start(GRZLActivity.class);
        assertTrue(tab(a, GRZLFragment.class).isVisible());
        click(a, R.id.my_dd);
        assertTrue(tab(a, MyDDFragment.class).isVisible());
        assertTrue(tab(a, GRZLFragment.class).isHidden());
        click(a, R.id.my_zl);
        assertTrue(tab(a, GRZLFragment.class).isVisible());
        assertTrue(tab(a, MyDDFragment.class).isHidden());
    }

    @Test
    public void buyingRbCreatesAnOrderButAlipayAnswersUnpaidAndNothingIsCredited() throws Exception {
        final String id = newUser(5);
        final GRZLActivity a = start(GRZLActivity.class);
        // Waits until the nickname label has been filled from the profile before opening the
        // top-up tab.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.name).startsWith("昵称: ");
            }
        });
        click(a, R.id.my_cz);
        // The amount options are built from a server answer, so the wait ends once choose_money
        // has a child row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) a.findViewById(R.id.choose_money)).getChildCount() > 0;
            }
        });
        // the profile's balance, and the preselected first option's price
        assertEquals("余额: 100", text(a, R.id.cz_je));
        assertEquals("10元", text(a, R.id.zfje));
        // choose_money holds rows of radio buttons; child 1 of the first row is the second option,
        // 50 R币.
        RadioButton fifty = (RadioButton) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.choose_money)).getChildAt(0)).getChildAt(1);
        assertEquals("50R币\n赠送5R点", fifty.getText().toString());
        fifty.setChecked(true);
        // Checking an option updates the amount to pay at once.
        assertEquals("50元", text(a, R.id.zfje));
        click(a, R.id.ljcz);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认支付50元吗?", ((TextView) d.findViewById(R.id.tv)).getText().toString());
        d.findViewById(R.id.qd).performClick();
        // Any toast ends the wait; which message it is gets checked next.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // the served Alipay SDK answers here without a payment (5000 under Robolectric): the code's message for it
        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(shown, Arrays.asList("支付结果确认中", "交易取消", "网络异常", "重新请求", "系统繁忙，请稍后再试").contains(shown)
                || shown.startsWith("支付失败"));
        List<JsonObject> orders;
        synchronized (server) {
            orders = server.findAll("pay_orders", "user_id", id);
        }
        // One order is stored before paying, with refill_type the chosen 50 and pay_state 0, while
        // money stays at the starting 100.
        assertEquals(1, orders.size());
        assertEquals("50", orders.get(0).get("refill_type").getAsString());
        assertEquals(0, orders.get(0).get("pay_state").getAsInt());
        assertEquals(100, user(id).get("money").getAsInt());
    }

    @Test
    public void confirmingATopUpWhenTheAmountsWereRefusedDoesNothing() throws Exception {
        String id = newUser(5);
        GRZLActivity a = start(GRZLActivity.class);
        synchronized (server) {
            server.find("users", "id", id).addProperty("token", "renewed"); // the app's token is refused from now on
        }
        click(a, R.id.my_cz);
        settle();
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.choose_money)).getChildCount()); // no amounts to choose
        // Confirming with no amount loaded must not create an order.
        click(a, R.id.ljcz);
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        settle();
        synchronized (server) {
            assertEquals(0, server.findAll("pay_orders", "user_id", id).size());
        }
    }

    @Test
    public void exchangingRbForRdianIsCheckedAgainstTheBalance() throws Exception {
        String id = newUser(5);
        GRZLActivity a = start(GRZLActivity.class);
        click(a, R.id.my_cz);
        // trans_to_rd opens a dialog that takes the amount of R币 to exchange.
        click(a, R.id.trans_to_rd);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_bz)).setText("30");
        d.findViewById(R.id.qd).performClick();
        waitForToast("兑换成功");
        // 30 R币 is taken from the balance, 100 - 30 = 70, and rdian reads 30 afterwards.
        assertEquals(70, user(id).get("money").getAsInt());
        assertEquals(30, user(id).get("rdian").getAsInt());

        click(a, R.id.trans_to_rd);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_bz)).setText("71");
        d.findViewById(R.id.qd).performClick();
        waitForToast("R币余额不足");
        assertEquals(70, user(id).get("money").getAsInt());
    }

    @Test
    public void myOrdersListsTheUsersOrders() throws Exception {
        String id = newUser(5);
        JsonObject o = new JsonObject();
        // The order number carries the user id, so the row can be found in the list text below.
        o.addProperty("order_num", "R-i6-" + id);
        o.addProperty("user_id", Integer.parseInt(id));
        o.addProperty("refill_type", "100");
        o.addProperty("add_time", "2026-01-02 10:00:00");
        o.addProperty("pay_state", 0);
        synchronized (server) {
            server.insert("pay_orders", "id", o);
        }
        final GRZLActivity a = start(GRZLActivity.class);
        click(a, R.id.my_dd);
        final ListView list = (ListView) a.findViewById(R.id.ddjl_lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(0, null, list));
        // Each field ends with a newline in the row's text dump; pay_state 0 is shown with the
        // failed label.
        for (String shown : new String[]{"100元\n", "R-i6-" + id + "\n", "2026-01-02 10:00:00\n", "失败\n"}) {
            assertTrue(row, row.contains(shown));
        }
    }

    @Test
    public void myCoursesListsBoughtCoursesAndOpensOne() throws Exception {
        String id = newUser(5);
        // The first seeded course is bought; course_buys is written under the server's lock, as
        // the other writes here are.
        final JsonObject c = server.rows("courses").get(0).getAsJsonObject();
        JsonObject b = new JsonObject();
        b.addProperty("user_id", Integer.parseInt(id));
        b.add("cs_id", c.get("id"));
        synchronized (server) {
            server.table("course_buys").add(b);
        }
        final GRZLActivity a = start(GRZLActivity.class);
        click(a, R.id.my_course);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.ywjl_lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the course's name appears among the laid-out rows.
                return laidOut(list).contains(c.get("cs_name").getAsString() + "\n");
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent open = nextStarted(a);
        // Skips other recorded starts until the course page; if none is found, open becomes null
        // and the next line throws.
        while (open != null && !open.getComponent().getClassName().equals(XKItemActivity.class.getName())) {
            open = nextStarted(a);
        }
        assertEquals(c.get("id").getAsInt(), open.getIntExtra("csid", -1));
    }
}
