/*
 * Shows the details of one assigned order and lets the user refresh them, copy the trade number,
 * open navigation to the address, or submit the added works. initData reads the order id from the
 * intent, sets up pull-to-refresh and, if the network check passes, asks the presenter for
 * details. The presenter answers through getOrderDetailAssignedRet, which caches the bean in
 * mOrderDetailAssignedBean and fills the views. Click handlers read that cached bean and do
 * nothing until it is set. A successful submit reloads the details and posts a sticky
 * AssignedOrdersUpdateEvent, and a child screen's result updates the work and site counts in
 * place.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerOrderDetailAssignedComponent;
import com.lorrabex.scan.di.module.OrderDetailAssignedModule;
import com.lorrabex.scan.event.AssignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.mvp.presenter.OrderDetailAssignedPresenter;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class OrderDetailAssignedActivity extends BaseActivity<OrderDetailAssignedPresenter> implements OrderDetailAssignedContract.View {

    /**
     * onActivityResult applies a result only when it carries this request code and the result code
     * 22.
     */
    private static final int ORDER_DETAIL_ASSIGNED_REQUEST_CODE = 1598;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_rejection_tips)
    LinearLayout llRejectionTips;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.ll_deliveries)
    LinearLayout llDeliveries;
    @BindView(R.id.tv_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.ll_income_container)
    LinearLayout llIncomeContainer;
    @BindView(R.id.tv_deliveries_count)
    TextView tvDeliveriesCount;
    @BindView(R.id.rl_deliveries_commit)
    FrameLayout rlDeliveriesCommit;
    @BindView(R.id.tv_deliveries_check_added)
    TextView tvDeliveriesCheckAdded;
    @BindView(R.id.tv_deliveries_add)
    TextView tvDeliveriesAdd;
    @BindView(R.id.tv_deliveries_check)
    TextView tvDeliveriesCheck;
    @BindView(R.id.tv_order_info_state)
    TextView tvOrderInfoState;
    @BindView(R.id.tv_order_info_num)
    TextView tvOrderInfoNum;
    @BindView(R.id.tv_order_info_address)
    TextView tvOrderInfoAddress;
    @BindView(R.id.tv_order_info_version)
    TextView tvOrderInfoVersion;
    @BindView(R.id.tv_order_info_contacts)
    TextView tvOrderInfoContacts;
    @BindView(R.id.tv_order_info_create_time)
    TextView tvOrderInfoCreateTime;
    @BindView(R.id.tv_order_info_desc)
    TextView tvOrderInfoDesc;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;

    /**
     * Latest detail returned by the presenter. It stays null until the first load finishes, which
     * is why each click handler checks it first.
     */
    private OrderDetailAssignedBean mOrderDetailAssignedBean;

    /**
     * Order id from the "id" intent extra, or -1 when the extra is missing. It is passed unchanged
     * to every detail request.
     */
    private long mOrderId;


    /**
     * Builds the Dagger component with a module that wraps this view, then injects. mPresenter is
     * used throughout and depends on this injection having run.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderDetailAssignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailAssignedModule(new OrderDetailAssignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_orderdetailassigned;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ToolUtils.statusBarColor(this);
        mOrderId = getIntent().getLongExtra("id", -1L);
        initRefreshLayout();
        // The first load runs only if Util.checkNetwork passes. Otherwise the screen stays empty
        // until a pull-to-refresh succeeds.
        if(Util.checkNetwork(this)) {
            updateInfo();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        //do nothing
    }

    @Override
    public void killMyself() {
        //do nothing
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
    public void showMessage(@NonNull String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void updateInfo() {
        // Shows the cancelable loading dialog before the request. Pull-to-refresh calls the
        // presenter directly, so it relies on the refresh header and shows no dialog.
        showLoading();
        mPresenter.getOrderDetailAssigned(mOrderId);
    }

    private void  initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);//启用刷新

        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在全部加载结束之后Scroll回弹

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//设置是否在内容不满一页的时候，禁止上拉加载更多

        // The layout is marked as having no more data and load-more is disabled, so only pull-down
        // refresh is active.
        refreshLayout.setNoMoreData(true);

        refreshLayout.setEnableLoadMore(false);//禁止加载更多

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh uses WiFiUtil.isOpenNetwork, a different check from the first load. When
                // it fails, finishRefresh(false) ends the header animation as failed so it does
                // not keep spinning, and a short toast is shown.
                if(WiFiUtil.isOpenNetwork(OrderDetailAssignedActivity.this)) {
                    mPresenter.getOrderDetailAssigned(mOrderId);
                }
                else {
                    refreshLayout.finishRefresh(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });

    }

    @OnClick({R.id.btn_back, R.id.tv_order_info_num_copy, R.id.ll_order_info_address,
            R.id.rl_deliveries_commit, R.id.tv_deliveries_check_added, R.id.tv_deliveries_add, R.id.tv_deliveries_check})
    public void onClick(View view) {
        // ToolUtils.isInvalidClick drops rapid repeat clicks before any action runs. This applies
        // on top of the debouncing listeners that deliver the click.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_order_info_num_copy:
                // Copies the outer trade number only once both the detail and its summary have
                // loaded.
                if(mOrderDetailAssignedBean != null && mOrderDetailAssignedBean.getDemandSummary() != null) {
                    ToolUtils.copy(this, mOrderDetailAssignedBean.getDemandSummary().getOutTradeNo());
                    showMessage("复制成功");
                }
                break;
            case R.id.ll_order_info_address:
                // Navigation needs longitude, latitude and POI name all non-null, the same
                // condition that makes ivNavigation visible. The address itself is not checked and
                // is passed as it is.
                if(mOrderDetailAssignedBean != null
                        && mOrderDetailAssignedBean.getDemandSummary() != null
                        && mOrderDetailAssignedBean.getDemandSummary().getLongitude() != null
                        && mOrderDetailAssignedBean.getDemandSummary().getLatitude() != null
                        && mOrderDetailAssignedBean.getDemandSummary().getPoiName() != null) {
                    NavigationActivity.gotoActivity(this
                            , mOrderDetailAssignedBean.getDemandSummary().getLongitude()
                            , mOrderDetailAssignedBean.getDemandSummary().getLatitude()
                            , mOrderDetailAssignedBean.getDemandSummary().getPoiName()
                            , mOrderDetailAssignedBean.getDemandSummary().getDemandAddress());
                }
                break;
            case R.id.rl_deliveries_commit:
                // Submits using the id from the loaded bean rather than mOrderId. The loading
                // dialog is shown first so it covers the request.
                if(mOrderDetailAssignedBean != null) {
                    showLoading();
                    mPresenter.completeAddOrderWorks(mOrderDetailAssignedBean.getId());
                }
                break;
            case R.id.tv_deliveries_check_added:
                if(mOrderDetailAssignedBean != null) {
                }
                break;
            case R.id.tv_deliveries_add:
                if(mOrderDetailAssignedBean != null) {
                }
                break;
            case R.id.tv_deliveries_check:
                if(mOrderDetailAssignedBean != null) {
                }
                break;

        }
    }

    @Override
    public void getOrderDetailAssignedRet(OrderDetailAssignedBean orderDetailAssignedBean) {
        // Called on every result, so it also ends a pull-to-refresh that started this load.
        refreshLayout.finishRefresh();
        // The bean is stored before updateDeliveriesEditable, which reads the field. If the
        // summary is null, the text views keep their previous values.
        this.mOrderDetailAssignedBean = orderDetailAssignedBean;
        updateDeliveriesEditable();
        if(orderDetailAssignedBean.getDemandSummary() != null) {
            tvOrderInfoState.setText(orderDetailAssignedBean.getDemandSituation());
            tvOrderInfoNum.setText(orderDetailAssignedBean.getDemandSummary().getOutTradeNo());
            tvOrderInfoAddress.setText(orderDetailAssignedBean.getDemandSummary().getDemandAddress());
            tvOrderInfoVersion.setText(orderDetailAssignedBean.getDemandSummary().getShootVersionName());
            tvOrderInfoContacts.setText(orderDetailAssignedBean.getDemandSummary().getCustomer());
            tvOrderInfoCreateTime.setText(orderDetailAssignedBean.getDemandSummary().getCommitTime());
            tvOrderInfoDesc.setText(orderDetailAssignedBean.getDemandSummary().getDemandDesc());
            ivNavigation.setVisibility(orderDetailAssignedBean.getDemandSummary().getLongitude() != null
                    && orderDetailAssignedBean.getDemandSummary().getLatitude() != null
                    && orderDetailAssignedBean.getDemandSummary().getPoiName() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void completeAddOrderWorksRet() {
        // The detail is reloaded so that the edit state and counts reflect the submission. Any
        // earlier sticky event is removed before the new one is posted, so only one pending
        // AssignedOrdersUpdateEvent remains for subscribers that register later.
        showMessage("提交成功");
        updateInfo();
        EventBus.getDefault().removeStickyEvent(AssignedOrdersUpdateEvent.class);
        EventBus.getDefault().postSticky(new AssignedOrdersUpdateEvent());
    }

    /**
     * When the order is editable, the commit, add and check-added controls are shown and the
     * read-only check link is hidden; otherwise the reverse. Here commit is enabled only when
     * worksNum is greater than 0. For example, 0 works with 3 sites leaves it disabled.
     */
    private void updateDeliveriesEditable() {
        if (mOrderDetailAssignedBean.isCanEdit()) {
            rlDeliveriesCommit.setVisibility(View.VISIBLE);
            tvDeliveriesCheckAdded.setVisibility(View.VISIBLE);
            tvDeliveriesAdd.setVisibility(View.VISIBLE);
            tvDeliveriesCheck.setVisibility(View.GONE);
            if(mOrderDetailAssignedBean.getWorksSummary().getWorksNum() <= 0) {
                rlDeliveriesCommit.setEnabled(false);
            }
            else {
                rlDeliveriesCommit.setEnabled(true);
            }
        } else {
            rlDeliveriesCommit.setVisibility(View.GONE);
            tvDeliveriesCheckAdded.setVisibility(View.GONE);
            tvDeliveriesAdd.setVisibility(View.GONE);
            tvDeliveriesCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the "works" and "sites" extras (both default 0) into the cached bean so later
        // reads see them. It then updates the count text and commit state without reloading from
        // the server.
        if (requestCode == ORDER_DETAIL_ASSIGNED_REQUEST_CODE && resultCode == 22) {
            mOrderDetailAssignedBean.getWorksSummary().setWorksNum(data.getIntExtra("works", 0));
            mOrderDetailAssignedBean.getWorksSummary().setSiteTotal(data.getLongExtra("sites", 0));

            // Locale.CHINA fixes how the numbers are formatted. For example, 2 works and 5 sites
            // fill the two %d placeholders with 2 and 5.
            tvDeliveriesCount.setText(String.format(Locale.CHINA
                    , "已添加：%d个作品 %d个站点"
                    , mOrderDetailAssignedBean.getWorksSummary().getWorksNum()
                    , mOrderDetailAssignedBean.getWorksSummary().getSiteTotal()));

            // Here commit is enabled if either count is positive. For example, 0 works with 3
            // sites enables it, while 0 and 0 disables it.
            if(mOrderDetailAssignedBean.getWorksSummary().getWorksNum() <= 0
                    && mOrderDetailAssignedBean.getWorksSummary().getSiteTotal() <= 0) {
                rlDeliveriesCommit.setEnabled(false);
            }
            else {
                rlDeliveriesCommit.setEnabled(true);
            }
        }
    }
}
