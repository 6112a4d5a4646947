/*
 * Same screen and behaviour as IncomeDetailActivity, under a separate activity class.
 */
package com.lorrabex.scan.mvp.ui.activity;

public class IncomeDetailGoodsSaleActivity extends IncomeDetailActivity {
}
