/*
 * Exercises the launcher screen under Robolectric without AppTest, seeding and reading the "state"
 * and "user" SharedPreferences directly. launch resolves the launcher intent from the package
 * manager, builds SplashActivity with it and drains the main looper so posted routing has run
 * before assertions. A first launch shows a three-page guide whose enter button appears only on
 * the last page and leads to VisitorActivity. A set "isFirst1" flag skips the guide and routes by
 * whether a token is stored. The last test checks that the manifest's application class sets up
 * its static context and Hawk.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's first-launch guide, the routing of a returning user, and the app's init. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void idle() {
        // Runs any main-looper tasks still queued when a test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts the launcher as the manifest declares it. */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not SplashActivity, so these tests cover the
        // real entry point.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, resume and visible, bringing the activity to the state a
        // user would see.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstLaunchShowsThreeGuidePagesThenVisitor() {
        Activity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.firsh_vp);
        View enter = activity.findViewById(R.id.intmain);
        assertEquals(3, pager.getAdapter().getCount());
        // With 3 pages the enter button stays hidden on indexes 0 and 1 and shows only on index 2,
        // the last.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Both first-launch flags are already set while the guide shows; the tests below show a
        // set isFirst1 skips the guide on the next launch.
        assertTrue(prefs("state").getBoolean("isFirst", false));
        assertTrue(prefs("state").getBoolean("isFirst1", false));

        enter.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserWithoutTokenGoesToVisitor() {
        // Marks the guide as seen; with no token in the "user" preferences the launch routes to
        // VisitorActivity.
        prefs("state").edit().putBoolean("isFirst1", true).commit();
        Activity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserWithTokenGoesHomeToSelect() {
        prefs("state").edit().putBoolean("isFirst1", true).commit();
        prefs("user").edit().putString("token", "t-1").commit();
        Activity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The same "state" value that SelectSTActivityTest expects on its stored-token path.
        assertEquals("select", next.getStringExtra("state"));
    }

    @Test
    public void applicationFromManifestInitialisesWhatTheCodeUses() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.getContextObject());
        assertTrue(Hawk.isBuilt());
        // Round-trips a value, proving Hawk storage works and not only that it reports being
        // built.
        Hawk.put("probe", "v");
        assertEquals("v", Hawk.get("probe"));
    }
}
