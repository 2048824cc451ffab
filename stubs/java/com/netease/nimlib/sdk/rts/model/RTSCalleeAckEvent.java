// Stand-in for the NetEase RTS RTSCalleeAckEvent (not served): the callee's answer to a session.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSCalleeAckEvent {
    private final RTSEventType event;
    private final boolean tunReady;

    public RTSCalleeAckEvent(RTSEventType event, boolean tunReady) {
        this.event = event;
        this.tunReady = tunReady;
    }

    public RTSEventType getEvent() {
        return event;
    }

    /** Whether the session's channels opened. */
    public boolean isTunReady() {
        return tunReady;
    }
}
