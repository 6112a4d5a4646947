package com.lorrabex.scan.mvp.ui.activity;

// The detail of a goods sale income (type 7), shown as IncomeDetailActivity shows it.
public class IncomeDetailGoodsSaleActivity extends IncomeDetailActivity {
}
