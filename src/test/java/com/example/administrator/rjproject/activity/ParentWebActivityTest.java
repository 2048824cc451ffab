/*
 * Taps an article row on the parent-school home and follows the intent into ParentWebActivity. It
 * fetches the article URL directly to check the page the server serves, then starts the screen to
 * check what its web view loaded, that JavaScript is enabled, and that the back button finishes
 * it.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.administrator.rjproject.R;

import org.junit.Test;

/** An article tapped on the parent-school home opens its page. */
public class ParentWebActivityTest extends ParentSchoolTest {

    @Test
    public void articleTapOpensItsPage() throws Exception {
        ParentActivity home = home("student");
        tap(home, "如何陪孩子养成阅读习惯");
        Intent intent = nextStarted(home);
        assertEquals(ParentWebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("yun_url");
        // get fetches the page outside the app, so this check proves the intent's URL itself
        // serves the article.
        assertTrue(get(url).contains("<h1>如何陪孩子养成阅读习惯</h1>"));
        ParentWebActivity page = start(ParentWebActivity.class, intent);
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(page.webview.getSettings().getJavaScriptEnabled());
        click(page, R.id.back);
        // The back button is expected to finish the screen rather than start another one.
        assertTrue(page.isFinishing());
    }
}
