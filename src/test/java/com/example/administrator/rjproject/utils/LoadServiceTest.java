package com.example.administrator.rjproject.utils;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.example.administrator.rjproject.activity.NewMainActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.chat.PushClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Home starts LoadService, which keeps the signed-in user's push connection and reconnects when it drops. */
public class LoadServiceTest extends AppTest {

    @Test
    public void connectsTheSignedInUserAndReconnectsWhenDropped() throws Exception {
        final String id = newUser(5);
        assertEquals("学生", homeConnects(id).getStringExtra("type"));
        PushClient.send("not a message"); // the relay drops a client that sends a malformed line
        waitFor(() -> !server.push.connected(id));
        waitFor(() -> server.push.connected(id));
    }

    /** Another account's login, and a log-out, close the connection and its restarts. */
    @Test
    public void anAccountChangeClosesTheConnectionAndHomeConnectsTheNewAccount() throws Exception {
        final String first = newUser(5);
        homeConnects(first);
        PushClient old = MyApplication.pushClient;
        final String second = newUser(5);
        waitFor(() -> !server.push.connected(first));
        assertEquals(0, old.countObservers());
        homeConnects(second);
        click(start(GRZLActivity.class), R.id.quit_login);
        waitFor(() -> !server.push.connected(second));
    }

    /** Opens home as login does, runs the LoadService it starts and waits for the user's connection; returns that start. */
    private static Intent homeConnects(String id) throws Exception {
        shadowOf((android.app.Application) app()).clearStartedServices();
        start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
        Intent started = shadowOf((android.app.Application) app()).getNextStartedService();
        assertEquals(LoadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(LoadService.class, started).create().get().onHandleIntent(started);
        waitFor(() -> server.push.connected(id));
        return started;
    }
}
