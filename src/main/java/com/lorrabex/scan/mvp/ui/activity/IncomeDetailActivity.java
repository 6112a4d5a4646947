/*
 * Shows one income record passed as the serializable extra bean: its name, amount to two decimals,
 * and time. When the record is an IncomeRecordBean, its order number is appended. The back button
 * just finishes the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;

import java.util.Locale;

public class IncomeDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        IncomeRecBean bean = (IncomeRecBean) getIntent().getSerializableExtra("bean");
        // Locale.CHINA fixes the number format; for example, an amount of 12.5 prints as 12.50.
        String text = String.format(Locale.CHINA, "名称：%s\n金额：%.2f\n时间：%s", bean.getName(), bean.getRevenue(), bean.getTradeTime());
        if (bean instanceof IncomeRecordBean) {
            text += "\n订单号：" + ((IncomeRecordBean) bean).getOutTradeNo();
        }
        ((TextView) findViewById(R.id.tv_detail)).setText(text);
    }
}
