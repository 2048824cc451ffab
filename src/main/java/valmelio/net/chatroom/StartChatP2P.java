/*
 * Logs a user into the NIM SDK and, once login succeeds, stores the account in DemoCache and
 * starts listening for incoming real-time sessions. doLogin builds a LoginInfo from the name and
 * token and hands an asynchronous callback to AuthService. Only onSuccess goes on to
 * registerRTSIncomingObserver, so the observer is attached after a successful login, not when
 * doLogin is called. Every registration uses the one static incomingSessionObserver, which only
 * logs each incoming RTSData.
 */
package valmelio.net.chatroom;

import android.content.Context;
import android.util.Log;

import com.netease.nim.chatroom.test.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;

import com.valmelio.net.library.util.LogUtils;

public class StartChatP2P {

    private static final String TAG = "StartChatP2P";

    /**
     * Static, so this observer lives for the whole process and is shared by every login; it logs
     * each incoming session and does nothing else with rtsData.
     */
    private static final Observer<RTSData> incomingSessionObserver = new Observer<RTSData>() {
        @Override
        public void onEvent(RTSData rtsData) {
            Log.e(TAG, "onEvent:监听到白板数据来了 ");
        }
    };

    public static void doLogin(Context context, final String userName, String token) {
        LoginInfo info = new LoginInfo(userName, token);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.e(param.toString() + "success");
                        // The account is stored before the observer is registered, so DemoCache
                        // already holds it by the time incoming sessions can arrive.
                        DemoCache.setAccount(userName);
                        StartChatP2P.registerRTSIncomingObserver(true);


                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 302 || code == 404) {
                            LogUtils.e("onFailed: " + code);
                        } else {
                            LogUtils.e("onFailed: " + code);
                        }
                        LogUtils.e("onFailed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.e("onException: " + exception.toString());
                    }
                };

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * register is passed straight through: true adds the observer, false removes it. Each call
     * passes the same Observer instance.
     */
    public static void registerRTSIncomingObserver(boolean register) {
        Log.e(TAG, "registerRTSIncomingObserver: 注册白板监听");
        RTSManager.getInstance().observeIncomingSession(incomingSessionObserver, register);
    }

}
