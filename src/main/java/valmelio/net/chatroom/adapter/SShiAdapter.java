/*
 * Renders a mixed list of MultiItemEntity rows: live courses, recorded courses and a footer that
 * leads to more courses. The constructor maps each type constant to a layout, the library takes
 * the type from each entity, and convert switches on that type to cast and bind the item. Course
 * rows show name, teacher, enrolment, prices and a thumbnail, and open KcDetailNewActivity with
 * the course id. The footer opens ZbListActivity.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.KcDetailNewActivity;
import valmelio.net.chatroom.ui.activity.ZbListActivity;

public class SShiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Type codes the entities report; 0 and 2 share the item_kc_new layout, while 1 uses the
     * footer layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    private Context mContext;

    public SShiAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_kc_new);
        addItemType(TYPE_LEVEL_1, R.layout.item_shangshi_foot_kc);
        addItemType(TYPE_LEVEL_2, R.layout.item_kc_new);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each cast depends on the entity's type: a type 0 item must be a ZbKcBean.CourseBean and
        // a type 2 item an LbKcBean.CourseBean, or the cast throws ClassCastException. Any other
        // type binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0://直播
                final ZbKcBean.CourseBean zbBean = (ZbKcBean.CourseBean) item;
                helper.setText(R.id.tv_kc_name, zbBean.getName())
                        .setText(R.id.tv_kc_teacher, zbBean.getSpeak_teacher())
                        .setText(R.id.tv_bug_number, zbBean.getBuy_num() + "人报名")
                        .setText(R.id.tv_sale_price, "¥" + zbBean.getSale_price())
                        .setText(R.id.tv_price, "¥" + zbBean.getPrice());
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The listener is replaced on each bind, so a recycled row opens the course it now
                // shows; cid + "" always yields a String extra, for example 12 becomes "12".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, KcDetailNewActivity.class)
                                .putExtra("cid", zbBean.getCid() + ""));
                    }
                });
                // A null thumbnail sets zb_default directly rather than calling the loader, so a
                // recycled row does not keep the previous course's image when this course has
                // none.
                if (zbBean.getSubject_thum() != null) {
                    LoadImageUtil.loadImg(mContext, zbBean.getSubject_thum(), R.drawable.zb_default, ((ImageView) helper.getView(R.id.iv_kc_img)));
                } else {
                    helper.setImageResource(R.id.iv_kc_img, R.drawable.zb_default);
                }
                break;
            case TYPE_LEVEL_1://更多课程
                // The footer carries no data; its button opens ZbListActivity with the int extra
                // kc_type set to 3.
                helper.getView(R.id.tv_more_kc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ZbListActivity.class).putExtra("kc_type", 3));
                    }
                });

                break;
            case TYPE_LEVEL_2://录播
                final LbKcBean.CourseBean lbkcBean = (LbKcBean.CourseBean) item;
                helper.setText(R.id.tv_kc_name, lbkcBean.getName())
                        .setText(R.id.tv_kc_teacher, lbkcBean.getSpeak_teacher())
                        .setText(R.id.tv_bug_number, lbkcBean.getBuy_num() + "人报名")
                        .setText(R.id.tv_sale_price, "¥" + lbkcBean.getSale_price())
                        .setText(R.id.tv_price, "¥" + lbkcBean.getPrice());
                TextView tvPrice2 = helper.getView(R.id.tv_price);
                // As in the live case, setFlags sets the paint's flags to exactly the
                // strike-through flag, so the list price is drawn crossed out.
                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, KcDetailNewActivity.class)
                                .putExtra("cid", lbkcBean.getCid() + ""));
                    }
                });
                //课程图片
                if (lbkcBean.getSubject_thum() != null) {
                    LoadImageUtil.loadImg(mContext, lbkcBean.getSubject_thum(), R.drawable.zb_default, ((ImageView) helper.getView(R.id.iv_kc_img)));
                } else {
                    helper.setImageResource(R.id.iv_kc_img, R.drawable.zb_default);
                }
                break;
        }
    }
}
