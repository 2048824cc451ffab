// Stand-in for the NetEase IM SDK's InvocationFuture (not served): a request whose outcome goes to the callback set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
