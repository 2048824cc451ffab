package com.example.administrator.rjproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewCircleActivity;
import com.example.administrator.rjproject.activity.NewXCActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The albums tab of the circles: browse, create an album (NewXCActivity), delete one. */
public class XCFragmentTest extends CircleHelpers {
    private final String tag = "#" + System.nanoTime();

    @Test
    public void createsListsAndDeletesAnAlbum() throws Exception {
        // a user of its own: another test's albums would still be arriving while this one creates
        String me = "xc" + System.nanoTime();
        newUser(me);
        signIn(me, "123456");
        NewCircleActivity a = start(NewCircleActivity.class);
        click(a, R.id.xc_iv);
        final RecyclerView grid = list(a, XCFragment.class, R.id.xc_recycler);
        settle(); // the first load answered before the album is created, as a user is slower than it
        assertEquals("新建相册\n", texts(row(grid, 0)));
        while (nextStarted(a) != null) ;
        row(grid, 0).performClick();
        Intent create = nextStarted(a);
        assertEquals(NewXCActivity.class.getName(), create.getComponent().getClassName());

        NewXCActivity n = start(NewXCActivity.class, create);
        click(n, R.id.xc_sure);
        waitForToast("请输入相册名称");
        type(n, R.id.xc_title, "春游" + tag);
        click(n, R.id.xc_sure);
        waitForToast("创建成功");
        assertTrue(n.isFinishing());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(grid, "春游" + tag) > 0;
            }
        });
        assertEquals(1, count("albums", "title", "春游" + tag));

        row(grid, find(grid, "春游" + tag)).performLongClick();
        clickInDialog(R.id.qd);
        waitForToast("删除成功");
        assertEquals(-1, find(grid, "春游" + tag));
        assertEquals(0, count("albums", "title", "春游" + tag));
    }
}
