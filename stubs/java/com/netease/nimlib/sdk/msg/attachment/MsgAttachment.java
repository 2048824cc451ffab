// Stand-in for the NetEase IM SDK's MsgAttachment (not served): a message's attachment, as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
