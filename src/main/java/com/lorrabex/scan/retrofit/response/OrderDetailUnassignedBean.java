/*
 * Detail of an unassigned order. It shares DemandSummaryBean with OrderDetailAssignedBean but
 * carries canGrab in place of an id and an edit flag.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class OrderDetailUnassignedBean implements Serializable {
    private boolean canGrab;
    private String demandSituation;
    private DemandSummaryBean demandSummary;

    public boolean isCanGrab() {
        return canGrab;
    }

    public String getDemandSituation() {
        return demandSituation;
    }

    public DemandSummaryBean getDemandSummary() {
        return demandSummary;
    }
}
