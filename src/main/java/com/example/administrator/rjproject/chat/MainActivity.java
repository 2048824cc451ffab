/*
 * initData takes the peer or class from the intent and the user's id, name and avatar from the
 * "user" store. It then loads the first page and subscribes to Event. Every change ends in load(),
 * which rebuilds mList from the database and refreshes ChatLVAdapter; a change is a sent line, an
 * uploaded image, an Event or a scroll to the top. pages is shared by load and the scroll
 * listener. imgUrl is set in onActivityResult and read by upHandler when the upload reports back.
 */
package com.example.administrator.rjproject.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GroupMemberActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.chat.adapter.ChatLVAdapter;
import com.example.administrator.rjproject.chat.bean.ChatInfo;
import com.example.administrator.rjproject.chat.util.Config;
import com.example.administrator.rjproject.chat.util.OssService;
import com.example.administrator.rjproject.chat.view.MyEditText;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.utils.Event;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One-to-one (chatType "1", peer toid) or class group (chatType "2", qunid) chat. Shows the stored
 * records; NewMainActivity's receiver stores incoming ones and posts an Event, on which the list
 * reloads. Sent messages go out through the push client and are stored here. Images are put to
 * OSS and sent as "imgurl" + their URL with ':' written as '@'. Scrolling to the top shows ten
 * older records more.
 */
public class MainActivity extends BaseActivity {

    private TextView chatTitle, chatMember;
    private ListView chatLv;
    private MyEditText chatEd;
    /**
     * chatType picks one-to-one ("1") or group ("2"). toid is used only for one-to-one and qunid
     * only for group. nickName and avatar belong to the peer; they serve as the title and as the
     * icon of every one-to-one row.
     */
    private String chatType, toid, qunid, nickName, avatar;
    /**
     * Read from the "user" store; userId becomes "0" when no id is stored.
     */
    private String userId, myName, myAvatar;
    private List<ChatInfo> mList = new ArrayList<>();
    private ChatLVAdapter adapter;
    private static final int PICK_IMAGE = 1;
    /**
     * Together with the object key it forms the image URL sent to the chat, so it names the same
     * bucket and endpoint given to Config.initOSS.
     */
    private static final String OSS_HOST = "sample-bucket.oss-cn-qingdao.aliyuncs.com";
    /** Pages of ten records shown. */
    private int pages = 1;
    private OssService ossService;
    /**
     * URL of the image being uploaded, set before the upload starts.
     */
    private String imgUrl;
    /**
     * Built as a field on the main thread, so handleMessage runs there and may show toasts and
     * touch the list. Every result other than UPLOAD_SUCCESS counts as a failure.
     */
    private Handler upHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == OssService.UPLOAD_SUCCESS) {
                send("imgurl" + imgUrl.replace(":", "@"));
            } else {
                Toast.makeText(MyApplication.getContextObject(), "图片发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_chat_main;
    }

    @Override
    public void initData() {
        chatTitle = findViewById(R.id.chat_title);
        chatMember = findViewById(R.id.chat_member);
        chatLv = findViewById(R.id.chat_lv);
        chatEd = findViewById(R.id.chat_ed);
        Intent intent = getIntent();
        chatType = intent.getStringExtra("chatType");
        toid = intent.getStringExtra("toid");
        qunid = intent.getStringExtra("qunid");
        nickName = intent.getStringExtra("nickName");
        avatar = intent.getStringExtra("avatar");
        SharedPreferencesHelper shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        userId = shared.getSharedPreference("userid", 0).toString();
        myName = shared.getSharedPreference("name", "").toString();
        myAvatar = shared.getSharedPreference("avatar", "").toString();
        if (isGroup()) {
            chatTitle.setText("班级群聊");
            chatMember.setVisibility(View.VISIBLE);
        } else {
            chatTitle.setText(nickName);
        }
        adapter = new ChatLVAdapter(this, mList);
        chatLv.setAdapter(adapter);
        ossService = Config.initOSS(this, "oss-cn-qingdao.aliyuncs.com", "sample-bucket");
        load();
        // Registered after the first load, so each later Event reloads the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.back).setOnClickListener(l);
        chatMember.setOnClickListener(l);
        findViewById(R.id.chat_send).setOnClickListener(l);
        findViewById(R.id.chat_image).setOnClickListener(l);
        chatLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // at the top with every page full: the next page of older records
                if (state == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && mList.size() == pages * 10) {
                    pages++;
                    int before = mList.size();
                    load();
                    // Keeps the row that was on top in place. With 10 rows shown and 10 older ones
                    // loaded, before is 10 and the list has 20, so selection 10 is that same row.
                    chatLv.setSelection(mList.size() - before);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    private boolean isGroup() {
        return "2".equals(chatType);
    }

    /**
     * Reads the newest pages of this chat's records (ten a page, newest first) and shows them
     * oldest first.
     */
    private void load() {
        List<ChatRecord> records = new ArrayList<>();
        try {
            // Stops at a short page, since no older records follow it. With pages 3 and page 1
            // returning 6 rows, 16 records are read and page 2 is skipped.
            for (int page = 0; page < pages; page++) {
                List<ChatRecord> part = isGroup()
                        ? DBChatDao.getInstance().queryAll1(Integer.parseInt(qunid), page)
                        : DBChatDao.getInstance().queryAll0(Integer.parseInt(userId), Integer.parseInt(toid), page);
                records.addAll(part);
                if (part.size() < 10) break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reversing puts the newest record last, where the final setSelection scrolls.
        Collections.reverse(records);
        mList.clear();
        for (ChatRecord r : records) {
            ChatInfo info = new ChatInfo();
            // 1 marks this user's own records, compared as text with userId; any other sender gets
            // 0.
            info.fromOrTo = (r.getSenderid() + "").equals(userId) ? 1 : 0;
            info.content = r.getMsg();
            info.time = r.getCreatetime();
            // Group rows carry each sender's icon, while one-to-one rows are all given the peer
            // avatar from the intent.
            info.iconFromUrl = isGroup() ? r.getIconurl() : avatar;
            // split keeps the part before the first '&', which is the nick of a stored
            // "nick&class" name.
            info.name = isGroup() ? r.getUsername().split("&")[0] : r.getUsername();
            info.type = isGroup() ? "2" : "1";
            info.userid = r.getSenderid() + "";
            mList.add(info);
        }
        adapter.notifyDataSetChanged();
        chatLv.setSelection(mList.size() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        load();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chat_member:
                Intent intent = new Intent(this, GroupMemberActivity.class);
                intent.putExtra("classid", qunid);
                startActivity(intent);
                break;
            case R.id.chat_send:
                // The box is cleared only when send returns true, so rejected text stays for
                // another try.
                if (send(chatEd.getText().toString())) chatEd.setText("");
                break;
            case R.id.chat_image:
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
                break;
        }
    }

    /** A picked image is copied, put to OSS under chat/, and sent when the upload succeeds. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result without a URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try {
            // The same cache file is overwritten on each pick.
            File file = new File(getCacheDir(), "chat_img.jpg");
            copy(data.getData(), file);
            // userId and the current millis form the key, e.g. id 42 and time 1234 give
            // chat/421234.jpg.
            String key = "chat/" + userId + System.currentTimeMillis() + ".jpg";
            imgUrl = "http://" + OSS_HOST + "/" + key;
            ossService.asyncPutImage(key, file.getPath(), upHandler);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MyApplication.getContextObject(), "图片发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void copy(Uri uri, File to) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each chunk is up
                // to 8192 bytes.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Sends one line in the push format {time, msg, from_id, to_id, qun_id (-1 = one-to-one),
     * name, icon} and stores it as this user's record; false if nothing was sent.
     */
    private boolean send(String msg) {
        // Whitespace-only text is rejected before anything is built or sent.
        if (TextUtils.isEmpty(msg.trim())) return false;
        // The same formatted time goes into both the pushed line and the stored record.
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒").format(new Date());
        String qun = isGroup() ? qunid : "-1";
        try {
            JSONObject o = new JSONObject();
            o.put("time", time);
            o.put("msg", msg);
            o.put("from_id", userId);
            o.put("to_id", isGroup() ? "" : toid);
            o.put("qun_id", qun);
            // A group line names its sender and the class as "nick&class", as the session row splits it.
            o.put("name", isGroup() ? myName + "&" + new SharedPreferencesHelper(MyApplication.getContextObject(), "class_info").getSharedPreference(qunid, "") : myName);
            o.put("icon", myAvatar);
            // pushClient is null before LoadService sets it and after exit() clears it. In both
            // cases, and when the send is refused, nothing is stored and false is returned.
            if (MyApplication.pushClient == null || !MyApplication.pushClient.send(o.toString())) {
                Toast.makeText(MyApplication.getContextObject(), "发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                return false;
            }
            int me = Integer.parseInt(userId);
            // Group records are kept as from me to me, as the receiver keeps the echo.
            int to = isGroup() ? me : Integer.parseInt(toid);
            DBChatDao.getInstance().insert(new ChatRecord(me, to, msg, time, qun, myAvatar, myName));
            if (!isGroup()) {
                // The receiver skips one's own echo, so the session row is kept here, as the peer.
                DBSessionDao.getInstance().saveSession(me, to, new ChatRecord(me, to, msg, time, qun, avatar, nickName, "1"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloading shows the stored line at the bottom.
        load();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, since registration happens only at the end of initData.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
