/*
 * Connects IncomesSubFragment's annotated fields to views in an inflated layout and sends row taps
 * to its onClick. The constructor looks up twelve row containers, stores each one both in the
 * target and in a private field, and gives it a debounced click listener, then looks up twelve
 * amount labels. unbind nulls every target field and detaches the listeners so the fragment holds
 * no views afterwards. Each lookup is required: a missing id or a view of the wrong type throws at
 * bind time instead of leaving a null field.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class IncomesSubFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private IncomesSubFragment target;

  /**
   * The rows are kept apart from the target's fields so that unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View boundIncomeProjectView;
  private View boundIncomeReceiptView;
  private View boundIncomeProjectPromotionView;
  private View boundIncomeFlowPromotionView;
  private View boundIncomeMiddleSaleView;
  private View boundIncomeAdPromotionView;
  private View boundIncomeAdPromotionTaskView;
  private View boundIncomeGoodsSaleView;
  private View boundIncomeMerchantPromotionView;
  private View boundIncomeGoodsPromotionView;
  private View boundIncomeUnionGoodsPromotionView;
  private View boundIncomeEnterpriseProjectView;

  /**
   * Each row block follows the same four steps: find the view, cast it into the target field, keep
   * a private copy, and attach a listener. The description strings are used only to build the
   * exception message when a lookup fails.
   */
  @UiThread
  public IncomesSubFragment_ViewBinding(final IncomesSubFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick because this one view serves both.
    // findRequiredView throws IllegalStateException with that text if source lacks the id.
    view = Utils.findRequiredView(source, R.id.ll_income_project, "field 'llIncomeProject' and method 'onClick'");
    // Throws if the found view is not a LinearLayout, naming the field in the message.
    target.llIncomeProject = Utils.castView(view, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    boundIncomeProjectView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // after the first. Its enabled flag is shared by all such listeners, so a near-simultaneous
    // tap on another row is also dropped and IncomeRecordsActivity opens only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view itself, so the switch on getId in onClick sees this row's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_receipt, "field 'llIncomeReceipt' and method 'onClick'");
    target.llIncomeReceipt = Utils.castView(view, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    boundIncomeReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion' and method 'onClick'");
    target.llIncomeProjectPromotion = Utils.castView(view, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    boundIncomeProjectPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion' and method 'onClick'");
    target.llIncomeFlowPromotion = Utils.castView(view, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    boundIncomeFlowPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale' and method 'onClick'");
    target.llIncomeMiddleSale = Utils.castView(view, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    boundIncomeMiddleSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same four steps for the ad promotion row. The id and the field name must match the
    // fragment's @BindView and @OnClick lists.
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion' and method 'onClick'");
    target.llIncomeAdPromotion = Utils.castView(view, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    boundIncomeAdPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask' and method 'onClick'");
    target.llIncomeAdPromotionTask = Utils.castView(view, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    boundIncomeAdPromotionTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Goods-sale row, bound the same way. Dropping this id from the layout would make construction
    // throw, not just hide the row.
    view = Utils.findRequiredView(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale' and method 'onClick'");
    target.llIncomeGoodsSale = Utils.castView(view, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    boundIncomeGoodsSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion' and method 'onClick'");
    target.llIncomeMerchantPromotion = Utils.castView(view, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    boundIncomeMerchantPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion' and method 'onClick'");
    target.llIncomeGoodsPromotion = Utils.castView(view, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    boundIncomeGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id reads allied while the field reads Union. Search for both names when renaming
    // either.
    view = Utils.findRequiredView(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion' and method 'onClick'");
    target.llIncomeUnionGoodsPromotion = Utils.castView(view, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    boundIncomeUnionGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject' and method 'onClick'");
    target.llIncomeEnterpriseProject = Utils.castView(view, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    boundIncomeEnterpriseProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines the find and the cast. These labels get no listener, so no
    // private copies are kept for unbind.
    target.tvIncomeProject = Utils.findRequiredViewAsType(source, R.id.tv_income_project, "field 'tvIncomeProject'", TextView.class);
    target.tvIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_project_promotion, "field 'tvIncomeProjectPromotion'", TextView.class);
    target.tvIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_flow_promotion, "field 'tvIncomeFlowPromotion'", TextView.class);
    target.tvIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_income_receipt, "field 'tvIncomeReceipt'", TextView.class);
    target.tvIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.tv_income_middle_sale, "field 'tvIncomeMiddleSale'", TextView.class);
    target.tvIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion, "field 'tvIncomeAdPromotion'", TextView.class);
    target.tvIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion_task, "field 'tvIncomeAdPromotionTask'", TextView.class);
    target.tvIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_sale, "field 'tvIncomeGoodsSale'", TextView.class);
    target.tvIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_merchant_promotion, "field 'tvIncomeMerchantPromotion'", TextView.class);
    target.tvIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_promotion, "field 'tvIncomeGoodsPromotion'", TextView.class);
    // The same allied/Union name mismatch applies to this label.
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the fragment that touches these fields, such as
    // getIncomeStatisticRet, must not run, since it dereferences the labels.
    target.llIncomeProject = null;
    target.llIncomeReceipt = null;
    target.llIncomeProjectPromotion = null;
    target.llIncomeFlowPromotion = null;
    target.llIncomeMiddleSale = null;
    target.llIncomeAdPromotion = null;
    target.llIncomeAdPromotionTask = null;
    target.llIncomeGoodsSale = null;
    target.llIncomeMerchantPromotion = null;
    target.llIncomeGoodsPromotion = null;
    target.llIncomeUnionGoodsPromotion = null;
    target.llIncomeEnterpriseProject = null;
    target.tvIncomeProject = null;
    target.tvIncomeProjectPromotion = null;
    target.tvIncomeFlowPromotion = null;
    target.tvIncomeReceipt = null;
    target.tvIncomeMiddleSale = null;
    target.tvIncomeAdPromotion = null;
    target.tvIncomeAdPromotionTask = null;
    target.tvIncomeGoodsSale = null;
    target.tvIncomeMerchantPromotion = null;
    target.tvIncomeGoodsPromotion = null;
    target.tvIncomeUnionGoodsPromotion = null;
    target.tvIncomeEnterpriseProject = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    // Clearing each listener drops the anonymous class's reference to target.
    boundIncomeProjectView.setOnClickListener(null);
    boundIncomeProjectView = null;
    boundIncomeReceiptView.setOnClickListener(null);
    boundIncomeReceiptView = null;
    boundIncomeProjectPromotionView.setOnClickListener(null);
    boundIncomeProjectPromotionView = null;
    boundIncomeFlowPromotionView.setOnClickListener(null);
    boundIncomeFlowPromotionView = null;
    boundIncomeMiddleSaleView.setOnClickListener(null);
    boundIncomeMiddleSaleView = null;
    boundIncomeAdPromotionView.setOnClickListener(null);
    boundIncomeAdPromotionView = null;
    boundIncomeAdPromotionTaskView.setOnClickListener(null);
    boundIncomeAdPromotionTaskView = null;
    boundIncomeGoodsSaleView.setOnClickListener(null);
    boundIncomeGoodsSaleView = null;
    boundIncomeMerchantPromotionView.setOnClickListener(null);
    boundIncomeMerchantPromotionView = null;
    boundIncomeGoodsPromotionView.setOnClickListener(null);
    boundIncomeGoodsPromotionView = null;
    boundIncomeUnionGoodsPromotionView.setOnClickListener(null);
    boundIncomeUnionGoodsPromotionView = null;
    boundIncomeEnterpriseProjectView.setOnClickListener(null);
    // Last of the twelve rows. A row added to the constructor needs a matching pair of lines here,
    // or its listener keeps the fragment reachable.
    boundIncomeEnterpriseProjectView = null;
  }
}
