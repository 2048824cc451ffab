package valmelio.net.chatroom.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;

import com.valmelio.net.library.util.LogUtils;

/**
 * Call set-up done once at start: incoming whiteboard sessions are observed. The app has no
 * callee screen, so, as in StartChatP2P, an incoming session is only logged.
 */
public class RTSHelper {

    public static void init() {
        RTSManager.getInstance().observeIncomingSession(new Observer<RTSData>() {
            @Override
            public void onEvent(RTSData rtsData) {
                LogUtils.e("收到白板会话:" + rtsData);
            }
        }, true);
    }
}
