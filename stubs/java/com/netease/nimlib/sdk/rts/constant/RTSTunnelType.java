// Stand-in for the NetEase RTS RTSTunnelType (not served): the channels of a session.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    AUDIO, DATA
}
