// Stand-in for the NetEase IM SDK's AbortableFuture (not served).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
