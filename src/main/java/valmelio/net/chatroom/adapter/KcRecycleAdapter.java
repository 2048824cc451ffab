/*
 * Shows a list of KcLbBean.ResultBean rows in a RecyclerView, each filled from the kclb_item
 * layout with the course name, start time and live status. The adapter keeps the list it was given
 * and reads it on each call, so getItemCount and binding follow that list's current contents. Taps
 * are handled in the view holder, which shows a toast and then, if a listener was set through
 * setOnItemClickListener, passes on the tapped view and its bean.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KcLbBean;

public class KcRecycleAdapter extends RecyclerView.Adapter<KcRecycleAdapter.myViewHodler> {
    private Context context;
    private ArrayList<KcLbBean.ResultBean> kclbList;


    public KcRecycleAdapter(Context context, ArrayList<KcLbBean.ResultBean> kclbList) {
        this.context = context;
        this.kclbList = kclbList;
    }

    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.kclb_item, null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(myViewHodler hodler, int position) {
        // position comes from the RecyclerView and indexes kclbList directly, so the list must not
        // shrink without the adapter being notified.
        KcLbBean.ResultBean listBean = kclbList.get(position);
        ///设置item的内容
        hodler.mItemKcName.setText(listBean.getName());
        hodler.mItemKcTime.setText(listBean.getClasstimeBegin());
        hodler.mItemKcStatus.setText(listBean.getLiveStatus());
    }

    @Override
    public int getItemCount() {
        return kclbList.size();
    }


    /**
     * ViewHolder
     */
    class myViewHodler extends RecyclerView.ViewHolder {

        private TextView mItemKcName;
        private TextView mItemKcTime;
        private TextView mItemKcStatus;

        public myViewHodler(View itemView) {
            super(itemView);
            mItemKcName = (TextView) itemView.findViewById(R.id.zi_kc_name);
            mItemKcTime = (TextView) itemView.findViewById(R.id.zi_kc_time);
            mItemKcStatus = (TextView) itemView.findViewById(R.id.zi_kc_livestatus);
            // The listener is set once per holder, but it reads getLayoutPosition at tap time, so
            // a recycled holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "点击了xxx",Toast.LENGTH_SHORT).show();
                    if (onItemClickListener != null){
                        int layoutPosition = getLayoutPosition();
                        onItemClickListener.OnItemClick(v,kclbList.get(layoutPosition));

                    }
                }
            });
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; the holder checks for null on every tap
     * before using it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, KcLbBean.ResultBean listBean);
    }

}
