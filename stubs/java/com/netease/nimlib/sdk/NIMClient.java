// Stand-in for the NetEase IM SDK's NIMClient (not served): hands out in-memory services; nothing touches the network.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    /** The parsers for custom attachments, in the order registered. */
    static final List<MsgAttachmentParser> ATTACHMENT_PARSERS = new ArrayList<>();

    static {
        SERVICES.put(AuthService.class, new AuthService() {
            @Override
            public AbortableFuture<LoginInfo> login(final LoginInfo info) {
                final Future<LoginInfo> future = new Future<>();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (future.callback == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                            future.callback.onFailed(302); // 302: account or token refused
                        } else {
                            future.callback.onSuccess(info);
                        }
                    }
                });
                return future;
            }
        });
        SERVICES.put(MsgService.class, new MsgService() {
            @Override
            public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
                ATTACHMENT_PARSERS.add(parser);
            }
        });
    }

    /** The options concern the real service's notifications and storage; a non-null info signs in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no stand-in service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    /** Delivers to the callback set right after the request; the results are posted to the main thread. */
    private static class Future<T> implements AbortableFuture<T> {
        RequestCallback<T> callback;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }
    }
}
