/*
 * Extends FactoryProjectInteractor with a clientName; the no-argument constructor passes zero or
 * null for every parent value.
 */
package com.lorrabex.scan.mvp.model.entity;

import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;

public class RemoteProjectBean extends FactoryProjectInteractor {
    private String clientName;

    public RemoteProjectBean() {
        super(0, null, 0, null, null);
    }

    public String getClientName() {
        return clientName;
    }
}
