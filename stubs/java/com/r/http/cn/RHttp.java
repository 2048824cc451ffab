// Stand-in for RHttp: builds a GET/POST request, runs it over OkHttp 3, reports on the main thread, cancels on DESTROY.
package com.r.http.cn;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RHttp {
    /** onError code when no HTTP answer came (IO failure). */
    public static final int CODE_NETWORK = -1;
    /** onError code when onConvert failed on the body. */
    public static final int CODE_CONVERT = -2;
    private static final String TAG = "RHttp";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Builder mBuilder;

    private RHttp(Builder builder) {
        mBuilder = builder;
    }

    @SuppressWarnings("unchecked")
    public void request(final HttpCallback callback) {
        final Configure configure = Configure.get();
        String api = mBuilder.apiUrl == null ? "" : mBuilder.apiUrl;
        String url = api.startsWith("http://") || api.startsWith("https://") ? api
                : (mBuilder.baseUrl != null ? mBuilder.baseUrl : configure.baseUrl) + api;
        Request.Builder request = new Request.Builder();
        if (mBuilder.post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : mBuilder.parameters.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : mBuilder.parameters.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(query.build());
        }
        for (Map.Entry<String, Object> e : mBuilder.headers.entrySet()) {
            request.header(e.getKey(), String.valueOf(e.getValue()));
        }
        if (configure.showLog) {
            Log.d(TAG, (mBuilder.post ? "POST " : "GET ") + url + " " + mBuilder.parameters);
        }
        final Call call = configure.client().newCall(request.build());
        final Disposable lifecycle = mBuilder.lifecycle == null ? null
                : mBuilder.lifecycle.lifecycle().subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) {
                        if (event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY) {
                            call.cancel();
                        }
                    }
                });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(CODE_NETWORK, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (configure.showLog) {
                        Log.d(TAG, response.code() + " " + body);
                    }
                    deliver(response.code(), response.message(), response.isSuccessful() ? body : null);
                } catch (IOException e) {
                    deliver(CODE_NETWORK, e.getMessage(), null);
                } finally {
                    response.close();
                }
            }

            /** On the main thread: onCancel if cancelled meanwhile, else onError or onConvert/onSuccess. */
            private void deliver(final int code, final String message, final String body) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lifecycle != null) {
                            lifecycle.dispose();
                        }
                        if (call.isCanceled()) {
                            callback.onCancel();
                            return;
                        }
                        if (body == null) {
                            callback.onError(code, message);
                            return;
                        }
                        Object result;
                        try {
                            result = callback.onConvert(body);
                        } catch (RuntimeException e) {
                            callback.onError(CODE_CONVERT, e.toString());
                            return;
                        }
                        if (callback.isBusinessOk()) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    public static final class Builder {
        private boolean post = true;
        private String baseUrl;
        private String apiUrl;
        private final TreeMap<String, Object> parameters = new TreeMap<>();
        private final TreeMap<String, Object> headers = new TreeMap<>();
        private LifecycleProvider lifecycle;

        public Builder post() {
            post = true;
            return this;
        }

        public Builder get() {
            post = false;
            return this;
        }

        /** Overrides Configure's base URL for this request. */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Relative to the base URL, or a whole http(s) URL used as it is. */
        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder addParameter(Map<String, ?> parameter) {
            parameters.putAll(parameter);
            return this;
        }

        public Builder addHeader(Map<String, ?> header) {
            headers.putAll(header);
            return this;
        }

        /** The request is cancelled (onCancel) when this provider reports DESTROY. */
        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public RHttp build() {
            return new RHttp(this);
        }
    }

    public static final class Configure {
        private static final Configure INSTANCE = new Configure();
        private String baseUrl = "";
        private long timeout = 60;
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        private boolean showLog;
        private OkHttpClient client;

        public static Configure get() {
            return INSTANCE;
        }

        public Configure baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Configure timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Configure timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Configure showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /** Builds the client with the timeouts set above. */
        public void init(Application application) {
            client = new OkHttpClient.Builder().connectTimeout(timeout, timeUnit)
                    .readTimeout(timeout, timeUnit).writeTimeout(timeout, timeUnit).build();
        }

        synchronized OkHttpClient client() {
            if (client == null) {
                init(null);
            }
            return client;
        }
    }
}
