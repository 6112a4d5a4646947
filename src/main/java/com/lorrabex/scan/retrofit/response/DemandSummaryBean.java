/*
 * Summary of a demand with its trade number, address, version, customer, commit time, description
 * and a point of interest with coordinates. Only getters are exposed, so nothing here changes a
 * value once it is set.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class DemandSummaryBean implements Serializable {
    private String outTradeNo;
    private String demandAddress;
    private String shootVersionName;
    private String customer;
    private String commitTime;
    private String demandDesc;
    /**
     * Longitude and latitude are boxed Double, so they may be null and need a check before
     * unboxing.
     */
    private Double longitude;
    private Double latitude;
    private String poiName;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getDemandAddress() {
        return demandAddress;
    }

    public String getShootVersionName() {
        return shootVersionName;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getDemandDesc() {
        return demandDesc;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getPoiName() {
        return poiName;
    }
}
