/*
 * Shows the chat room screen; on creation the activity only inflates activity_chat_room as its
 * content view and does no further setup.
 */
package valmelio.net.chatroom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ChatRoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

    }
}
