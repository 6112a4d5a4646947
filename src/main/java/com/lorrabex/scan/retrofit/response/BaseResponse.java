/*
 * Common server reply with a code and a message; isSuccess is true only when the code equals 200.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public static final int SUCCESS = 200;
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
