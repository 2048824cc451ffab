/*
 * Checks three things: the visitor home's teacher_linear tile starts NewEdActivity, the page's
 * WebView loads the portal address, and back finishes the page.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import org.junit.Test;

/** The visitor home's teacher tile: the portal page; back leaves it. */
public class NewEdActivityTest extends AppTest {

    @Test
    public void teacherTileShowsThePortalPage() throws Exception {
        VisitorActivity visitor = start(VisitorActivity.class);
        click(visitor, R.id.teacher_linear);
        Intent intent = nextStarted(visitor);
        assertEquals(NewEdActivity.class.getName(), intent.getComponent().getClassName());
        // The page is started from the very intent the tile produced, so whatever extras the tile
        // sets reach it.
        NewEdActivity page = start(NewEdActivity.class, intent);
        assertEquals("https://www.portal.example/mobile", shadowOf(page.webview).getLastLoadedUrl());
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }
}
