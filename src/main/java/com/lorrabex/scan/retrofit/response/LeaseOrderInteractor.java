/*
 * Holds only the uid of a lease order from the server.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class LeaseOrderInteractor implements Serializable {
    private long uid;

    public long getUid() {
        return uid;
    }
}
