/*
 * Starts the paper view directly for a signed-in student, with the extras its callers supply, and
 * checks that the first and third pages each show their numbered question with its correct answer.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.NewWorkActivityTest.row;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;

import org.junit.Test;

/** The page-by-page paper view, started by explicit intent. */
public class WorkMessageActivityTest extends AppTest {

    @Test
    public void pagesShowEachQuestionWithItsAnswer() throws Exception {
        signIn("student1", "123456");
        WorkMessageActivity a = start(WorkMessageActivity.class, new Intent(app(), WorkMessageActivity.class)
                .putExtra("title", "作业").putExtra("papersid", "1").putExtra("isfinish", "0").putExtra("finishid", "0").putExtra("id", "1"));
        RecyclerView pages = (RecyclerView) a.findViewById(R.id.work_recycler);
        row(pages, "1、1+1=?\n正确答案:B");
        // The third page starts off screen, so the list scrolls to position 2 before row() looks
        // for it.
        pages.scrollToPosition(2);
        row(pages, "3、地球是圆的\n正确答案:对");
    }
}
