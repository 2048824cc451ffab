// Stand-in for the NetEase RTS (whiteboard) RTSManager, v1 API (not served): sessions and observers kept in memory; no network.
package com.netease.nimlib.sdk.rts;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.sdk.rts.model.RTSOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RTSManager {
    private static final RTSManager INSTANCE = new RTSManager();
    /** Open sessions by id. */
    final Map<String, RTSData> sessions = new HashMap<>();
    /**
     * These observers, and those in calleeAckObservers, are only stored: nothing in this stub
     * calls them, so no incoming session or callee answer ever arrives, unlike the real service,
     * which pushes these events.
     */
    final List<Observer<RTSData>> incomingSessionObservers = new ArrayList<>();
    /** Callee-answer observers by session id. */
    final Map<String, List<Observer<RTSCalleeAckEvent>>> calleeAckObservers = new HashMap<>();

    public static RTSManager getInstance() {
        return INSTANCE;
    }

    /** Opens a session to account and returns its id; the callback hears of it on the main thread. */
    public String start(String account, List<RTSTunnelType> tunnelTypes, RTSOptions options,
                        RTSNotifyOption notifyOption, final RTSCallback<RTSData> callback) {
        // Here start always succeeds and reaches no callee; the id is a random UUID, and onSuccess
        // is posted to the main thread.
        String sessionId = UUID.randomUUID().toString();
        final RTSData data = new RTSData(sessionId, account, tunnelTypes);
        sessions.put(sessionId, data);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
        return sessionId;
    }

    public void close(String sessionId, final RTSCallback<Void> callback) {
        final boolean open = sessions.remove(sessionId) != null;
        calleeAckObservers.remove(sessionId);
        post(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(404); // no such session
                }
            }
        });
    }

    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
        if (register) {
            incomingSessionObservers.add(observer);
        } else {
            incomingSessionObservers.remove(observer);
        }
    }

    public void observeCalleeAckNotification(String sessionId, Observer<RTSCalleeAckEvent> observer, boolean register) {
        List<Observer<RTSCalleeAckEvent>> observers = calleeAckObservers.get(sessionId);
        if (register) {
            if (observers == null) {
                observers = new ArrayList<>();
                calleeAckObservers.put(sessionId, observers);
            }
            observers.add(observer);
        } else if (observers != null) {
            observers.remove(observer);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
