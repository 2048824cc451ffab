/*
 * Opens the older KcDetailActivity for course 5 as student3 and waits for the title to load. It
 * then checks the start time, the teacher and the three-page ViewPager. A first tap on tv_baoming
 * enrols in the free course: the server gets one live_enrolments row and the button switches to
 * its study label. A second tap starts PlaybackActivity with the course's replay URL.
 */
package valmelio.net.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;

import org.junit.Test;

/** The older course detail with its pages, enrolling in a free course and opening its replay. */
public class KcDetailActivityTest extends CourseHelpers {

    @Test
    public void showsTheCourseEnrolsAndOpensTheReplay() throws Exception {
        signIn("student3", "123456");
        KcDetailActivity a = start(KcDetailActivity.class, new Intent(app(), KcDetailActivity.class).putExtra("cid", "5"));
        TextView title = a.findViewById(R.id.tv_kc_title), main = a.findViewById(R.id.tv_baoming);
        waitFor(() -> "数学口算录播".contentEquals(title.getText()));
        assertTrue(texts(a.getWindow().getDecorView()).contains("开课时间:2026-12-02 19:00\n"));
        assertEquals("王老师", ((TextView) a.findViewById(R.id.tv_teacher_name)).getText().toString());
        ViewPager pages = a.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("课程介绍", pages.getAdapter().getPageTitle(0));
        Thread.sleep(300); // the button's 200 ms double-tap guard counts real time
        click(a, R.id.tv_baoming);
        waitForToast("报名成功");
        waitFor(() -> "立即学习".contentEquals(main.getText()));
        // Exactly one row means the single tap stored a single enrolment.
        assertEquals(1, rowsOf("live_enrolments", "student3", "cid", "5"));
        Thread.sleep(300); // the button's 200 ms double-tap guard counts real time
        click(a, R.id.tv_baoming);
        assertEquals("http://media.course-site.example/live/5.mp4", started(a, PlaybackActivity.class).getStringExtra("url"));
    }
}
