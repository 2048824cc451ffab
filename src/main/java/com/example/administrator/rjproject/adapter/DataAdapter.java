/*
 * Binds RecyclerView rows for several course screens with one class, choosing the bound fields by
 * the flag given at construction. Each branch casts the data list entry to that screen's bean and
 * fills the views found in the holder. The layout id passed in must contain the view ids that
 * branch looks up.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.Course;
import com.example.administrator.rjproject.javabean.CourseXX;
import com.example.administrator.rjproject.javabean.History;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

public class DataAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;

    public DataAdapter(Context context, int layout, String flag) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    /**
     * Only the branch whose flag matches runs. An unrecognised flag leaves the row unbound, and a
     * bean of the wrong type for the flag throws ClassCastException.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        if (flag.equals("secondClassroom")) {
            Course.ResultBean courseBean = (Course.ResultBean) mDataList.get(position);
            titleIV = (ImageView) holder.getView(R.id.iv);
            GlideLoadUtils.getInstance().glideLoad(context, "http://www.app.example/" + courseBean.getCsPicture(), titleIV, R.mipmap.photo);
            TextView courseNameTV = (TextView) holder.getView(R.id.tv);
            courseNameTV.setText(courseBean.getCsName());
        }
        // Same bean type as "secondClassroom", but different view ids and the default album image
        // as the placeholder.
        if (flag.equals("course")) {
            Course.ResultBean bean = (Course.ResultBean) mDataList.get(position);
            courseName = (TextView) holder.getView(R.id.course_name);
            titleIV = (ImageView) holder.getView(R.id.course_img);
            courseName.setText(bean.getCsName());
            GlideLoadUtils.getInstance().glideLoad(context, "http://www.app.example/" + bean.getCsPicture(), titleIV, R.mipmap.xc_default);
        }
        // Section rows show only the section name; the start icon is hidden.
        if (flag.equals("coursexx")) {
            CourseXX.ResultBean.SectionBean sectionBean = (CourseXX.ResultBean.SectionBean) mDataList.get(position);
            courseName = (TextView) holder.getView(R.id.text_tv);
            titleIV = (ImageView) holder.getView(R.id.start);
            titleIV.setVisibility(View.GONE);
            courseName.setText(sectionBean.getScName());
        }
        // History rows reuse the course item layout but hide the price and ownership fields,
        // leaving the name and time.
        if (flag.equals("history")) {
            History history = (History) mDataList.get(position);
            courseName = (TextView) holder.getView(R.id.course_name);
            xkTime = (TextView) holder.getView(R.id.xk_time);
            xkPrice = (TextView) holder.getView(R.id.xk_price);
            xkOwn = (TextView) holder.getView(R.id.xk_own);
            xkPrice.setVisibility(View.GONE);
            xkOwn.setVisibility(View.GONE);
            courseName.setText(history.getName());
            xkTime.setText(history.getTime());
        }


    }

    /**
     * These fields are overwritten on every bind and only point at the views of the last bound
     * row; no state is carried between rows.
     */
    private TextView courseName;
    private TextView xkTime;
    private TextView xkPrice;
    private TextView xkOwn;
    private ImageView titleIV;


}
