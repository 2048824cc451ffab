package com.example.administrator.rjproject.utils;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.activity.NewMainActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.chat.PushClient;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: home starts LoadService, which keeps the user's push connection and reconnects when it drops. */
public class LoadServiceTest extends AppTest {

    @Test
    public void connectsTheSignedInUserAndReconnectsWhenDropped() throws Exception {
        final String id = newUser(5);
        start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
        Intent started = shadowOf((android.app.Application) app()).getNextStartedService();
        assertEquals(LoadService.class.getName(), started.getComponent().getClassName());
        assertEquals("学生", started.getStringExtra("type"));
        MyApplication.pushClient = null;
        Robolectric.buildIntentService(LoadService.class, started).create().get().onHandleIntent(started);
        Callable<Boolean> connected = new Callable<Boolean>() {
            public Boolean call() {
                return server.push.connected(id);
            }
        };
        waitFor(connected);
        PushClient.send("not a message"); // the relay drops a client that sends a malformed line
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !connected.call();
            }
        });
        waitFor(connected);
    }
}
