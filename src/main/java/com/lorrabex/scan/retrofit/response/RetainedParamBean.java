/*
 * Name and value pair of strings from the server, with getters only.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class RetainedParamBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
