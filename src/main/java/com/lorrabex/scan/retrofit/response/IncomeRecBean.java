/*
 * Abstract base for income record rows that share a name, a revenue amount and a trade time. The
 * subclasses differ only by type, and IncomeRecordBean adds a trade number.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public abstract class IncomeRecBean implements Serializable {
    private String name;
    private double revenue;
    private String tradeTime;

    public String getName() {
        return name;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
