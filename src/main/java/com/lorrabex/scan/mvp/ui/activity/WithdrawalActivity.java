/*
 * Shows the user's withdrawal figures, broken down by income source, and starts either a
 * withdrawal application or the records list. initData reveals each income row whose id appears in
 * the logged-in user's menu list, then asks the presenter for statistics.
 * getWithdrawalStatisticRet caches the result and fills in every amount. The cached bean gates the
 * withdraw button and is passed to the apply screen. A successful application, reported through
 * onActivityResult, triggers a fresh fetch so the amounts reflect it.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerWithdrawalComponent;
import com.lorrabex.scan.di.module.WithdrawalModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalPresenter;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContract.View{

    /**
     * Links the apply launch in onClick to the check in onActivityResult; both must use this same
     * value.
     */
    private static final int REQUEST_CODE_WITHDRAWAL_APPLY = 51;

    /**
     * Each amount TextView has a matching LinearLayout row field below; initData sets only the
     * rows' visibility, and getWithdrawalStatisticRet sets only the texts.
     */
    @BindView(R.id.tv_withdrawable_income)
    TextView tvWithdrawableIncome;
    @BindView(R.id.tv_total_withdrawal)
    TextView tvTotalWithdrawal;
    @BindView(R.id.tv_income_project)
    TextView tvIncomeProject;
    @BindView(R.id.tv_income_project_promotion)
    TextView tvIncomeProjectPromotion;
    @BindView(R.id.tv_income_flow_promotion)
    TextView tvIncomeFlowPromotion;
    @BindView(R.id.tv_income_ad_promotion)
    TextView tvIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion_task)
    TextView tvIncomeAdPromotionTask;
    @BindView(R.id.tv_income_merchant_promotion)
    TextView tvIncomeMerchantPromotion;
    @BindView(R.id.tv_income_receipt)
    TextView tvIncomeReceipt;
    @BindView(R.id.tv_income_middle_sale)
    TextView tvIncomeMiddleSale;
    @BindView(R.id.tv_income_goods_promotion)
    TextView tvIncomeGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)
    TextView tvIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_goods_sale)
    TextView tvIncomeGoodsSale;
    @BindView(R.id.ll_income_project)
    LinearLayout llIncomeProject;
    @BindView(R.id.ll_income_receipt)
    LinearLayout llIncomeReceipt;
    @BindView(R.id.ll_income_project_promotion)
    LinearLayout llIncomeProjectPromotion;
    @BindView(R.id.ll_income_flow_promotion)
    LinearLayout llIncomeFlowPromotion;
    @BindView(R.id.ll_income_middle_sale)
    LinearLayout llIncomeMiddleSale;
    @BindView(R.id.ll_income_ad_promotion)
    LinearLayout llIncomeAdPromotion;
    @BindView(R.id.ll_income_ad_promotion_task)
    LinearLayout llIncomeAdPromotionTask;
    @BindView(R.id.ll_income_goods_sale)
    LinearLayout llIncomeGoodsSale;
    @BindView(R.id.ll_income_merchant_promotion)
    LinearLayout llIncomeMerchantPromotion;
    @BindView(R.id.ll_income_goods_promotion)
    LinearLayout llIncomeGoodsPromotion;
    @BindView(R.id.ll_income_allied_goods_promotion)
    LinearLayout llIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_enterprise_project)
    TextView tvIncomeEnterpriseProject;
    @BindView(R.id.ll_income_enterprise_project)
    LinearLayout llIncomeEnterpriseProject;
    /**
     * Null until the first statistics response arrives; while it is null the withdraw button does
     * nothing.
     */
    private WithdrawalStatisticBean mWithdrawalStatisticBean;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .withdrawalModule(new WithdrawalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each check reads the menu list again. A matching id makes its row visible, and a row
        // whose id is absent keeps the visibility the layout gives it, since nothing here hides
        // rows.
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(127)) {
            llIncomeProject.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(126)) {
            llIncomeReceipt.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(128)) {
            llIncomeProjectPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(129)) {
            llIncomeFlowPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(130)) {
            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(291)) {
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(134)) {
            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(309)){
            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(311)){
            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(312)){
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        }
         if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(397)){
            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        }
         if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(404)){
            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        }
        // The statistics request is made only when a network is present; without one the amounts
        // are never set and the cached bean stays null, so withdraw is inert.
        if (Util.checkNetwork(this)) {
            mPresenter.getWithdrawalStatistic();
        }
    }

    /**
     * Empty: messages, launch requests and finish requests from the presenter have no effect here.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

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
    public void getWithdrawalStatisticRet(WithdrawalStatisticBean withdrawalStatisticBean) {
        // The bean is cached first so the withdraw button works once the figures arrive. All
        // fourteen amounts are set, including those whose rows stay hidden.
        mWithdrawalStatisticBean = withdrawalStatisticBean;
        // The withdrawable amount shown here is the same accumulatedRevenue string that onClick
        // parses to check against the 1.0 minimum.
        tvWithdrawableIncome.setText(withdrawalStatisticBean.getAccumulatedRevenue());
        tvTotalWithdrawal.setText(withdrawalStatisticBean.getHasWithdrawalAccumulatedRevenue());
        tvIncomeProject.setText(withdrawalStatisticBean.getProjectRevenue());
        tvIncomeProjectPromotion.setText(withdrawalStatisticBean.getProjectPromotionRevenue());
        tvIncomeFlowPromotion.setText(withdrawalStatisticBean.getFlowPromotionRevenue());
        tvIncomeReceipt.setText(withdrawalStatisticBean.getReceiptSaleRevenue());
        tvIncomeMiddleSale.setText(withdrawalStatisticBean.getMiddleSaleRevenue());
        tvIncomeAdPromotion.setText(withdrawalStatisticBean.getAdTotalRevenue());
        tvIncomeAdPromotionTask.setText(withdrawalStatisticBean.getScanTgRevenue());
        tvIncomeGoodsSale.setText(withdrawalStatisticBean.getBusinessmanTotalRevenue());
        tvIncomeMerchantPromotion.setText(withdrawalStatisticBean.getBusinessmanSuperiorTotalRevenue());
        tvIncomeGoodsPromotion.setText(withdrawalStatisticBean.getConsumerSuperiorTotalRevenue());
        tvIncomeUnionGoodsPromotion.setText(withdrawalStatisticBean.getUnionConsumerSuperiorTotalRevenue());
        tvIncomeEnterpriseProject.setText(withdrawalStatisticBean.getEnterpriseProjectTotalRevenue());
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_withdrawal_records, R.id.btn_back})
    public void onClick(View v) {
        // Rapid repeat taps are dropped when ToolUtils.isInvalidClick reports true, before the id
        // is examined.
        if (ToolUtils.isInvalidClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_withdraw:   //提现
                // A tap before the statistics arrive falls through without any feedback.
                if (mWithdrawalStatisticBean != null) {
                    String accumulatedRevenue = mWithdrawalStatisticBean.getAccumulatedRevenue();
                    // Worked cases: "0.85" parses to 0.85, which is below 1.0, so the tip dialog
                    // shows. "1.00" is not below 1.0, and a null amount skips the parse, so both
                    // go on to the apply screen.
                    if (accumulatedRevenue != null && Float.parseFloat(accumulatedRevenue) < 1.0f) {
                        AlpcerDialogs.showTipDialog(this, "提现说明", "可提现收入低于1元无法提现，请累计至1元以上再申请提现", "我知道了");
                    } else {
                        // The whole cached bean travels as the "bean" extra, so the apply screen
                        // sees the figures from the last fetch; putExtra requires the bean to be
                        // Serializable or Parcelable.
                        Intent intent = new Intent(this, WithdrawalApplyActivity.class)
                                .putExtra("bean", mWithdrawalStatisticBean);
                        startActivityForResult(intent, REQUEST_CODE_WITHDRAWAL_APPLY);
                    }
                }
                break;
            case R.id.tv_withdrawal_records:  //提现记录
                // Started without a request code, so returning from the records list triggers no
                // refresh.
                Intent intent = new Intent(this, WithdrawalRecordsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the apply screen refetches; a cancelled application leaves
        // the cached bean and the amounts as they were.
        if (requestCode == REQUEST_CODE_WITHDRAWAL_APPLY && resultCode == RESULT_OK) {  //提现申请成功
            showLoading();
            mPresenter.getWithdrawalStatistic();
        }
    }
}
