/*
 * Tests the answer screen for the classroom box's quiz. open signs in through SKActivityTest, has
 * the box's console post a quiz of the given sort (1 single choice, 2 multiple choice, 3
 * true/false, 4 text or drawing in these tests), and starts QiangdaActivity with the box address,
 * picture path and sort. submit presses save, waits for the success toast and returns the box's
 * newest answer row. quiz and quizStart read and change the live quiz row under the server's lock,
 * which closes and reopens the quiz. Further tests cover repeated, late and failing answers,
 * fetching the question picture without blocking, closing older screens, and the photo crop path
 * below Android 7.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Answering the box's quiz of each sort; the box keeps one answer a student while the quiz is open. */
public class QiangdaActivityTest extends AppTest {

    /** Signs in, the box's console posts a quiz, and the answer screen opens as the classroom opens it. */
    static QiangdaActivity open(String user, int sort) throws Exception {
        SKActivityTest.signInAs(user);
        prefs("toChat").edit().putString("logourl1", "avatar/" + user + ".png").commit(); // as the login keeps a user's avatar
        // The quiz's picture path equals the "url" extra passed to the screen just below.
        SKActivityTest.box("console/question", "sort=" + sort + "&ti_mu=question/q" + sort + ".png");
        // The sort extra chooses which answer panel the screen shows.
        Intent i = new Intent(app(), QiangdaActivity.class).putExtra("ip", SKActivityTest.BOX)
                .putExtra("url", "question/q" + sort + ".png").putExtra("sort", sort);
        return start(QiangdaActivity.class, i);
    }

    static JsonObject submit(QiangdaActivity a) throws Exception {
        click(a, R.id.btn_save_pic);
        // The screen must both show the success toast and finish; a refused answer leaves it open,
        // as later tests check.
        waitForToast("抢答成功");
        assertTrue(a.isFinishing());
        return SKActivityTest.last("box_answers");
    }

    /** The box's latest quiz, live (synchronize on the server). */
    static JsonObject quiz() {
        return server.find("box_questions", "id", SKActivityTest.last("box_questions").get("id").getAsString());
    }

    /** Sets the open quiz's start time (0 closes it); returns the previous one. */
    static long quizStart(long time) {
        synchronized (server) {
            JsonObject q = quiz();
            // The previous start time is returned so that a caller can reopen the quiz by passing
            // it back.
            long old = q.get("ti_mu_time").getAsLong();
            q.addProperty("ti_mu_time", time);
            return old;
        }
    }

    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty bitmap of the given size is encoded as PNG; PNG is lossless, so the quality
        // argument of 100 has no effect.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static CheckBox option(QiangdaActivity a, int i) {
        // The option boxes are the children of ll in order, so index 0 is the first option.
        return (CheckBox) ((LinearLayout) a.findViewById(R.id.ll)).getChildAt(i);
    }

    @Test
    public void singleChoiceKeepsOneOption() throws Exception {
        QiangdaActivity a = open("student1", 1);
        assertEquals(View.VISIBLE, a.llXz.getVisibility());
        option(a, 0).performClick();
        option(a, 1).performClick();
        // In a single choice, checking the second option unchecks the first.
        assertFalse(option(a, 0).isChecked());
        JsonObject row = submit(a);
        // Option index 1 is sent as the letter B.
        assertEquals("B", row.get("answer").getAsString());
        assertEquals("3", row.get("id").getAsString());
        assertEquals("张小明", row.get("name").getAsString());
        // The logo comes from the avatar path that open stored in the "toChat" preferences.
        assertEquals("avatar/student1.png", row.get("logo").getAsString());
    }

    @Test
    public void multipleChoiceTakesAOneDigitOptionCount() throws Exception {
        QiangdaActivity a = open("student2", 2);
        type(a, R.id.et, "12");
        // Two digits are refused with a toast and build no options.
        assertEquals("taichang", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et, "5");
        // Typing 5 builds five option boxes.
        assertEquals(5, ((LinearLayout) a.findViewById(R.id.ll)).getChildCount());
        option(a, 0).performClick();
        option(a, 2).performClick();
        option(a, 4).performClick();
        // Closing the quiz makes the first submit fail while keeping the checked boxes.
        long opened = quizStart(0);
        click(a, R.id.btn_save_pic);
        waitForToast("抢答已结束");
        quizStart(opened); // a retry sends the same boxes once
        // Boxes 0, 2 and 4 are sent as the letters A, C and E in one string.
        assertEquals("ACE", submit(a).get("answer").getAsString());
    }

    @Test
    public void trueFalseSendsTwoForFalse() throws Exception {
        QiangdaActivity a = open("student1", 3);
        assertEquals(View.VISIBLE, a.llPd.getVisibility());
        click(a, R.id.btn_take_pic);
        // The photo button is refused for a true/false quiz.
        assertEquals("该题型不支持拍照上传哟", ShadowToast.getTextOfLatestToast());
        a.rbFalse.setChecked(true);
        // False is sent as "2".
        assertEquals("2", submit(a).get("answer").getAsString());
    }

    @Test
    public void textAnswerGoesBeforeTheDrawing() throws Exception {
        QiangdaActivity a = open("student2", 4);
        assertEquals(View.VISIBLE, a.llTk.getVisibility());
        type(a, R.id.fx_ed, "三角形");
        // Typed text is sent as the answer even though the drawing panel is present.
        assertEquals("三角形", submit(a).get("answer").getAsString());
    }

    @Test
    public void drawingInAPickedColourIsUploaded() throws Exception {
        QiangdaActivity a = open("student1", 4);
        click(a, R.id.color_choose);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        java.util.List<View> views = new java.util.ArrayList<>();
        // collect gathers every view of the picker dialog so its seek bars and buttons can be
        // found by type.
        collect(root, views);
        int bar = 0;
        for (View v : views) {
            // The first two seek bars are set to 0 and the third to 255; the check below expects
            // pure blue.
            if (v instanceof SeekBar && bar < 3) ((SeekBar) v).setProgress(bar++ == 2 ? 255 : 0);
        }
        for (View v : views) {
            // Pressing the dialog's "确定" button applies the chosen colour to the swatch.
            if (v instanceof android.widget.Button && "确定".equals(((android.widget.Button) v).getText().toString())) v.performClick();
        }
        assertEquals(Color.BLUE, ((ColorDrawable) a.color_choose.getBackground()).getColor());
        long t = SystemClock.uptimeMillis();
        // One stroke from (10,10) to (60,60) draws on the canvas before the upload.
        a.m_view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.m_view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 60, 0));
        a.m_view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 60, 0));
        JsonObject row = submit(a);
        // A drawing-only answer has no answer field and refers to the uploaded picture through
        // "file".
        assertFalse(row.has("answer"));
        assertNotNull(server.file(row.get("file").getAsString()));
    }

    /**
     * Adds the view and then, depth first, every descendant, in layout order.
     */
    static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void theBoxRefusesASecondAnswerAndAClosedQuiz() throws Exception {
        QiangdaActivity a = open("student2", 3);
        a.rbTrue.setChecked(true);
        submit(a);
        // A second screen started from the same intent answers the same quiz as the same student.
        QiangdaActivity again = start(QiangdaActivity.class, a.getIntent());
        again.rbTrue.setChecked(true);
        click(again, R.id.btn_save_pic);
        waitForToast("已经提交过了");
        // A refused answer keeps the screen open so the student can see the toast.
        assertFalse(again.isFinishing());
        // Another student answers the same quiz, but it is closed before they submit.
        QiangdaActivity late = open("student1", 3);
        quizStart(0);
        click(late, R.id.btn_save_pic);
        waitForToast("抢答已结束");
        assertFalse(late.isFinishing());
        synchronized (server) { // the box fails on a quiz with no time limit (HTTP 500)
            quiz().remove("limit");
        }
        click(late, R.id.btn_save_pic);
        // A server error gives its own toast, separate from the closed-quiz one, and also keeps
        // the screen open.
        waitForToast("抢答失败");
        assertFalse(late.isFinishing());
    }

    @Test
    public void theQuestionPictureIsFetchedWhileTheScreenOpens() throws Exception {
        SKActivityTest.signInAs("student1");
        String picture;
        synchronized (server) {
            // The picture is saved under the lock, and the returned path becomes the quiz's
            // picture.
            picture = server.saveFile("q.png", png(40, 30));
        }
        SKActivityTest.box("console/question", "sort=4&ti_mu=" + picture);
        settle(); // the login's requests are answered before the box is held
        CountDownLatch held = new CountDownLatch(1), opened = new CountDownLatch(1);
        boolean[] waitedFor = new boolean[1];
        // The thread holds the server's lock until the screen has started, or for at most five
        // seconds; a timeout means starting the screen waited for the server.
        Thread box = new Thread(() -> {
            synchronized (server) { // the box is slow to answer
                held.countDown();
                try {
                    waitedFor[0] = !opened.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        box.start();
        // The screen is started only after the thread holds the lock, so every request it makes
        // must wait.
        held.await();
        QiangdaActivity a = start(QiangdaActivity.class, new Intent(app(), QiangdaActivity.class)
                .putExtra("ip", SKActivityTest.BOX).putExtra("url", picture).putExtra("sort", 4));
        // Counting down as soon as start returns lets the thread release the lock well before its
        // timeout.
        opened.countDown();
        box.join();
        assertFalse("the screen waited for the box's picture", waitedFor[0]);
        // Once the lock is released, the fetched picture is expected to end up as the drawing
        // view's background bitmap.
        waitFor(() -> ReflectionHelpers.getField(a.m_view, "bkBitmap") != null);
    }

    @Test
    public void aNewerQuestionScreenIsClosedByTheNextAfterAnOlderOneIsDestroyed() throws Exception {
        open("student1", 3);
        SKActivityTest.signInAs("student1");
        Intent i = new Intent(app(), QiangdaActivity.class).putExtra("ip", SKActivityTest.BOX).putExtra("sort", 3);
        // setup takes the older screen through create, start and resume before the newer one
        // starts.
        ActivityController<QiangdaActivity> older = Robolectric.buildActivity(QiangdaActivity.class, i).setup();
        QiangdaActivity newer = start(QiangdaActivity.class, i);
        // Starting a newer screen finishes the one before it.
        assertTrue(older.get().isFinishing());
        older.pause().stop().destroy();
        // After the older screen is destroyed, the next start must still find and finish the newer
        // screen.
        start(QiangdaActivity.class, i);
        assertTrue(newer.isFinishing());
    }

    @Test
    public void belowAndroid7ThePhotoIsCroppedAndTheCropUploadedAfterARestartToo() throws Exception {
        QiangdaActivity a = open("student1", 4);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 23 to take the path for below Android 7, and it is restored in the
        // finally block so later tests run normally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
                out.write(png(400, 300)); // the photo the camera took for takePic
            }
            QiangdaActivity.tempUri = null; // the process was recreated while the camera was open
            // Request code 1 is the camera result; the screen answers by starting the system crop
            // action.
            a.onActivityResult(1, Activity.RESULT_OK, null);
            Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            // Request code 2 carries the cropped bitmap in the "data" extra, and handling it
            // uploads the answer.
            a.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitForToast("抢答成功");
        byte[] sent = server.file(SKActivityTest.last("box_answers").get("file").getAsString());
        // A width of 150 rather than 400 shows that the crop was uploaded and not the original
        // photo.
        assertEquals(150, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }
}
