// Stand-in for the NetEase RTS RTSNotifyOption (not served): the push text and extra sent with a call.
package com.netease.nimlib.sdk.rts.model;

public class RTSNotifyOption {
    public String apnsContent;
    public String extendMessage;
}
