/*
 * Adds nothing to IncomeRecBean; its distinct type is its only difference.
 */
package com.lorrabex.scan.retrofit.response;

public class IncomeRecMerchantPromotionBean extends IncomeRecBean {
}
