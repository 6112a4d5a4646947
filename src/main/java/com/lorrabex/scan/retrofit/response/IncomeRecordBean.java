/*
 * IncomeRecBean plus the outTradeNo trade number, exposed read-only.
 */
package com.lorrabex.scan.retrofit.response;

public class IncomeRecordBean extends IncomeRecBean {
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
