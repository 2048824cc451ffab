// Stand-in for the NetEase RTS RTSData (not served): a session: its id, the other account and the channels.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;

import java.util.List;

public class RTSData {
    private final String sessionId;
    private final String account;
    private final List<RTSTunnelType> tunnelTypes;

    public RTSData(String sessionId, String account, List<RTSTunnelType> tunnelTypes) {
        this.sessionId = sessionId;
        this.account = account;
        this.tunnelTypes = tunnelTypes;
    }

    @Override
    public String toString() {
        return "RTSData{sessionId=" + sessionId + ", account=" + account + ", tunnels=" + tunnelTypes + "}";
    }
}
