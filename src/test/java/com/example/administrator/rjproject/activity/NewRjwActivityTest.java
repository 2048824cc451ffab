/*
 * Checks NewRjwActivity in two cases. Started from the visitor home's course tile, it loads the
 * portal page and shows an offer dialog whose qd button starts LoginActivity with flag=register.
 * Started with a bare intent, it shows no dialog.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The visitor home's course tile: the portal page with the registration offer; from the home no offer. */
public class NewRjwActivityTest extends AppTest {

    @Test
    public void courseTileOffersVisitorsToRegister() throws Exception {
        VisitorActivity visitor = start(VisitorActivity.class);
        click(visitor, R.id.course_relative);
        Intent intent = nextStarted(visitor);
        assertEquals(NewRjwActivity.class.getName(), intent.getComponent().getClassName());
        // The page is started from the tile's own intent, so the tile's extras are what bring up
        // the offer, as the bare intent in the second test shows.
        NewRjwActivity page = start(NewRjwActivity.class, intent);
        assertEquals("https://www.portal.example/mobile", shadowOf(page.webview).getLastLoadedUrl());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("注册成为会员，即可学习全部课程", ((TextView) offer.findViewById(R.id.tv)).getText().toString());
        offer.findViewById(R.id.qd).performClick();
        Intent register = nextStarted(page);
        assertEquals(LoginActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("flag"));
    }

    @Test
    public void fromTheHomeNoOffer() throws Exception {
        start(NewRjwActivity.class, new Intent(app(), NewRjwActivity.class));
        // Robolectric resets its shadow state between tests, so null here means this page showed
        // no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
