/*
 * Read-only set of revenue totals, one double for each income kind, exposed only through getters.
 * Nothing here adds them up, so any overall total must be summed by the caller from the getters.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class IncomeStatisticBean implements Serializable {
    /**
     * Primitive doubles default to 0.0, so a total that is never filled in reads as zero, unlike
     * the boxed coordinates in DemandSummaryBean, which read as null.
     */
    private double projectRevenue;
    private double projectPromotionRevenue;
    private double flowPromotionRevenue;
    private double receiptSaleRevenue;
    private double middleSaleRevenue;
    private double adTotalRevenue;
    private double scanTgRevenue;
    private double businessmanTotalRevenue;
    private double businessmanSuperiorTotalRevenue;
    private double consumerSuperiorTotalRevenue;
    private double unionConsumerSuperiorTotalRevenue;
    private double enterpriseProjectSalesmanSuperiorTotalRevenue;

    public double getProjectRevenue() {
        return projectRevenue;
    }

    public double getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public double getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public double getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public double getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public double getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public double getScanTgRevenue() {
        return scanTgRevenue;
    }

    public double getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public double getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public double getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public double getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public double getEnterpriseProjectSalesmanSuperiorTotalRevenue() {
        return enterpriseProjectSalesmanSuperiorTotalRevenue;
    }
}
