/*
 * Connects the activity's annotated view fields and its click handler to views in the layout, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each required view by id, casts it to the field's type and
 * assigns it. For the seven clickable views, it keeps a reference and sets a
 * DebouncingOnClickListener that forwards to target.onClick. unbind may run only once: it clears
 * target, nulls every bound field and detaches the kept listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailAssignedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailAssignedActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them. The back, copy and address
   * views have no matching field on target and are reachable only through these references.
   */
  private View rlDeliveriesCommitClickView;
  private View tvDeliveriesCheckAddedClickView;
  private View tvDeliveriesAddClickView;
  private View tvDeliveriesCheckClickView;
  private View btnBackClickView;
  private View tvOrderInfoNumCopyClickView;
  private View llOrderInfoAddressClickView;

  @UiThread
  public OrderDetailAssignedActivity_ViewBinding(OrderDetailAssignedActivity target) {
    // Lookups cover the whole window, so this must run after the activity's layout has been set as
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAssignedActivity_ViewBinding(final OrderDetailAssignedActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // layout or the view is not of the expected type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRejectionTips = Utils.findRequiredViewAsType(source, R.id.ll_rejection_tips, "field 'llRejectionTips'", LinearLayout.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.llDeliveries = Utils.findRequiredViewAsType(source, R.id.ll_deliveries, "field 'llDeliveries'", LinearLayout.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.llIncomeContainer = Utils.findRequiredViewAsType(source, R.id.ll_income_container, "field 'llIncomeContainer'", LinearLayout.class);
    target.tvDeliveriesCount = Utils.findRequiredViewAsType(source, R.id.tv_deliveries_count, "field 'tvDeliveriesCount'", TextView.class);
    // Views that are both a field and a click target are found once and cast separately. That same
    // view instance is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_deliveries_commit, "field 'rlDeliveriesCommit' and method 'onClick'");
    target.rlDeliveriesCommit = Utils.castView(view, R.id.rl_deliveries_commit, "field 'rlDeliveriesCommit'", FrameLayout.class);
    rlDeliveriesCommitClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread message, then hands each accepted click to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliveries_check_added, "field 'tvDeliveriesCheckAdded' and method 'onClick'");
    target.tvDeliveriesCheckAdded = Utils.castView(view, R.id.tv_deliveries_check_added, "field 'tvDeliveriesCheckAdded'", TextView.class);
    tvDeliveriesCheckAddedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliveries_add, "field 'tvDeliveriesAdd' and method 'onClick'");
    target.tvDeliveriesAdd = Utils.castView(view, R.id.tv_deliveries_add, "field 'tvDeliveriesAdd'", TextView.class);
    tvDeliveriesAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliveries_check, "field 'tvDeliveriesCheck' and method 'onClick'");
    target.tvDeliveriesCheck = Utils.castView(view, R.id.tv_deliveries_check, "field 'tvDeliveriesCheck'", TextView.class);
    tvDeliveriesCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderInfoState = Utils.findRequiredViewAsType(source, R.id.tv_order_info_state, "field 'tvOrderInfoState'", TextView.class);
    target.tvOrderInfoNum = Utils.findRequiredViewAsType(source, R.id.tv_order_info_num, "field 'tvOrderInfoNum'", TextView.class);
    target.tvOrderInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_info_address, "field 'tvOrderInfoAddress'", TextView.class);
    target.tvOrderInfoVersion = Utils.findRequiredViewAsType(source, R.id.tv_order_info_version, "field 'tvOrderInfoVersion'", TextView.class);
    target.tvOrderInfoContacts = Utils.findRequiredViewAsType(source, R.id.tv_order_info_contacts, "field 'tvOrderInfoContacts'", TextView.class);
    target.tvOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_create_time, "field 'tvOrderInfoCreateTime'", TextView.class);
    target.tvOrderInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_info_desc, "field 'tvOrderInfoDesc'", TextView.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    // Back, copy-number and address are click targets only, so the lookup description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info_num_copy, "method 'onClick'");
    tvOrderInfoNumCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_info_address, "method 'onClick'");
    llOrderInfoAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAssignedActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views after
    // unbinding.
    target.refreshLayout = null;
    target.llRejectionTips = null;
    target.llIncome = null;
    target.llDeliveries = null;
    target.tvIncomeTotal = null;
    target.llIncomeContainer = null;
    target.tvDeliveriesCount = null;
    target.rlDeliveriesCommit = null;
    target.tvDeliveriesCheckAdded = null;
    target.tvDeliveriesAdd = null;
    target.tvDeliveriesCheck = null;
    target.tvOrderInfoState = null;
    target.tvOrderInfoNum = null;
    target.tvOrderInfoAddress = null;
    target.tvOrderInfoVersion = null;
    target.tvOrderInfoContacts = null;
    target.tvOrderInfoCreateTime = null;
    target.tvOrderInfoDesc = null;
    target.ivNavigation = null;

    // Detaches each listener so the views no longer call back into the activity's onClick once
    // unbound.
    rlDeliveriesCommitClickView.setOnClickListener(null);
    rlDeliveriesCommitClickView = null;
    tvDeliveriesCheckAddedClickView.setOnClickListener(null);
    tvDeliveriesCheckAddedClickView = null;
    tvDeliveriesAddClickView.setOnClickListener(null);
    tvDeliveriesAddClickView = null;
    tvDeliveriesCheckClickView.setOnClickListener(null);
    tvDeliveriesCheckClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvOrderInfoNumCopyClickView.setOnClickListener(null);
    tvOrderInfoNumCopyClickView = null;
    llOrderInfoAddressClickView.setOnClickListener(null);
    llOrderInfoAddressClickView = null;
  }
}
