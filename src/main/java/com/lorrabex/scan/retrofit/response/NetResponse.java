/*
 * BaseResponse with a typed data payload, so code, msg and data arrive in one reply.
 */
package com.lorrabex.scan.retrofit.response;

public class NetResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
