/*
 * Carries the URL of an agreement document from the server.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class JoinAgreementBean implements Serializable {
    private String protocolUrl;

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
