/*
 * Binds each ZbKcBean.CourseBean to one row of the given layout, showing name, teacher, enrolment
 * count, sale price and list price. The adapter library calls convert for every row it shows, so
 * each bind rewrites all five texts.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.ZbKcBean;

public class JphfAdapter extends BaseQuickAdapter<ZbKcBean.CourseBean, BaseViewHolder> {
    private Context mContext;

    public JphfAdapter(int layoutResId, @Nullable List<ZbKcBean.CourseBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZbKcBean.CourseBean item) {
        helper.setText(R.id.tv_kc_name, item.getName())
                .setText(R.id.tv_kc_teacher, item.getSpeak_teacher())
                .setText(R.id.tv_bug_number, item.getBuy_num() + "人报名")
                .setText(R.id.tv_sale_price, "¥" + item.getSale_price())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // setFlags sets the paint's flags to exactly this value, so the list price, for example 99
        // shown as "¥99", is drawn with a line through it.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
