/*
 * Lists the members of the user's class, merged from three groups in the class-friends response
 * and sorted, and opens a chat on tap. initView reads the class and user ids from preferences, and
 * initData makes the first fetch. Each later time the fragment is shown again, onHiddenChanged
 * empties the list and fetches again with a freshly read class id. The response callback rebuilds
 * userList, installs a new adapter, hides the loading overlay and attaches the click and side-bar
 * handlers. Those handlers read userList at the moment they fire.
 */
package com.example.administrator.rjproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.chat.MainActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Friend;
import com.example.administrator.rjproject.javabean.User;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SideBar;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FriendsFragment extends BaseFragment {

    @BindView(R.id.qun_name)
    LinearLayout qun;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.lt_lv)
    ListView ltLv;
    @BindView(R.id.tv_qun_name)
    TextView qunname;
    @BindView(R.id.onload_relative)
    RelativeLayout onload;
    private Call<ResponseBody> data;
    private ArrayList<User> userList;
    private String userId;
    private MyListViewAdapter myListViewAdapter;
    private SharedPreferencesHelper shared;

    private String classid;
    /**
     * True until initData's fetch has started; it keeps onHiddenChanged from starting a second
     * fetch before then.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initData() {
        // getFirend uses classid, so initView must have run before this.
        userList = new ArrayList<>();
        getFirend();
        isFirst = false;
    }

    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            classid = shared.getSharedPreference("classid", 0).toString();
            userId = shared.getSharedPreference("userid", 0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment shown again after the first load refetches; hiding it does nothing.
        if (!hidden && !isFirst) {
            userList.clear();
            // An adapter over the emptied list is installed at once, so old members disappear
            // while the new request is pending.
            myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "txl", "lt");
            ltLv.setAdapter(myListViewAdapter);
            // The class id is read again from preferences rather than reusing the value from
            // initView.
            classid = shared.getSharedPreference("classid", 0).toString();
            getFirend();
            isFirst = false;

        }
    }

    /**
     * Called after every successful response, so the handlers are set again each time; each set
     * call replaces the view's previous click listener rather than adding another.
     */
    protected void setListener1() {
        qun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getContextObject(), MainActivity.class);
                intent.putExtra("chatType", "2");
                intent.putExtra("qunid", classid);
                startActivity(intent);
            }
        });

        ltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // userId is compared with the tapped member's getHxId, both as strings, to block a
                // chat with oneself.
                if (userId.equals(userList.get(position).getHxId())) {
                    Toast.makeText(MyApplication.getContextObject(), "不可以给自己发消息哦", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes chatType "1" with the member's id, avatar and name, whereas the
                    // header click passes "2" with the class id.
                    Intent intent = new Intent(MyApplication.getContextObject(), MainActivity.class);
                    intent.putExtra("chatType", "1");
                    intent.putExtra("user_id", userList.get(position).getHxId());
                    intent.putExtra("avatar", userList.get(position).getAvatar());
                    intent.putExtra("toid", userList.get(position).getHxId());
                    intent.putExtra("nickName", userList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }

    public void getFirend() {
        // userList is replaced with a new empty list at once, but the adapter is only swapped when
        // the response arrives.
        userList = new ArrayList<>();
        data = RetrofitBean.getApi2().getFriends(classid);
        SimpleCallBack simpleCallBack = new SimpleCallBack("好友列表") {
            @Override
            protected void showData(int from, String message) {
                super.showData(from, message);

                try {
                    Friend friend = new Gson().fromJson(message, Friend.class);
                    qunname.setText("" + friend.getResult().getClassX());
                    userList = new ArrayList<>();
                    // The user, tescher and parents lists are appended in that order, each entry
                    // as a User built from nickname, id as a string and avatar; a null group makes
                    // the whole update stop in the catch below.
                    for (int i = 0; i < friend.getResult().getUser().size(); i++) {
                        User user = new User(friend.getResult().getUser().get(i).getUser_nicename(), friend.getResult().getUser().get(i).getId() + "", friend.getResult().getUser().get(i).getAvatar());
                        userList.add(user);
                    }

                    for (int i = 0; i < friend.getResult().getTescher().size(); i++) {
                        User user = new User(friend.getResult().getTescher().get(i).getUser_nicename(), friend.getResult().getTescher().get(i).getId() + "", friend.getResult().getTescher().get(i).getAvatar());
                        userList.add(user);
                    }

                    for (int i = 0; i < friend.getResult().getParents().size(); i++) {
                        User user = new User(friend.getResult().getParents().get(i).getUser_nicename(), friend.getResult().getParents().get(i).getId() + "", friend.getResult().getParents().get(i).getAvatar());
                        userList.add(user);
                    }
                    // Sorting happens before the adapter and the side bar see the list, so both
                    // use the sorted positions.
                    Collections.sort(userList);
                    myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "txl", "lt");
                    ltLv.setAdapter(myListViewAdapter);
                    // The loading overlay is hidden only after the adapter is set; a failure above
                    // leaves it visible.
                    onload.setVisibility(View.GONE);
                    //设置listener
                    setListener1();
                    sideBar.setVisibility(View.VISIBLE);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                        @Override
                        public void onSelectStr(int index, String selectStr) {

                            // Scans from the top for the first member whose first letter matches,
                            // ignoring case; for example, with [Ann, Bob, Ben], selecting "b"
                            // scrolls to index 1, and a letter with no match leaves the list where
                            // it is.
                            for (int i = 0; i < userList.size(); i++) {
                                if (selectStr.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                                    ltLv.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any error while reading the response is only printed, and the previous
                    // adapter stays in place.
                    e.printStackTrace();
                }
            }
        };
        data.enqueue(simpleCallBack);
    }
}
