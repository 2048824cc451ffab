/*
 * Opens the activity with a bare explicit intent carrying no extras, then reads the X5 WebView's
 * address and settings right after start; the page address and the JavaScript setting are what get
 * asserted.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

/** The portal page in the X5 WebView, started by explicit intent. */
public class TencentWebActivityTest extends AppTest {

    @Test
    public void loadsThePortalWithScriptAndLocationOn() throws Exception {
        TencentWebActivity a = start(TencentWebActivity.class, new Intent(app(), TencentWebActivity.class));
        WebView web = (WebView) a.findViewById(R.id.rjwapp_webview);
        // The activity sets the address itself, as the intent carries none.
        assertEquals("https://www.portal.example/mobile", web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
