package com.lorrabex.scan.retrofit.response;

/** The point-cloud server's answer. */
public class FaroInfoResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
