// Stand-in for the NetEase chat-room demo module's ChatRoomActivity (vendor module, not served): the live class's room, shown as a plain page.
package com.netease.nim.chatroom.test.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ChatRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "ROOM_ID";
    public static final String EXTRA_IS_CREATOR = "IS_CREATOR";
    public static final String EXTRA_TEACHER_ID = "TEACHER_ID";
    public static final String EXTRA_COURSE_NAME = "COURSE_NAME";
    public static final String EXTRA_TEACHER_NAME = "TEACHER_NAME";

    public static void start(Context context, String roomId, boolean isCreator, String teacherId,
                             String courseName, String teacherName) {
        Intent intent = new Intent(context, ChatRoomActivity.class)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_IS_CREATOR, isCreator)
                .putExtra(EXTRA_TEACHER_ID, teacherId)
                .putExtra(EXTRA_COURSE_NAME, courseName)
                .putExtra(EXTRA_TEACHER_NAME, teacherName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page only lists the course name, teacher name and room id, one per line, and joins
        // no chat room, whereas the demo's activity enters the room by its id. The creator flag
        // and teacher id are put in the intent but not read here.
        TextView text = new TextView(this);
        Intent intent = getIntent();
        text.setText(intent.getStringExtra(EXTRA_COURSE_NAME) + "\n" + intent.getStringExtra(EXTRA_TEACHER_NAME)
                + "\n" + intent.getStringExtra(EXTRA_ROOM_ID));
        setContentView(text);
    }
}
