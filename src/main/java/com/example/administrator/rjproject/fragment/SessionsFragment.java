/*
 * Shows the user's chat sessions from the local database, leaves out some of them, and opens the
 * chat screen for the row that is tapped. getSession reads sessions for the saved user id from
 * DBSessionDao and removes each session for which DBChatDao's query with 0 returns no rows. It
 * then builds a new adapter and row listener, and tapping a row marks that session read. It runs
 * again from initData, onResume, onHiddenChanged when the fragment is shown, and on every Event
 * posted to EventBus, which initView registers for and onDestroy releases.
 */
package com.example.administrator.rjproject.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.chat.MainActivity;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.utils.Event;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionsFragment extends BaseFragment {


    @BindView(R.id.ddjl_lv)
    ListView ltLv;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl;
    private SharedPreferencesHelper shared;
    private MyListViewAdapter myListViewAdapter;
    private String token;
    private String userId;
    /**
     * Replaced by the DAO result on each getSession call; the row listener reads it by position,
     * so it must be the same list the adapter was given.
     */
    private List<ChatRecord> userList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ddjl;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        try {
            EventBus.getDefault().register(this);  //注册event
            rl.setVisibility(View.GONE);

            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            // The user id is saved with a default of 0, so a missing id becomes the string "0",
            // which is then compared with sender ids as text.
            userId = shared.getSharedPreference("userid", 0).toString();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        userList = new ArrayList<>();
        getSession();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, not when it is hidden.
        if(hidden==false){
           userList.clear();
            getSession();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        userList = new ArrayList<>();
        getSession();
    }

    //加载会话列表，去掉查询结果为空的会话
    private void getSession() {
        //获取群id和个人id
        userList = DBSessionDao.getInstance().queryAll(userId);
        Log.e("lllll", userList.size() + "ss1");
       // This toast is checked before filtering, so a list that becomes empty only after filtering
       // shows no toast.
       if(userList.size()==0){
           Toast.makeText(MyApplication.getContextObject(), "暂无数据", Toast.LENGTH_SHORT).show();
       }

        // Records to drop are gathered first and removed afterwards, so the loop's indices stay
        // valid while it runs.
        List<ChatRecord> ls = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            // A group id of "-1" marks a one-to-one session; any other group id must parse as an
            // int, or parseInt throws.
            if (userList.get(i).getGroupid().equals("-1")) {
                //个人，查数据表
                if(DBChatDao.getInstance().queryAll0(userList.get(i).getSenderid(), userList.get(i).getAccepterid(), 0).size()==0){
                   ls.add(userList.get(i));
                }
            }else {  //群
                List<?> notLs = DBChatDao.getInstance().queryAll1(Integer.parseInt(userList.get(i).getGroupid()), 0);
                Log.e("lllll", notLs.size() + "%" +userList.get(i).getGroupid());
                if(notLs.size()==0){
                    ls.add(userList.get(i));
                }
            }

        }

        for (int i = 0; i < ls.size(); i++) {
            // remove(Object) drops the first element equal to each gathered record.
            userList.remove(ls.get(i));
        }
        Log.e("lllll",userList.size() + "ss2");

        //配置适配器
       myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "session", "session");
        ltLv.setAdapter(myListViewAdapter);
        ltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Log.e("icon111", userList.get(pos).getIconurl());
                Intent intent = new Intent(MyApplication.getContextObject(), MainActivity.class);
                if(userList.get(pos).getGroupid().equals("-1")){  //个人
                    // The chat partner is whichever of sender and accepter is not the current
                    // user: sender 5, accepter 8 and userId "5" open the chat with toid 8 and mark
                    // 8 read.
                    if((userList.get(pos).getSenderid()+"").equals(userId)){
                       intent.putExtra("toid",userList.get(pos).getAccepterid()+"");
                        DBSessionDao.getInstance().setReaded(userList.get(pos).getAccepterid()+"");
                    }else {
                        intent.putExtra("toid",userList.get(pos).getSenderid()+"");
                        DBSessionDao.getInstance().setReaded(userList.get(pos).getSenderid()+"");
                    }
                    // chatType 1 goes with toid and chatType 2 with qunid, and MainActivity
                    // receives only the extra that matches its type.
                    intent.putExtra("chatType","1");
                }else {  //群聊
                    intent.putExtra("qunid",userList.get(pos).getGroupid()+"");
                    intent.putExtra("chatType","2");
                    DBSessionDao.getInstance().setReaded1(userList.get(pos).getGroupid()+"");
                }
                intent.putExtra("nickName",userList.get(pos).getUsername());
                intent.putExtra("avatar",userList.get(pos).getIconurl());
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Whatever the event's message is, the list is cleared and reloaded; the null check on
        // userList only guards the clear.
        if (event != null) {
            Log.e("event", event.getMessage());
            // 刷新界面
            if(userList!=null){
                userList.clear();
                getSession();
            }else {
                getSession();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);  //注销event
    }
}
