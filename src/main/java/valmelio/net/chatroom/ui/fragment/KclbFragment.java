/*
 * Lists four identical course rows built from three strings passed as arguments. onCreateView
 * inflates the layout itself, then builds the RecyclerView through initRecyclerView and fills
 * kclbList through initData. initView repeats the same RecyclerView setup with a different toast
 * text. A row click only shows a toast.
 */
package valmelio.net.chatroom.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valmelio.net.library.base.BaseFragment;

import java.util.ArrayList;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.KcRecycleAdapter;
import valmelio.net.chatroom.bean.KcLbBean;

public class KclbFragment extends BaseFragment {
    public RecyclerView mKcRecyclerView;
    private KcRecycleAdapter mKcRecyclerAdapter;
    /**
     * Row data given to the adapter. initData clears and refills it.
     */
    private ArrayList<KcLbBean.ResultBean> kclbList = new ArrayList<>();
    /**
     * Root view inflated in onCreateView. initRecyclerView looks up the list inside it, so it must
     * be set first.
     */
    private View view;

    /**
     * param1 to param3 become the course name, start time and live status of every row.
     */
    public static KclbFragment newInstance(String param1, String param2, String param3) {
        KclbFragment fragment = new KclbFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation comes first because initRecyclerView reads view. initData runs after the
        // adapter has been given the list.
        view = inflater.inflate(R.layout.fragment_kclb, container, false);
        initRecyclerView();
        initData();
        return view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kclb;
    }

    @Override
    protected void initView(View view) {
        // Same setup as initRecyclerView, but its click toast uses a different text.
        mKcRecyclerView = (RecyclerView) view.findViewById(R.id.iv_kclb);
        mKcRecyclerAdapter = new KcRecycleAdapter(getActivity(), kclbList);
        mKcRecyclerView.setAdapter(mKcRecyclerAdapter);
        mKcRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mKcRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // 监听recycle条目点击事件
        mKcRecyclerAdapter.setOnItemClickListener(new KcRecycleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, KcLbBean.ResultBean resultBean) {
                Toast.makeText(getActivity(), "我是你哥哥", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {

        // Adds four identical rows (name, start time, live status) from param1 to param3. Each
        // call replaces any rows from an earlier call.
        kclbList.clear();
        for (int i = 0; i < 4; i++) {
            KcLbBean.ResultBean resultBean = new KcLbBean.ResultBean();
            resultBean.setName("课程名称：" + getArguments().getString("param1"));
            resultBean.setClasstimeBegin("上课时间："+getArguments().getString("param2"));
            // The status text is padded with a long run of spaces before its label.
            resultBean.setLiveStatus("                                                                直播状态："+getArguments().getString("param3"));
            kclbList.add(resultBean);
        }
    }



    /**
     * Builds a vertical list with dividers on the view from onCreateView, backed by kclbList. Its
     * click listener shows a toast for any row.
     */
    public void initRecyclerView() {
        mKcRecyclerView = (RecyclerView) view.findViewById(R.id.iv_kclb);
        mKcRecyclerAdapter = new KcRecycleAdapter(getActivity(), kclbList);
        mKcRecyclerView.setAdapter(mKcRecyclerAdapter);
        mKcRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mKcRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // 监听recycle条目点击事件
        mKcRecyclerAdapter.setOnItemClickListener(new KcRecycleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, KcLbBean.ResultBean resultBean) {
                Toast.makeText(getActivity(), "我是你爹", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
