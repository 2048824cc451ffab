/*
 * Tests for the honours screen: a class's likes, one's own likes and the class ranking, for a
 * student and for a teacher who picks a class. The pages are fragments inside a pager, so honour
 * searches the fragment tree by the title argument and page reads the found page's text, or ""
 * while it has no view. The teacher tests also cover two first-page loads overlapping and a
 * class-list answer that arrives before the pages exist.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.fragment.HonorFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Honours (likes of the class and the ranking), for a student and a teacher. */
public class HonorActivityTest extends AppTest {

    /** The honour page with this title, wherever its pager put it. */
    static HonorFragment honour(FragmentManager fm, String title) {
        // Depth-first search; a matching fragment counts only once its view exists, so pages not
        // yet created are skipped and the search goes on.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HonorFragment && title.equals(f.getArguments().getString("title")) && f.getView() != null) {
                return (HonorFragment) f;
            }
            // Only fragments that are added are searched inside, through their child fragment
            // manager.
            HonorFragment inner = f.isAdded() ? honour(f.getChildFragmentManager(), title) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts of the honour page with this title. */
    static String page(HonorActivity a, String title) {
        HonorFragment f = honour(a.getSupportFragmentManager(), title);
        // Returning "" instead of failing lets waitFor conditions built on contains simply stay
        // false until the page is filled.
        return f == null ? "" : texts(f.getView());
    }

    @Test
    public void studentSeesOwnAndClassLikes() throws Exception {
        SKActivityTest.signInAs("student1");
        HonorActivity a = start(HonorActivity.class);
        // For a student the class-picker row is hidden.
        assertEquals(View.GONE, a.llKcbBjxx.getVisibility());
        waitFor(() -> page(a, "我的明细").contains("上课积极发言") && page(a, "班级明细").contains("乐于助人"));
        // The student's own page does not list another student's like.
        assertFalse(page(a, "我的明细").contains("刘小红"));
        assertTrue(page(a, "班级明细").contains("张小明"));
    }

    @Test
    public void rankingOrdersTheClassByLikes() throws Exception {
        SKActivityTest.signInAs("student1");
        HonorActivity a = start(HonorActivity.class);
        click(a, R.id.phb_linear);
        waitFor(() -> page(a, "点赞排行榜").contains("刘小红"));
        String ranking = page(a, "点赞排行榜");
        // In the ranking text the name with more likes comes first, and places are labelled such
        // as "第1名".
        assertTrue(ranking.indexOf("张小明") < ranking.indexOf("刘小红"));
        assertTrue(ranking.contains("第1名"));
    }

    @Test
    public void twoLoadsOfTheFirstPageAtOnceShowEachLikeOnce() throws Exception {
        SKActivityTest.signInAs("teacher2");
        HonorActivity a = start(HonorActivity.class);
        waitFor(() -> a.tvtv.getText().toString().equals("一班") && page(a, "班级明细").contains("乐于助人"));
        click(a, R.id.ll_kcb_bjxx);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        // the class picked again and a pull to refresh before either answer: page 1 loads twice at once, as on opening
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LRecyclerView likes = (LRecyclerView) honour(a.getSupportFragmentManager(), "班级明细").getView().findViewById(R.id.honor_recycler);
        likes.forceToRefresh();
        settle();
        // Counts occurrences by splitting: limit -1 keeps trailing empty parts, so the count is
        // parts minus one; "x乐于助人y" gives 2 parts, 1 occurrence, while a doubled row would give 3
        // parts, 2 occurrences.
        assertEquals(1, texts(NewWorkActivityTest.layOut(likes)).split("乐于助人", -1).length - 1);
    }

    @Test
    public void classListAnsweredBeforeThePageAttachesStillFillsIt() throws Exception {
        SKActivityTest.signInAs("teacher2");
        // Only onCreate runs here; the rest of the lifecycle comes after settle, so the class
        // list's answer is handled before any page is attached.
        ActivityController<HonorActivity> c = Robolectric.buildActivity(HonorActivity.class, new Intent(app(), HonorActivity.class)).create();
        settle(); // the class list is answered before the window shows and the pager makes its pages
        HonorActivity a = c.start().postCreate(null).resume().visible().get();
        waitFor(() -> a.tvtv.getText().toString().equals("一班") && page(a, "班级明细").contains("乐于助人"));
    }

    @Test
    public void teacherPicksAClassForItsLikesAndRanking() throws Exception {
        SKActivityTest.signInAs("teacher2");
        HonorActivity a = start(HonorActivity.class);
        waitFor(() -> a.tvtv.getText().toString().equals("一班") && page(a, "班级明细").contains("乐于助人"));
        // The chosen class id is kept in the "user" preferences as classidteacher; the first class
        // is "1".
        assertEquals("1", prefs("user").getString("classidteacher", ""));
        click(a, R.id.phb_linear);
        waitFor(() -> page(a, "点赞排行榜").contains("刘小红"));
        click(a, R.id.ll_kcb_bjxx);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        // Picking item 1 switches to the second class: the title and the stored id change, and
        // both the ranking and the likes reload for it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("四年级二班", a.tvtv.getText().toString());
        assertEquals("2", prefs("user").getString("classidteacher", ""));
        waitFor(() -> page(a, "点赞排行榜").contains("陈小东"));
        click(a, R.id.dz_linear);
        waitFor(() -> page(a, "班级明细").contains("陈小东"));
        // The first class's like is no longer on the likes page.
        assertFalse(page(a, "班级明细").contains("乐于助人"));
    }
}
