package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.TodayCourse;

/**
 * TodayCourse rows. "todaycourse" shows lesson number and course; "classtable" is one timetable
 * cell showing only the course (the first cell of each row holds the lesson number).
 */
public class TodayCouresAdapter extends ListBaseAdapter {

    private int layout;
    private String flag;

    public TodayCouresAdapter(Context context, int layout, String flag) {
        super(context);
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TodayCourse course = (TodayCourse) mDataList.get(position);
        ((TextView) holder.getView(R.id.course_name)).setText(course.getCourse());
        if (flag.equals("todaycourse")) {
            ((TextView) holder.getView(R.id.course_num)).setText(course.getNum());
        }
    }
}
