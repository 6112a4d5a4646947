/*
 * Holds only a message string from the server.
 */
package com.lorrabex.scan.retrofit.response;

public class FaroInfoResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
