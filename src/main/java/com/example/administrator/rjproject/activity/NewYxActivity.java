/*
 * Gathers, from the notices stored locally for the saved user id, those whose type equals the
 * title extra. It lists the image parts of their contents in a ListView in "fxyx" mode. Images
 * keep notice order, then part order within each notice.
 */
package com.example.administrator.rjproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.javabean.Notifaction;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview or review material (extra title "预习" or "复习"): the images of the stored notices of
 * that type. A notice's content is "text#image#image…", as for the other notices.
 */
public class NewYxActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_list_page;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The id is read from the "user" preferences with default 0, so with nothing saved the
        // query uses "0".
        String userId = new SharedPreferencesHelper(MyApplication.getContextObject(), "user").getSharedPreference("userid", 0).toString();
        List<String> images = new ArrayList<>();
        for (Notifaction n : DbNotifDao.getInstance().query(userId)) {
            // Exact string match: only notices whose type equals the title, such as "预习", are
            // kept.
            if (!n.getType().equals(title)) continue;
            // For "read p.1#a.jpg#b.jpg" the parts are text, a.jpg and b.jpg; index 0 is skipped,
            // so two images are added. Content without '#' adds none.
            String[] parts = n.getContent().split("#");
            for (int i = 1; i < parts.length; i++) images.add(parts[i]);
        }
        // The adapter is still set on an empty list, so the list shows empty alongside the toast.
        if (images.isEmpty()) toastShort("暂无数据");
        ((ListView) findViewById(R.id.list_lv)).setAdapter(new MyListViewAdapter(this, images.toArray(new String[0]), "fxyx"));
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
