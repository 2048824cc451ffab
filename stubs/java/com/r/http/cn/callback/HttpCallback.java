// Stand-in for RHttp's HttpCallback: what a request reports to, always on the main thread.
package com.r.http.cn.callback;

public abstract class HttpCallback<T> {
    /** Turns the response body into the result handed to onSuccess. */
    public abstract T onConvert(String data);

    public abstract void onSuccess(T value);

    /** code: the HTTP status, or RHttp.CODE_NETWORK / RHttp.CODE_CONVERT. */
    public abstract void onError(int code, String desc);

    public abstract void onCancel();

    /** Read after onConvert: false keeps onSuccess from being called. */
    public boolean isBusinessOk() {
        return true;
    }
}
