/*
 * Collects a withdrawal amount and sends it to the presenter through one of two payout buttons.
 * The launching intent must carry the statistics bean under "bean", and its accumulated revenue is
 * shown as the withdrawable amount. When the presenter reports success through
 * commitWithdrawalRet, the screen closes with RESULT_OK so the caller can refresh.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalApplyComponent;
import com.lorrabex.scan.di.module.WithdrawalApplyModule;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalApplyPresenter;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.utils.ToolUtils;

public class WithdrawalApplyActivity extends BaseActivity<WithdrawalApplyPresenter> implements WithdrawalApplyContract.View {
    private EditText etMoney;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalApplyComponent.builder()
                .appComponent(appComponent)
                .withdrawalApplyModule(new WithdrawalApplyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Serialized extra; the cast requires the caller to put a WithdrawalStatisticBean under
        // exactly this key.
        WithdrawalStatisticBean bean = (WithdrawalStatisticBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_withdrawable_income)).setText(bean.getAccumulatedRevenue());
        etMoney = findViewById(R.id.et_money);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // One listener serves both payout buttons: tv_wechat passes true, and any other id, here
        // tv_bank, passes false.
        View.OnClickListener commit = v -> {
            // A commit happens only when ToolUtils.isInvalidClick returns false, so rejected taps
            // send nothing.
            if (!ToolUtils.isInvalidClick()) {
                // The amount goes out as trimmed text, not parsed, so blank or non-numeric input
                // reaches the presenter unchanged.
                mPresenter.commitWithdrawal(v.getId() == R.id.tv_wechat, etMoney.getText().toString().trim());
            }
        };
        findViewById(R.id.tv_bank).setOnClickListener(commit);
        findViewById(R.id.tv_wechat).setOnClickListener(commit);
    }

    @Override
    public void commitWithdrawalRet() {
        // Toast first, then RESULT_OK and finish, so the message remains visible after the screen
        // closes.
        ToastUtils.showShort("提现申请已提交");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
