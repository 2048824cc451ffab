/*
 * Binds each course item to a card showing name, teacher, enrolment count, sale price and a
 * struck-through list price, and opens KcDetailNewActivity with the course id when the card is
 * tapped. The context passed to the constructor serves both navigation and image loading.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.KcDetailNewActivity;

/**
 * Course cards of the paged course list, bound like SShiAdapter's live courses.
 */
public class ZbListAdapter extends BaseQuickAdapter<ZbKcBean.CourseBean, BaseViewHolder> {

    private Context mContext;

    public ZbListAdapter(int layoutResId, @Nullable List<ZbKcBean.CourseBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZbKcBean.CourseBean item) {
        helper.setText(R.id.tv_kc_name, item.getName())
                .setText(R.id.tv_kc_teacher, item.getSpeak_teacher())
                .setText(R.id.tv_bug_number, item.getBuy_num() + "人报名")
                .setText(R.id.tv_sale_price, "¥" + item.getSale_price())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // Struck through on every bind so that the full price reads as crossed out next to the
        // sale price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reset on each bind so a recycled row opens its current item; cid
                // is sent as a String extra under "cid".
                mContext.startActivity(new Intent(mContext, KcDetailNewActivity.class)
                        .putExtra("cid", item.getCid() + ""));
            }
        });
        // A null thumbnail sets the default image directly, which also replaces any picture left
        // on a recycled row; otherwise Glide shows that default while loading and on error.
        if (item.getSubject_thum() != null) {
            LoadImageUtil.loadImg(mContext, item.getSubject_thum(), R.drawable.zb_default, ((ImageView) helper.getView(R.id.iv_kc_img)));
        } else {
            helper.setImageResource(R.id.iv_kc_img, R.drawable.zb_default);
        }
    }
}
