/*
 * Binds homework rows whose bean type and filled views both depend on flag, which is fixed at
 * construction. A list must therefore hold only the bean type its flag names, or the cast on bind
 * fails. Teacher rows share work_title and work_info. Only "fbzy" rows pass publish clicks to
 * OnAgreeListener, together with the bound position.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.PGZY;
import com.example.administrator.rjproject.javabean.TeacherZy;
import com.example.administrator.rjproject.javabean.WQ;
import com.example.administrator.rjproject.javabean.WorkBean;
import com.example.administrator.rjproject.javabean.ZYList;

/**
 * Homework lists, one row kind per flag: "work" ZYList.ResultBean (student homework), "wq"
 * WQ.ResultBean (wrong questions), "fbzy" ZYList.ResultBean (papers to publish), "tjzy"/"pgzy"
 * TeacherZy.ResultBean (pushed papers), "pgzy2" PGZY.ResultBean (submissions), "stcswork" WorkBean
 * (answers of one paper).
 */
public class WorkAdapter extends ListBaseAdapter {

    private int layout;
    private String flag;
    /**
     * Receives publish clicks from "fbzy" rows and has to be set before such a row is clicked.
     */
    private OnAgreeListener mOnAgreeListener;

    public WorkAdapter(Context context, int layout, String flag) {
        super(context);
        this.layout = layout;
        this.flag = flag;
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.mOnAgreeListener = onAgreeListener;
    }

    /**
     * Row actions; "fb" is the publish button of a "fbzy" row.
     */
    public interface OnAgreeListener {
        void delete(int position, String type);
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Answer rows use their own views (title, title_nr, add_wq) and return before work_title
        // and work_info are looked up.
        if (flag.equals("stcswork")) {
            WorkBean bean = (WorkBean) mDataList.get(position);
            ((TextView) holder.getView(R.id.title)).setText(bean.getTitle());
            String nr = "正确答案:" + bean.getRightKey();
            // The own answer is prefixed only when present: right key A with answer B gives
            // "我的答案:B  正确答案:A", and no answer gives "正确答案:A".
            if (bean.getMyAnswer() != null && !bean.getMyAnswer().equals("")) {
                nr = "我的答案:" + bean.getMyAnswer() + "  " + nr;
            }
            ((TextView) holder.getView(R.id.title_nr)).setText(nr);
            // add_wq is hidden on every answer row.
            holder.getView(R.id.add_wq).setVisibility(View.GONE);
            return;
        }
        TextView title = holder.getView(R.id.work_title);
        TextView info = holder.getView(R.id.work_info);
        if (flag.equals("work")) {
            ZYList.ResultBean bean = (ZYList.ResultBean) mDataList.get(position);
            title.setText(bean.getTitle());
            // is_finish 2 means submitted.
            info.setText(("" + bean.getIsFinish()).equals("2") ? "已完成" : "未完成");
        } else if (flag.equals("wq")) {
            WQ.ResultBean bean = (WQ.ResultBean) mDataList.get(position);
            title.setText(bean.getTitle());
            info.setText(bean.getAddtime());
        } else {
            // The teacher rows; only papers to publish have the publish button.
            View fb = holder.getView(R.id.work_fb);
            // Visibility is set on every bind, so a recycled row that showed the button hides it
            // again.
            fb.setVisibility(flag.equals("fbzy") ? View.VISIBLE : View.GONE);
            if (flag.equals("pgzy2")) {
                PGZY.ResultBean bean = (PGZY.ResultBean) mDataList.get(position);
                title.setText(bean.getUserNicename());
                info.setText(bean.getScore() + "分");
            } else if (flag.equals("fbzy")) {
                title.setText(((ZYList.ResultBean) mDataList.get(position)).getTitle());
                // info is cleared so that a recycled row shows no earlier text.
                info.setText("");
                // A new listener replaces the old one on each bind, so the captured position is
                // the row's current one.
                fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnAgreeListener.delete(position, "fb");
                    }
                });
            } else {
                // Both "tjzy" and "pgzy" land here and show the paper title.
                title.setText(((TeacherZy.ResultBean) mDataList.get(position)).getTitle());
                info.setText("");
            }
        }
    }
}
