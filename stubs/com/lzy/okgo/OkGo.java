// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): POST requests over okhttp3, callbacks on the main thread, cancel by tag.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * One shared client with 60-second timeouts sends each request. The answer is converted on the
 * OkHttp thread, and 404 or any 5xx becomes an error. The main thread then drops the call from the
 * pending set and reports success or error followed by onFinish, skipping all of this for
 * cancelled calls.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls whose result has not been delivered yet. */
    private final Set<Call> calls = new HashSet<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public synchronized void cancelTag(Object tag) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public synchronized void cancelAll() {
        for (Call call : calls) call.cancel();
    }

    /** Sends the request; converts the answer on the OkHttp thread, then calls back on the main thread unless cancelled. */
    public <T> void enqueue(okhttp3.Request request, final AbsCallback<T> callback) {
        final Call call = client.newCall(request);
        synchronized (this) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, null, -1, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                T body = null;
                Throwable error = null;
                try {
                    if (raw.code() == 404 || raw.code() >= 500) throw new IOException("HTTP " + raw.code());
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    error = t;
                } finally {
                    raw.close();
                }
                deliver(call, callback, body, raw.code(), error);
            }
        });
    }

    private <T> void deliver(final Call call, final AbsCallback<T> callback, final T body, final int code, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (OkGo.this) {
                    calls.remove(call);
                }
                if (call.isCanceled()) return;
                Response<T> response = new Response<>(body, code, error);
                if (error == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
