/*
 * Detail of an assigned order: its id, an edit flag, a situation text, the shared
 * DemandSummaryBean and a nested WorksSummary with a works count and a site total.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class OrderDetailAssignedBean implements Serializable {
    private long id;
    private boolean canEdit;
    private String demandSituation;
    private DemandSummaryBean demandSummary;
    private WorksSummary worksSummary;

    public long getId() {
        return id;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public String getDemandSituation() {
        return demandSituation;
    }

    public DemandSummaryBean getDemandSummary() {
        return demandSummary;
    }

    public WorksSummary getWorksSummary() {
        return worksSummary;
    }

    /**
     * Unlike the outer class, WorksSummary has setters, so its counts can be changed after the
     * object is built.
     */
    public static class WorksSummary implements Serializable {
        private int worksNum;
        /**
         * siteTotal is a long while worksNum is an int, so the site total can exceed the int
         * range.
         */
        private long siteTotal;

        public int getWorksNum() {
            return worksNum;
        }

        public void setWorksNum(int worksNum) {
            this.worksNum = worksNum;
        }

        public long getSiteTotal() {
            return siteTotal;
        }

        public void setSiteTotal(long siteTotal) {
            this.siteTotal = siteTotal;
        }
    }
}
