// Stand-in for the NetEase RTS RTSEventType (not served): the callee's answers.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT
}
