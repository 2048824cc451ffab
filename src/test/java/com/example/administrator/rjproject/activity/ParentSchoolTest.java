package com.example.administrator.rjproject.activity;


import android.app.Activity;
import android.content.Intent;

import com.example.administrator.rjproject.AppTest;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.annotation.Config;

/** Helpers of the parent-school tests: open a screen and wait for a text, tap a row by its text. */
@Config(qualifiers = "h3000dp") // a tall screen: every row of the lists is laid out
public abstract class ParentSchoolTest extends AppTest {

    /** Parent-school home as the visitor tile ("student") or a teacher's home ("老师") opens it, loaded. */
    protected static ParentActivity home(String type) throws Exception {
        return open(ParentActivity.class, new Intent(app(), ParentActivity.class).putExtra("type", type), "文章");
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent, final String text) throws Exception {
        final T a = start(type, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown(a).contains(text);
            }
        });
        return a;
    }

    protected static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The body served at url (through the settings' proxy, as the app's requests go). */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Taps the nearest clickable view around the text, as a finger on that row would. */
    protected static void tap(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }
}
