package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;

import java.util.Locale;

// Shows the income record given as "bean".
public class IncomeDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        IncomeRecBean bean = (IncomeRecBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_revenue)).setText(String.format(Locale.CHINA, "%.2f", bean.getRevenue()));
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getTradeTime());
        if (bean instanceof IncomeRecordBean) {
            ((TextView) findViewById(R.id.tv_order_num)).setText(((IncomeRecordBean) bean).getOutTradeNo());
        }
    }
}
