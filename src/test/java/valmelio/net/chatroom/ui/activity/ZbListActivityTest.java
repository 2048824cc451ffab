package valmelio.net.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.CourseHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivity;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivityTest;

import org.junit.Test;

/** Job 100: the course list by subject (live with subject tabs, recorded), search, rows. */
public class ZbListActivityTest extends CourseHelpers {

    private static ZbListActivity open(String row) throws Exception {
        ShuangShiNewActivity home = ShuangShiNewActivityTest.open();
        View list = home.findViewById(R.id.recycler_course);
        laidOut(list);
        if (row == null) list.findViewById(R.id.tv_more_zb).performClick();
        else clickText(list, row);
        ZbListActivity a = start(ZbListActivity.class, started(home, ZbListActivity.class));
        waitForText(a.findViewById(R.id.rv_zb_list), "¥");
        return a;
    }

    @Test
    public void liveListBySubjectOpensACourse() throws Exception {
        ZbListActivity a = open(null);
        assertEquals("星课堂在线直播", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("语文\n数学\n英语\n", texts(a.findViewById(R.id.rg_course_zblist)));
        View rows = a.findViewById(R.id.rv_zb_list);
        assertTrue(laidOut(rows).contains("小学语文阅读直播课") && laidOut(rows).contains("英语自然拼读班级直播"));
        clickText(a.findViewById(R.id.rg_course_zblist), "数学");
        waitFor(() -> !laidOut(rows).contains("小学语文阅读直播课") && laidOut(rows).contains("数学思维免费公开课"));
        clickText(rows, "数学思维免费公开课");
        assertEquals("2", started(a, KcDetailNewActivity.class).getStringExtra("cid"));
    }

    @Test
    public void recordedListSearchesByWord() throws Exception {
        ZbListActivity a = open("查看更多课程");
        assertEquals("星课堂录播回放", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View rows = a.findViewById(R.id.rv_zb_list);
        assertTrue(laidOut(rows).contains("语文古诗词录播") && laidOut(rows).contains("数学口算录播"));
        click(a, R.id.course_find_iv);
        waitForToast("请输入查询内容");
        type(a, R.id.course_find, "口算");
        click(a, R.id.course_find_iv);
        waitFor(() -> !laidOut(rows).contains("语文古诗词录播") && laidOut(rows).contains("数学口算录播"));
        assertTrue(laidOut(rows).contains("数学口算录播"));
        type(a, R.id.course_find, "物理");
        click(a, R.id.course_find_iv);
        waitForToast("没有找到相关课程");
    }
}
