/*
 * Walks the listening flow across three activities: EnglishActivity lists the listening courses,
 * EnglishXx lists one course's sections, and EnglistDetailedActivity plays a section. Each step
 * clicks a row by its text, takes the recorded intent with started, checks its extras and starts
 * the next activity with it.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;

import org.junit.Test;

import cn.jzvd.JZVideoPlayer;

/** English morning and evening listening, from the course list to a playing section. */
public class EnglishActivityTest extends CourseHelpers {

    @Test
    public void listsTheListeningCoursesAndPlaysASection() throws Exception {
        signIn("student1", "123456");
        EnglishActivity list = start(EnglishActivity.class);
        View rows = list.findViewById(R.id.ecpandable);
        waitForText(rows, "英语晚听：经典故事");
        // Only listening courses are listed; a course from another category on the same server
        // must not appear.
        assertFalse(laidOut(rows).contains("三年级语文同步精讲"));
        // load-more asks for page 2, which is empty: the two courses stay once
        ((RecyclerView) rows).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForToast("暂无更多数据");
        String shown = laidOut(rows);
        // First and last index are equal only when the title occurs once, so the empty page 2
        // added no duplicates.
        assertEquals(shown.indexOf("英语晚听：经典故事"), shown.lastIndexOf("英语晚听：经典故事"));
        clickText(rows, "英语早听：日常对话");
        Intent course = started(list, EnglishXx.class);
        // The clicked course's id and picture path travel as extras into the section list.
        assertEquals(4, course.getIntExtra("csid", 0));
        assertEquals("upload/course/4.png", course.getStringExtra("picture"));

        EnglishXx sections = start(EnglishXx.class, course);
        View lv = sections.findViewById(R.id.ddjl_lv);
        waitForText(lv, "Morning 2 At school");
        assertEquals("英语早晚听", ((android.widget.TextView) sections.findViewById(R.id.tv_title)).getText().toString());
        clickText(lv, "Morning 1 Greetings");
        Intent play = started(sections, EnglistDetailedActivity.class);
        assertEquals("Morning 1 Greetings", play.getStringExtra("title"));

        EnglistDetailedActivity player = start(EnglistDetailedActivity.class, play);
        assertTrue(texts(player.getWindow().getDecorView()).contains("Morning 1 Greetings"));
        // The player is handed the section's media address from the served course data.
        assertEquals("http://media.course-site.example/course4/1.mp3", ((JZVideoPlayer) player.findViewById(R.id.player_list_video)).getCurrentUrl());
    }
}
