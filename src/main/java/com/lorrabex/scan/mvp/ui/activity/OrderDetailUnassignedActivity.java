/*
 * Shows one unassigned order fetched by its id and lets the user copy its trade number, open
 * navigation to its address, or grab it. initData reads the order id from the intent, sets up
 * pull-to-refresh and requests the details through the presenter. The presenter answers through
 * getOrderDetailUnassignedRet, which stores the bean and fills the views. The first load and every
 * pull-to-refresh use the same presenter call, and the copy and address handlers read the stored
 * bean, so they do nothing until a response has arrived. A successful grab posts an update event
 * on the default EventBus and closes the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerOrderDetailUnassignedComponent;
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule;
import com.lorrabex.scan.event.UnassignedOrdersUpdateEvent;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.presenter.OrderDetailUnassignedPresenter;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.EventBus;

public class OrderDetailUnassignedActivity extends BaseActivity<OrderDetailUnassignedPresenter> implements OrderDetailUnassignedContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.iv_grab)
    ImageView ivGrab;

    /**
     * Latest details from the presenter; null until the first response, which is why the copy and
     * address clicks check it before use.
     */
    private OrderDetailUnassignedBean mOrderDetailUnassignedBean;

    /**
     * Taken from the "id" intent extra, or -1 when the extra is absent; the first load, every
     * refresh and the grab request all reuse it unchanged.
     */
    private long mOrderId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component around a module holding this view and injects mPresenter,
        // which every presenter call below depends on.
        DaggerOrderDetailUnassignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailUnassignedModule(new OrderDetailUnassignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_orderdetailunassigned;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mOrderId = intent.getLongExtra("id", -1L);

        initRefreshLayout();

        // The first fetch shows the loading indicator, whereas a pull-to-refresh relies only on
        // the layout's own header.
        updateInfo();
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

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void killMyself() {

    }

    private void updateInfo() {
        // When offline nothing is requested and no loading indicator appears; this method itself
        // shows no message.
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getOrderDetailUnassigned(this.mOrderId);
        }
    }

    private void initRefreshLayout() {
        // Pull-down refresh only: load-more is disabled and marked as having no more data, so the
        // footer never starts a second kind of request.
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setNoMoreData(true);

        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull calls the presenter without the loading indicator; when offline the
                // refresh is finished as failed at once, so the header stops instead of waiting
                // for a response that was never requested.
                if (Util.checkNetwork(OrderDetailUnassignedActivity.this)) {
                    mPresenter.getOrderDetailUnassigned(mOrderId);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_back
            , R.id.tv_order_info_num_copy
            , R.id.ll_order_info_address
            , R.id.iv_grab
    })
    public void onClick(View v) {
        // Rapid repeated clicks are dropped here before any branch runs, on top of the debouncing
        // listeners installed by the binding class.
        if (ToolUtils.isInvalidClick()) {
            return;
        }

        switch(v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_order_info_num_copy:
                // Copies the external trade number only when a response with a demand summary has
                // arrived; otherwise the click is silent.
                if (mOrderDetailUnassignedBean != null && mOrderDetailUnassignedBean.getDemandSummary() != null) {
                    ToolUtils.copy(this, mOrderDetailUnassignedBean.getDemandSummary().getOutTradeNo());
                    showMessage("复制成功");
                }
                break;
            case R.id.ll_order_info_address:
                // Navigation needs longitude, latitude and POI name all non-null, the same test
                // that decides ivNavigation's visibility; the demand address is passed along
                // without a null check.
                if (        (mOrderDetailUnassignedBean != null)
                        &&  (mOrderDetailUnassignedBean.getDemandSummary() != null)
                        &&  (mOrderDetailUnassignedBean.getDemandSummary().getLongitude() != null)
                        &&  (mOrderDetailUnassignedBean.getDemandSummary().getLatitude() != null)
                        &&  (mOrderDetailUnassignedBean.getDemandSummary().getPoiName() != null) ) {
                    NavigationActivity.gotoActivity(
                                    this
                                    , mOrderDetailUnassignedBean.getDemandSummary().getLongitude()
                                    , mOrderDetailUnassignedBean.getDemandSummary().getLatitude()
                                    , mOrderDetailUnassignedBean.getDemandSummary().getPoiName()
                                    , mOrderDetailUnassignedBean.getDemandSummary().getDemandAddress());
                }
                break;
            case R.id.iv_grab:
                // Grabbing uses only mOrderId, so it can be attempted before the details have
                // loaded; success is reported through grabShootingOrderRet.
                if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.grabShootingOrder(mOrderId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrderDetailUnassignedRet(OrderDetailUnassignedBean orderDetailUnassignedBean) {
        // Ends the refresh header animation whether or not this response came from a pull.
        refreshLayout.finishRefresh();

        this.mOrderDetailUnassignedBean = orderDetailUnassignedBean;

        // The grab button appears only when the bean's canGrab flag is true, and is removed from
        // layout otherwise.
        ivGrab.setVisibility(orderDetailUnassignedBean.isCanGrab() ? View.VISIBLE : View.GONE);

        // With no demand summary every text view, including the state text that comes from the
        // bean itself, keeps its previous contents.
        if (orderDetailUnassignedBean.getDemandSummary() != null) {
            tvOrderInfoState.setText(orderDetailUnassignedBean.getDemandSituation());
            tvOrderInfoNum.setText(orderDetailUnassignedBean.getDemandSummary().getOutTradeNo());
            tvOrderInfoAddress.setText(orderDetailUnassignedBean.getDemandSummary().getDemandAddress());
            tvOrderInfoVersion.setText(orderDetailUnassignedBean.getDemandSummary().getShootVersionName());
            tvOrderInfoContacts.setText(orderDetailUnassignedBean.getDemandSummary().getCustomer());
            tvOrderInfoCreateTime.setText(orderDetailUnassignedBean.getDemandSummary().getCommitTime());
            tvOrderInfoDesc.setText(orderDetailUnassignedBean.getDemandSummary().getDemandDesc());

            // Example: longitude and latitude present but POI name null hides the navigation icon,
            // and the address click then also does nothing.
            ivNavigation.setVisibility(
                        (orderDetailUnassignedBean.getDemandSummary().getLongitude() != null)
                    &&  (orderDetailUnassignedBean.getDemandSummary().getLatitude() != null)
                    &&  (orderDetailUnassignedBean.getDemandSummary().getPoiName() != null)
                            ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void grabShootingOrderRet() {
        showMessage("抢单成功");

        // Any subscriber to UnassignedOrdersUpdateEvent learns the order was taken before this
        // screen finishes.
        EventBus.getDefault().post(new UnassignedOrdersUpdateEvent());
        finish();
    }
}
