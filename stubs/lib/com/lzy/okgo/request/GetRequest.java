/* Replacement for OkGo 3 (com.lzy.okgo): a GET request whose answer reaches the callback on the main thread, none after a cancel. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final HttpUrl.Builder mUrl;
    private Object mTag;

    public GetRequest(String url) {
        mUrl = HttpUrl.get(url).newBuilder();
    }

    public GetRequest<T> params(String name, String value) {
        mUrl.addQueryParameter(name, value);
        return this;
    }

    public GetRequest<T> tag(Object tag) {
        mTag = tag;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        Request request = new Request.Builder().url(mUrl.build()).tag(mTag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    // Errors reach onError with only a null body, while OkGo's Response also
                    // carries the Throwable and the raw response.
                    MAIN.post(() -> callback.onError(new Response<>(null)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    MAIN.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    MAIN.post(() -> callback.onError(new Response<>(null)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
