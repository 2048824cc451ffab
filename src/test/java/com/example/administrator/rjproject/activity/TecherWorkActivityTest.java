/*
 * Covers the teacher's homework screen in its three modes, chosen by the "flag" extra: "fbzy"
 * publishes a paper, "pgzy" lists pushes for grading and "tjzy" lists them for statistics.
 * Fixtures come from NewWorkActivityTest helpers that create papers, pushes and hand-ins on the
 * stub server. Results are checked both on screen and in server tables such as class_papers and
 * submissions. Publishing goes through a popup with a class chooser; grading drills from a push to
 * a hand-in to the STCSActivity answer sheet; statistics opens XSJLActivity. The last test applies
 * the class filter in both list modes.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewWorkActivityTest.handIn;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.paper;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.push;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.row;
import static com.example.administrator.rjproject.activity.NewWorkActivityTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Publish homework to a class, grade the hand-ins, homework statistics (XSJLActivity). */
public class TecherWorkActivityTest extends AppTest {

    private static TecherWorkActivity open(String flag) throws Exception {
        return start(TecherWorkActivity.class, new Intent(app(), TecherWorkActivity.class).putExtra("flag", flag));
    }

    private static ViewGroup list(TecherWorkActivity a) {
        return (ViewGroup) a.findViewById(R.id.teacher_work_recycler);
    }

    @Test
    public void publishedPaperShowsInTheClassStudentsList() throws Exception {
        signIn("teacher1", "123456");
        // A distinct title lets row pick out this paper's row among others in the list.
        String title = unique("发布");
        int paperId = paper(title);
        TecherWorkActivity a = open("fbzy");
        // row finds the list row whose text holds the title; its work_fb button opens the publish
        // popup.
        row(list(a), title).findViewById(R.id.work_fb).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.ll_class_choose).performClick();
        // The class chooser is a second dialog, so the latest dialog is now the chooser while pop
        // still refers to the publish popup.
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        assertEquals("三年级一班", texts(pop.findViewById(R.id.xz_bj)).trim());
        pop.findViewById(R.id.btn_qd).performClick();
        waitForToast("推送成功");
        // Exactly one push row for the paper, sent to class 1, the class the popup showed.
        List<JsonObject> pushes = server.findAll("class_papers", "papers_id", "" + paperId);
        assertEquals(1, pushes.size());
        assertEquals("1", StubServer.str(pushes.get(0), "class_id"));

        signIn("student2", "123456");
        // Signed in as a student of that class, the paper is listed as not done.
        row((ViewGroup) NewWorkActivityTest.list("work").findViewById(R.id.work_recycler), title + "\n未完成");
    }

    @Test
    public void confirmWithoutAClassPushesNothing() throws Exception {
        signIn("teacher1", "123456");
        String title = unique("未选班");
        int paperId = paper(title);
        TecherWorkActivity a = open("fbzy");
        row(list(a), title).findViewById(R.id.work_fb).performClick();
        // Confirms the popup without choosing a class.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_qd).performClick();
        // No toast confirms anything here, so the test pauses to give a request time to reach the
        // server before checking that none was stored.
        Thread.sleep(300);
        idle();
        assertTrue(server.findAll("class_papers", "papers_id", "" + paperId).isEmpty());
    }

    @Test
    public void gradingShowsThePushesThenTheHandInsThenAnswersAgainstTheKey() throws Exception {
        signIn("teacher1", "123456");
        String title = unique("批改");
        int id = push(paper(title), 1, 1, StubServer.now());
        int sub = handIn(id, 3, 25, 0);
        TecherWorkActivity a = open("pgzy");
        row(list(a), title).performClick();
        // The second level lists the push's hand-ins by student name and score.
        row(list(a), "张小明\n25分").performClick();
        Intent next = nextStarted(a);
        assertEquals("批改作业", next.getStringExtra("title"));
        // In grading mode the "id" extra is the hand-in's id, not the push's.
        assertEquals("" + sub, next.getStringExtra("id"));
        STCSActivity paper = start(STCSActivity.class, next);
        String text = texts(row((ViewGroup) paper.findViewById(R.id.stcs_lv_t), "1+1=?"));
        // The student's answer "a" is shown next to the key "B".
        assertTrue(text, text.contains("我的答案:a正确答案:B"));
        // The submit button is hidden when grading, and opening the sheet marks the hand-in read
        // over ("readover" 1 on the server).
        assertEquals(View.GONE, paper.findViewById(R.id.tv_tj).getVisibility());
        assertEquals("1", StubServer.str(server.find("submissions", "id", "" + sub), "readover"));

        // Back returns from the hand-in list to the push list instead of closing the screen.
        click(a, R.id.back);
        row(list(a), title);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void statisticsRankTheHandInsOfAPushByScore() throws Exception {
        signIn("teacher1", "123456");
        String title = unique("统计");
        int id = push(paper(title), 1, 1, StubServer.now());
        handIn(id, 3, 25, 0);
        handIn(id, 4, 100, 0);
        TecherWorkActivity a = open("tjzy");
        row(list(a), title).performClick();
        Intent next = nextStarted(a);
        assertEquals(XSJLActivity.class.getName(), next.getComponent().getClassName());
        // In statistics mode the "id" extra is the push's id.
        assertEquals("" + id, next.getStringExtra("id"));
        XSJLActivity stats = start(XSJLActivity.class, next);
        ViewGroup ranks = (ViewGroup) stats.findViewById(R.id.list_lv);
        // Ranked by score, 100 before 25, each row starting with its rank.
        row(ranks, "1\n刘小红\n100");
        row(ranks, "2\n张小明\n25");
    }

    @Test
    public void classFilterOfTheGradingAndStatisticsListsKeepsOnlyThatClassesPushes() throws Exception {
        signIn("teacher2", "123456");
        String one = unique("一班卷"), two = unique("二班卷");
        for (int id : new int[]{push(paper(one), 1, 1, StubServer.now()), push(paper(two), 1, 2, StubServer.now())}) {
            synchronized (server) {
                // Reassigns the pushes to teacher 2, the signed-in teacher, under the server lock
                // so the tables do not change while the server is reading them.
                server.find("class_papers", "id", "" + id).addProperty("teacher_id", 2);
            }
        }
        for (String mode : new String[]{"pgzy", "tjzy"}) {
            final TecherWorkActivity a = open(mode);
            row(list(a), one);
            // The same filter flow in both modes: the filter popup, its class chooser, then
            // confirm.
            click(a, R.id.ll_pgzy_bjxx);
            Dialog pop = ShadowDialog.getLatestDialog();
            pop.findViewById(R.id.ll_class_choose).performClick();
            ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
            // Row 1 picks the class of the second push; afterwards only that push may remain.
            classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
            pop.findViewById(R.id.btn_qd).performClick();
            waitFor(() -> !texts(list(a)).contains(one));
            row(list(a), two);
        }
    }
}
