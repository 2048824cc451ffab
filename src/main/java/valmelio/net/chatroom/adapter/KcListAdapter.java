package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KcLbBean;
import valmelio.net.chatroom.ui.activity.PlaybackActivity;

public class KcListAdapter extends BaseQuickAdapter<KcLbBean.ResultBean, BaseViewHolder> {
    private Context mContext;

    public KcListAdapter(int layoutResId, @Nullable List<KcLbBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final KcLbBean.ResultBean item) {
        helper.setText(R.id.zi_kc_name, "课程名称：" + item.getName());
        helper.setText(R.id.zi_kc_time, "上课时间：" + item.getClasstimeBegin());
        helper.setText(R.id.zi_kc_livestatus, "直播状态:" + item.getLiveStatus());
        // The listener is replaced on every bind, so a recycled row always opens the replay of the
        // item it now shows, sent as the "url" extra that PlaybackActivity plays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PlaybackActivity.class)
                        .putExtra("url", item.getCourseUrl()));
            }
        });
    }
}
