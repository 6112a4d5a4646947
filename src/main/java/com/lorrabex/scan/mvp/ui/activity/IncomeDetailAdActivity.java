package com.lorrabex.scan.mvp.ui.activity;

// The detail of an ad income (type 5), shown as IncomeDetailActivity shows it.
public class IncomeDetailAdActivity extends IncomeDetailActivity {
}
