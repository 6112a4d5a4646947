/* Replacement for OkGo 3 (com.lzy.okgo): the answer handed to a callback, with its body (none on an error). */
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;

    public Response(T body) {
        mBody = body;
    }

    public T body() {
        return mBody;
    }
}
