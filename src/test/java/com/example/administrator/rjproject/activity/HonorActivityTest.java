package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.fragment.HonorFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 138-141: honours (likes of the class and the ranking), for a student and a teacher. */
public class HonorActivityTest extends AppTest {

    /** The texts of the honour page with this title, wherever its pager put it. */
    static String page(FragmentManager fm, String title) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HonorFragment && title.equals(f.getArguments().getString("title")) && f.getView() != null) {
                return texts(f.getView());
            }
            String inner = f.isAdded() ? page(f.getChildFragmentManager(), title) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static String page(HonorActivity a, String title) {
        String s = page(a.getSupportFragmentManager(), title);
        return s == null ? "" : s;
    }

    @Test
    public void studentSeesOwnAndClassLikes() throws Exception {
        SKActivityTest.signInAs("student1");
        HonorActivity a = start(HonorActivity.class);
        assertEquals(View.GONE, a.llKcbBjxx.getVisibility());
        waitFor(() -> page(a, "我的明细").contains("上课积极发言") && page(a, "班级明细").contains("乐于助人"));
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
        assertTrue(ranking.indexOf("张小明") < ranking.indexOf("刘小红"));
        assertTrue(ranking.contains("第1名"));
    }

    @Test
    public void teacherPicksAClassForItsLikes() throws Exception {
        SKActivityTest.signInAs("teacher2");
        HonorActivity a = start(HonorActivity.class);
        waitFor(() -> a.tvtv.getText().toString().equals("一班") && page(a, "班级明细").contains("乐于助人"));
        assertEquals("1", prefs("user").getString("classidteacher", ""));
        click(a, R.id.ll_kcb_bjxx);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("四年级二班", a.tvtv.getText().toString());
        assertEquals("2", prefs("user").getString("classidteacher", ""));
        waitFor(() -> page(a, "班级明细").contains("陈小东"));
        assertFalse(page(a, "班级明细").contains("乐于助人"));
    }
}
