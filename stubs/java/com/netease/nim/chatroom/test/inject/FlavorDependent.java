// Stand-in for the NetEase chat-room demo module's FlavorDependent (vendor module, not served): the build flavour's hooks.
package com.netease.nim.chatroom.test.inject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class FlavorDependent {
    private static final FlavorDependent INSTANCE = new FlavorDependent();

    public static FlavorDependent getInstance() {
        return INSTANCE;
    }

    public String getFlavorName() {
        return "education";
    }

    /** Custom attachments stay as the JSON they came in. */
    public MsgAttachmentParser getMsgAttachmentParser() {
        return new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(final String attach) {
                return new MsgAttachment() {
                    @Override
                    public String toJson(boolean send) {
                        return attach;
                    }
                };
            }
        };
    }

    /** This flavour has nothing to set up at start. */
    public void onApplicationCreate() {
    }
}
