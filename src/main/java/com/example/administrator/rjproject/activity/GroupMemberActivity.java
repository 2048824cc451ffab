/*
 * Lists the members of one class group in a grid and offers to clear that group's stored chat
 * history. initData takes the group id from the launching intent and the logged-in user id from
 * shared preferences, then getFirend requests the member list. Its callback merges students and
 * teachers into userList, sorts the list and hands it to the grid adapter. Item clicks index into
 * that same userList, opening the user's own profile screen for their own entry and a user-info
 * screen for anyone else. The clear button asks for confirmation before deleting the group's
 * records from the local chat database.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyChatGridAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.chat.EaseAlertDialog;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Friend;
import com.example.administrator.rjproject.javabean.User;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GroupMemberActivity extends BaseActivity {

    /**
     * 准备群成员的集合
     */
    private ArrayList<User> userList;

    @BindView(R.id.members)
    GridView gv;
    /**
     * Group id from the "classid" intent extra; it keys both the member request and the
     * chat-history deletion.
     */
    String classid = "";
    private String userId;
    private SharedPreferencesHelper shared;
    private Call<ResponseBody> data;

    @Override
    public int intiLayout() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData() {
        classid = getIntent().getStringExtra("classid");

        shared = new SharedPreferencesHelper(this, "user");
        // Read with 0 as the default and turned into a string so it can be compared with the
        // members' string ids.
        userId = shared.getSharedPreference("userid", 0).toString();
        getFirend();


    }

    @Override
    public void setListener() {
        /**
         * 点击清除聊天记录
         */
        findViewById(R.id.chat_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyHistory2();

            }
        });

        /*
         * 监听item中的各个点击事件
         */
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes userList directly, which holds because the adapter was built
                // from this same list after sorting.
                if (userId.equals(userList.get(position).getHxId())) {
                    startActivity(new Intent(GroupMemberActivity.this, GRZLActivity.class));
                } else {
                    Intent intent = new Intent(GroupMemberActivity.this, UserInfoActivity.class);
                    intent.putExtra("userid", userList.get(position).getHxId());
                    startActivity(intent);
                }


            }
        });


    }


    @OnClick(R.id.back_chat)
    public void onViewClicked() {
        finish();
    }

    public void getFirend() {
        // Recreated on each call; on the first call the grid has no adapter until the response
        // arrives, so no item click can reach the empty list.
        userList = new ArrayList<>();

        data = RetrofitBean.getApi2().getFriends(classid);

        SimpleCallBack callBack = new SimpleCallBack("群成员列表") {

            @Override
            protected void showData(int statusCode, String result) {
                super.showData(statusCode, result);
                try {
                    Gson gson = new Gson();
                    Friend friend = gson.fromJson(result, Friend.class);

                    // Students from getUser are appended first, then teachers from getTescher;
                    // each numeric id becomes a string by concatenation with "".
                    for (int i = 0; i < friend.getResult().getUser().size(); i++) {
                        User user = new User(friend.getResult().getUser().get(i).getUser_nicename(), friend.getResult().getUser().get(i).getId() + "", friend.getResult().getUser().get(i).getAvatar());
                        userList.add(user);
                    }
                    for (int i = 0; i < friend.getResult().getTescher().size(); i++) {
                        User user = new User(friend.getResult().getTescher().get(i).getUser_nicename(), friend.getResult().getTescher().get(i).getId() + "", friend.getResult().getTescher().get(i).getAvatar());
                        userList.add(user);
                    }

                    // Sorts by User's own ordering, which fixes both the grid order and what item
                    // positions refer to.
                    Collections.sort(userList);

                    MyChatGridAdapter adapter = new MyChatGridAdapter(GroupMemberActivity.this, userList);
                    gv.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
        // enqueue runs the request asynchronously, and the grid is filled later inside showData.
        data.enqueue(callBack);


    }


    /**
     * 清空群所有聊天记录
     */
    protected void emptyHistory2() {
        String st = "是否清空所有聊天记录\n不可恢复";
        new EaseAlertDialog(GroupMemberActivity.this, null, st, null,
                new EaseAlertDialog.AlertDialogUser() {

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        // Only a confirmed dialog deletes anything; declining leaves the history
                        // as it is.
                        if (confirmed) {
                            Toast.makeText(MyApplication.getContextObject(), "消息清空中，请稍等。。。", Toast.LENGTH_SHORT).show();
                            try {
                                // Deletes the records stored under this group id; the log line
                                // then reports how many records remain across all groups.
                                DBChatDao.getInstance().clearByQunId(classid);
                                Log.e("聊天记录总数", DBChatDao.getInstance().queryAll().size() + "#");
                                Toast.makeText(MyApplication.getContextObject(), "消息清空成功", Toast.LENGTH_SHORT).show();


                            } catch (Exception e) {
                                // Any exception from the deletion or the count query shows this
                                // failure toast instead of the success one.
                                Toast.makeText(MyApplication.getContextObject(), "消息清空失败", Toast.LENGTH_SHORT).show();


                            }

                        }
                    }
                }, true).show();
    }


}
