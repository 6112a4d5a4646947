/*
 * Shows income totals for one date range, one row per income kind, and reveals only the rows whose
 * menu id appears in the logged-in user's menu list. Dagger fills mPresenter in
 * setupFragmentComponent. initView inflates the layout. initData reveals the rows and then asks
 * the presenter for statistics for mDate. getIncomeStatisticRet writes each total into its label
 * to two decimals. Tapping a row opens IncomeRecordsActivity with a numeric date type from
 * getDateType and a fixed income type for that row. mDate, set through setDate, is shared by the
 * request and by every click.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerIncomesComponent;
import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter;
import com.lorrabex.scan.mvp.ui.activity.IncomeRecordsActivity;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

public class IncomesSubFragment extends BaseFragment<IncomesPresenter> implements IncomesContract.View {

    /**
     * getDateType turns only these four strings into distinct numbers. Any other string, including
     * the same word in a different case, falls through to 0, the same as today.
     */
    public static final String DATE_TODAY = "today";
    public static final String DATE_YESTERDAY = "yesterday";
    public static final String DATE_CURRENT_MONTH = "current_month";
    public static final String DATE_LAST_MONTH = "last_month";

    /**
     * Stays null until setDate runs, and is read both by the statistics request in initData and by
     * every record launch in onClick.
     */
    private String mDate;

    /**
     * Must be called before initData and before any row can be tapped. getDateType switches on
     * this string, and a Java switch on a null String throws NullPointerException.
     */
    public void setDate(String date) {
        mDate = date;
    }

    /**
     * Row containers, each also a click target routed to onClick. initData only ever makes a row
     * visible and never hides one, so a row whose menu id is absent keeps the visibility the
     * layout gives it.
     */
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
    @BindView(R.id.ll_income_enterprise_project)
    LinearLayout llIncomeEnterpriseProject;
    /**
     * Amount labels, one per row, written only by getIncomeStatisticRet. Every label is filled
     * even when its row stays hidden.
     */
    @BindView(R.id.tv_income_project)
    TextView tvIncomeProject;
    @BindView(R.id.tv_income_project_promotion)
    TextView tvIncomeProjectPromotion;
    @BindView(R.id.tv_income_flow_promotion)
    TextView tvIncomeFlowPromotion;
    @BindView(R.id.tv_income_receipt)
    TextView tvIncomeReceipt;
    @BindView(R.id.tv_income_middle_sale)
    TextView tvIncomeMiddleSale;
    @BindView(R.id.tv_income_ad_promotion)
    TextView tvIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion_task)
    TextView tvIncomeAdPromotionTask;
    @BindView(R.id.tv_income_goods_sale)
    TextView tvIncomeGoodsSale;
    @BindView(R.id.tv_income_merchant_promotion)
    TextView tvIncomeMerchantPromotion;
    @BindView(R.id.tv_income_goods_promotion)
    TextView tvIncomeGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)
    TextView tvIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_enterprise_project)
    TextView tvIncomeEnterpriseProject;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // inject(this) assigns mPresenter, which initData dereferences, so this injection has to
        // have completed before initData runs.
        DaggerIncomesComponent
                .builder()
                .appComponent(appComponent)
                .incomesModule(new IncomesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot as false, so container only supplies layout parameters and the
        // returned view is not yet added to it.
        return inflater.inflate(R.layout.fragment_incomessub, container, false);
    }

    /**
     * Every check re-reads getPersonalInfo().getMenus() from the login singleton, so both must be
     * non-null by the time this runs. contains is given an int, which autoboxes to Integer, so it
     * matches only if the collection holds Integer values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //项目方收益
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(127)) {
            llIncomeProject.setVisibility(View.VISIBLE);
        }
        //销售方收益
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(126)) {

            // With a menu list of [126, 130], only this receipt row and the middle-sale row are
            // revealed, and the other ten keep their layout visibility.
            llIncomeReceipt.setVisibility(View.VISIBLE);
        }
        //项目方推广方
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(128)) {
            llIncomeProjectPromotion.setVisibility(View.VISIBLE);
        }
        //流量方
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(129)) {

            llIncomeFlowPromotion.setVisibility(View.VISIBLE);
        }
        //订单流水
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(130)) {
            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        }
        //推广
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(291)) {
            // The checks are independent and each only sets one row visible, so their order does
            // not change the outcome.
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        }
        //广告任务
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(134)) {

            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        }

        //商家销售方
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(309)) {

            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        }
        //商家上级
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(311)) {

            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        }

        //商品推广方
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(312)) {
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        }

        //推广方
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(397)) {

            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        }

        //加盟企业代项目上级
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(404)) {

            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility checks and requests one set of totals covering all twelve
        // labels, whichever rows were revealed. It sends the raw mDate string, not the number
        // getDateType would produce.
        mPresenter.getIncomeStatistic(mDate);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * ************************* 数据 start **************************
     * ***************************
     */
    @Override
    public void getIncomeStatisticRet(IncomeStatisticBean response) {
        // Every amount uses "%.2f" under Locale.CHINA, which gives a dot decimal separator and no
        // grouping: 1234.5 shows as "1234.50". "%.2f" accepts only float, double or BigDecimal
        // arguments.
        tvIncomeProject.setText(String.format(Locale.CHINA, "%.2f", response.getProjectRevenue()));
        tvIncomeProjectPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getProjectPromotionRevenue()));
        tvIncomeFlowPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getFlowPromotionRevenue()));
        // Labels are written in a different order from the field list, with receipt fourth here
        // but second there. Keep each label paired with its getter, not with its position.
        tvIncomeReceipt.setText(String.format(Locale.CHINA, "%.2f", response.getReceiptSaleRevenue()));
        tvIncomeMiddleSale.setText(String.format(Locale.CHINA, "%.2f", response.getMiddleSaleRevenue()));
        tvIncomeAdPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getAdTotalRevenue()));
        tvIncomeAdPromotionTask.setText(String.format(Locale.CHINA, "%.2f", response.getScanTgRevenue()));
        tvIncomeGoodsSale.setText(String.format(Locale.CHINA, "%.2f", response.getBusinessmanTotalRevenue()));
        tvIncomeMerchantPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getBusinessmanSuperiorTotalRevenue()));
        tvIncomeGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getConsumerSuperiorTotalRevenue()));
        tvIncomeUnionGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", response.getUnionConsumerSuperiorTotalRevenue()));
        tvIncomeEnterpriseProject.setText(String.format(Locale.CHINA, "%.2f", response.getEnterpriseProjectSalesmanSuperiorTotalRevenue()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void getIncomeCumulationRet(IncomeCumulationBean response) {

    }

    /**
     * ************************* 数据 end **************************
     * ***************************
     */

    /**
     * ************************* click start **************************
     * ***************************
     */
    @OnClick({R.id.ll_income_project, R.id.ll_income_receipt, R.id.ll_income_project_promotion,
            R.id.ll_income_flow_promotion, R.id.ll_income_middle_sale,
            R.id.ll_income_ad_promotion, R.id.ll_income_ad_promotion_task,
            R.id.ll_income_goods_sale, R.id.ll_income_merchant_promotion, R.id.ll_income_goods_promotion,
            R.id.ll_income_allied_goods_promotion, R.id.ll_income_enterprise_project})
    public void onClick(View view) {
        // Every case differs only in incomeType: project 0, project promotion 1, flow 2, middle
        // sale 3, receipt 4, ad promotion 5, ad task 6, goods sale 7, merchant promotion 8, goods
        // promotion 9, allied goods 10, enterprise project 11. Tapping the receipt row with mDate
        // "yesterday" sends dateType 1 and incomeType 4. The extra keys are plain strings, so
        // renaming one means changing it wherever the extras are read.
        switch (view.getId()) {
            case R.id.ll_income_project:
                // dateType is recomputed from mDate on each tap, so a setDate call after initData
                // changes the records opened but not the totals already shown.
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 0));
                break;
            case R.id.ll_income_receipt:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 4));
                break;
            case R.id.ll_income_project_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 1));
                break;
            case R.id.ll_income_flow_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 2));
                break;
            case R.id.ll_income_middle_sale:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 3));
                break;
            case R.id.ll_income_ad_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 5));
                break;
            case R.id.ll_income_ad_promotion_task:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 6));
                break;
            case R.id.ll_income_goods_sale:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 7));
                break;
            case R.id.ll_income_merchant_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 8));
                break;
            case R.id.ll_income_goods_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 9));
                break;
            case R.id.ll_income_allied_goods_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 10));
                break;
            case R.id.ll_income_enterprise_project:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 11));
                break;
        }
    }

    /**
     * Maps today to 0, yesterday to 1, current_month to 2 and last_month to 3. For example,
     * "current_month" returns 2, while "week" falls to the default and returns 0.
     */
    private int getDateType(String date) {
        switch (date) {
            case DATE_TODAY:
                return 0;
            case DATE_YESTERDAY:
                return 1;
            case DATE_CURRENT_MONTH:
                return 2;
            case DATE_LAST_MONTH:
                return 3;
            default:
                return 0;
        }
    }
    /**
     * ************************* click end **************************
     * ***************************
     */
}
