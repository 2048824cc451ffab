/*
 * Tests STCSActivity, the screen for answering or viewing a paper, reached as a student from the
 * NewWorkActivity list by tapping a paper's row. Papers are pushed with NewWorkActivityTest
 * helpers under unique titles so tests do not see each other's rows. Results are checked against
 * the submissions and wrong_questions tables. Some papers are built from copies of stored papers
 * and questions (paperLike, fillIns), and scroll lays the answer sheet out in a short window so
 * its rows are recycled.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewWorkActivityTest.handIn;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.paper;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.push;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.row;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.StubServer;

/** Answer and hand in a paper, view a marked paper (also a reopened in-class test), add a question to the wrong-question book. */
public class STCSActivityTest extends AppTest {

    /** Opens the paper whose row shows text from the homework list (today's tab, or all), as the list does. */
    private static STCSActivity open(NewWorkActivity list, boolean all, String text) throws Exception {
        // The row is found on today's tab unless all is set; the paper screen is then started from
        // the intent the tap produced.
        if (all) click(list, R.id.work_all);
        row((ViewGroup) list.findViewById(R.id.work_recycler), text).performClick();
        return start(STCSActivity.class, nextStarted(list));
    }

    private static View question(STCSActivity a, String text) throws Exception {
        return row((ViewGroup) a.findViewById(R.id.stcs_lv_t), text);
    }

    @Test
    public void answersAreHandedInAndTheListShowsThePaperDone() throws Exception {
        signIn("student1", "123456");
        String title = unique("作业");
        int id = push(paper(title), 1, 1, StubServer.now());
        NewWorkActivity list = NewWorkActivityTest.list("work");
        STCSActivity a = open(list, false, title);
        ViewGroup sheet = (ViewGroup) a.findViewById(R.id.stcs_lv);
        // Rows are found by question number: 1 is a choice, 2 a fill-in, 3 true/false, and 4 an
        // essay.
        row(sheet, "1").findViewById(R.id.rb_b).performClick();
        ((EditText) row(sheet, "2").findViewById(R.id.stcs_ed)).setText("北京");
        row(sheet, "3").findViewById(R.id.rb_true).performClick();
        ((EditText) row(sheet, "4").findViewById(R.id.stcs_ed)).setText("春风吹绿了柳树");
        click(a, R.id.tv_tj);
        waitForToast("提交成功");
        assertTrue(a.isFinishing());

        JsonObject sub = server.findAll("submissions", "class_papers_id", "" + id).get(0);
        assertEquals("3", StubServer.str(sub, "user_id"));
        // Each kind of answer is stored as a JSON object keyed by question id; a true answer is
        // stored as "1".
        assertEquals("{\"1\":\"b\"}", StubServer.str(sub, "choice"));
        assertEquals("{\"2\":\"北京\"}", StubServer.str(sub, "fill"));
        assertEquals("{\"3\":\"1\"}", StubServer.str(sub, "determine"));
        assertEquals("{\"4\":\"春风吹绿了柳树\"}", StubServer.str(sub, "essay"));
        assertEquals("75", StubServer.str(sub, "score"));
        // the "提交成功" event reloads the list first: let that answer land before asking for all
        final ViewGroup rows = (ViewGroup) list.findViewById(R.id.work_recycler);
        waitFor(() -> !texts(NewWorkActivityTest.layOut(rows)).contains(title + "\n未完成"));
        click(list, R.id.work_all);
        // Finding a row with the done label checks that the paper now shows as completed in the
        // all tab.
        row((ViewGroup) list.findViewById(R.id.work_recycler), title + "\n已完成");
    }

    @Test
    public void markedPaperShowsMyAnswersBesideTheRightOnes() throws Exception {
        signIn("student2", "123456");
        // student2 already has a marked copy of this stored paper.
        STCSActivity a = open(NewWorkActivityTest.list("work"), true, "数学练习一\n已完成");
        assertTrue(texts(question(a, "1+1=?")).contains("我的答案:b正确答案:B"));
        assertTrue(texts(question(a, "地球是圆的")).contains("我的答案:错正确答案:对"));
        assertTrue(texts(question(a, "首都")).contains("我的答案:北京正确答案:北京"));
        // A marked paper shows no submit button and no answer sheet, only the review rows.
        assertEquals(View.GONE, a.findViewById(R.id.tv_tj).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.stcs_lv).getVisibility());
    }

    @Test
    public void paperNotYetReadOverShowsOnlyMyAnswers() throws Exception {
        signIn("student1", "123456");
        String title = unique("未批");
        // A submission by user 3 is stored without marking, so the paper shows as done but has no
        // right answers to show.
        handIn(push(paper(title), 1, 1, StubServer.now()), 3, 0, 0);
        STCSActivity a = open(NewWorkActivityTest.list("work"), true, title + "\n已完成");
        String text = texts(question(a, "1+1=?"));
        assertTrue(text.contains("我的答案:a"));
        assertFalse(text.contains("正确答案"));
    }

    @Test
    public void questionOfAMarkedPaperIsAddedToTheWrongQuestionBook() throws Exception {
        signIn("student2", "123456");
        STCSActivity a = open(NewWorkActivityTest.list("work"), true, "数学练习一\n已完成");
        question(a, "地球是圆的").findViewById(R.id.add_wq).performClick();
        waitForToast("添加成功");
        boolean added = false;
        // user 4 is student2; ti_id 3 is the true/false question just tapped.
        for (JsonObject w : server.findAll("wrong_questions", "user_id", "4")) {
            added |= StubServer.str(w, "ti_id").equals("3");
        }
        assertTrue(added);
    }

    @Test
    public void secondHandInOfAPaperIsRefusedAndKeepsTheFirst() throws Exception {
        signIn("student1", "123456");
        String title = unique("重复");
        int id = push(paper(title), 1, 1, StubServer.now());
        NewWorkActivity list = NewWorkActivityTest.list("work");
        STCSActivity first = open(list, false, title);
        // Both screens show the same paper before either hands it in; looking up a row on the
        // second waits for its sheet to load.
        STCSActivity second = start(STCSActivity.class, first.getIntent());
        ViewGroup sheet = (ViewGroup) first.findViewById(R.id.stcs_lv);
        row(sheet, "1").findViewById(R.id.rb_b).performClick();
        row((ViewGroup) second.findViewById(R.id.stcs_lv), "1");
        click(first, R.id.tv_tj);
        waitForToast("提交成功");
        click(second, R.id.tv_tj);
        // No toast marks the refusal, so the test waits a fixed time for the reply and then runs
        // what it posted.
        Thread.sleep(500);
        idle();
        assertFalse(second.isFinishing());
        assertEquals(1, server.findAll("submissions", "class_papers_id", "" + id).size());
        assertEquals("{\"1\":\"b\"}", StubServer.str(server.findAll("submissions", "class_papers_id", "" + id).get(0), "choice"));
    }

    /** A copy of a stored paper under a unique title, with these questions (ids) as its fill-ins; returns its id. */
    private static int paperLike(String paperId, String title, int... fills) {
        synchronized (server) {
            JsonObject p = server.find("papers", "id", paperId).deepCopy();
            p.addProperty("title", title);
            JsonArray items = new JsonArray();
            // Each fill-in entry is worth 5 points.
            for (int q : fills) items.add(StubServer.GSON.fromJson("{ti_id:" + q + ",ti_score:5}", JsonObject.class));
            if (fills.length > 0) p.add("fills", items);
            return server.insert("papers", "id", p).get("id").getAsInt();
        }
    }

    @Test
    public void reopenedInClassTestWithoutFillOrEssayShowsMyAnswers() throws Exception {
        signIn("student1", "123456");
        String title = unique("小测");
        // The copy of paper 2 has only a choice (5) and a true/false question (6); its class
        // papers appear in the in-class test list.
        push(paperLike("2", title), 2, 1, StubServer.now());
        NewWorkActivity list = NewWorkActivityTest.list("stcslist");
        STCSActivity a = open(list, false, title);
        row((ViewGroup) a.findViewById(R.id.stcs_lv), "5").findViewById(R.id.rb_b).performClick();
        row((ViewGroup) a.findViewById(R.id.stcs_lv), "6").findViewById(R.id.rb_false).performClick();
        click(a, R.id.tv_tj);
        waitForToast("提交成功");
        final ViewGroup rows = (ViewGroup) list.findViewById(R.id.work_recycler);
        // Waits until the handed-in paper leaves today's list before reopening it from all.
        waitFor(() -> !texts(NewWorkActivityTest.layOut(rows)).contains(title));
        STCSActivity done = open(list, true, title + "\n已完成");
        assertTrue(texts(question(done, "3×3=?")).contains("我的答案:b"));
        assertTrue(texts(question(done, "太阳从西边升起")).contains("我的答案:错"));
    }

    @Test
    public void typedAnswersOfALongPaperStayWithTheirQuestionsWhenScrolled() throws Exception {
        signIn("student1", "123456");
        String title = unique("长卷");
        int[] fills = fillIns(12);
        int id = push(paperLike("1", title, fills), 1, 1, StubServer.now());
        STCSActivity a = open(NewWorkActivityTest.list("work"), false, title);
        ListView sheet = (ListView) a.findViewById(R.id.stcs_lv);
        waitFor(() -> sheet.getAdapter() != null);
        // rows: the choice, the 12 fill-ins (1-12), true/false, essay; each fill-in is typed as it scrolls to the top
        for (int p = 0; p < 13; p++) {
            scroll(sheet, p);
            // With p as the first visible position, its view is the first child, so fill-in p
            // receives "答p".
            if (p > 0) ((EditText) sheet.getChildAt(p - sheet.getFirstVisiblePosition()).findViewById(R.id.stcs_ed)).setText("答" + p);
        }
        // Going to the essay and back recycles every fill-in view. The check below needs fills[i]
        // to hold "答(i+1)", so typed text must stay with its question.
        scroll(sheet, 14);
        scroll(sheet, 0);
        click(a, R.id.tv_tj);
        waitForToast("提交成功");
        JsonObject fill = StubServer.GSON.fromJson(StubServer.str(server.findAll("submissions", "class_papers_id", "" + id).get(0), "fill"), JsonObject.class);
        for (int i = 0; i < fills.length; i++) assertEquals("答" + (i + 1), fill.get("" + fills[i]).getAsString());
    }

    @Test
    public void answeredChoiceRowShowsItsChoiceInAViewRecycledFromFillIns() throws Exception {
        signIn("student1", "123456");
        String title = unique("回看");
        push(paperLike("1", title, fillIns(12)), 1, 1, StubServer.now());
        STCSActivity a = open(NewWorkActivityTest.list("work"), false, title);
        ListView sheet = (ListView) a.findViewById(R.id.stcs_lv);
        waitFor(() -> sheet.getAdapter() != null);
        scroll(sheet, 0);
        // Picks b on the choice row while it is at the top.
        sheet.getChildAt(0).findViewById(R.id.rb_b).performClick();
        // down past the fill-ins and back: the choice row gets a view last used by a fill-in
        scroll(sheet, 14);
        scroll(sheet, 0);
        RadioButton b = sheet.getChildAt(0).findViewById(R.id.rb_b);
        assertTrue(b.isShown()); // its group is shown too
        assertTrue(b.isChecked());
        // The recycled view must hide the fill-in's text box.
        assertFalse(sheet.getChildAt(0).findViewById(R.id.stcs_ed).isShown());
    }

    /** Copies of the stored fill-in question, for a paper long enough to scroll; returns their ids. */
    private static int[] fillIns(int n) {
        // Each copy of question 2 is inserted as a new row, and its new id is kept in order.
        int[] ids = new int[n];
        synchronized (server) {
            for (int i = 0; i < n; i++) ids[i] = server.insert("questions", "id", server.find("questions", "id", "2").deepCopy()).get("id").getAsInt();
        }
        return ids;
    }

    /** Scrolls the answer sheet, laid out a few rows tall, a row at a time to a position, so rows are recycled as on a phone. */
    private static void scroll(ListView sheet, int to) {
        // Steps one position at a time from the current top toward to, so the loop ends only when
        // p reaches it. Each step selects the row and measures and lays out the list at 1080x400
        // so only a few rows exist; if to is already the top, it lays out once and returns.
        for (int p = sheet.getFirstVisiblePosition(); ; p += to > p ? 1 : -1) {
            sheet.setSelection(p);
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            sheet.layout(0, 0, 1080, 400);
            if (p == to) return;
        }
    }
}
