/*
 * Connects WithdrawalActivity to its layout: each annotated field is looked up by id in a source
 * view and assigned on the activity, and three clickable views are wired to the activity's
 * onClick. Construction must happen after the activity's content view is set, because every lookup
 * is required. unbind reverses all of it and may run only once per binding object.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Implements Butter Knife's Unbinder, so whoever creates the binding keeps it and calls unbind
 * when the activity's views go away.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private WithdrawalActivity target;

  /**
   * The three click views are kept here only so unbind can remove their listeners; the activity
   * has no fields for them.
   */
  private View tvWithdrawView;

  private View tvWithdrawalRecordsView;

  private View btnBackView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Without an explicit source view, the lookups search the window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the source
    // view or the view is not the requested type. The quoted description names the field in that
    // error.
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    target.tvTotalWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_total_withdrawal, "field 'tvTotalWithdrawal'", TextView.class);
    target.tvIncomeProject = Utils.findRequiredViewAsType(source, R.id.tv_income_project, "field 'tvIncomeProject'", TextView.class);
    target.tvIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_project_promotion, "field 'tvIncomeProjectPromotion'", TextView.class);
    target.tvIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_flow_promotion, "field 'tvIncomeFlowPromotion'", TextView.class);
    target.tvIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion, "field 'tvIncomeAdPromotion'", TextView.class);
    target.tvIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion_task, "field 'tvIncomeAdPromotionTask'", TextView.class);
    target.tvIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_merchant_promotion, "field 'tvIncomeMerchantPromotion'", TextView.class);
    target.tvIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_income_receipt, "field 'tvIncomeReceipt'", TextView.class);
    target.tvIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.tv_income_middle_sale, "field 'tvIncomeMiddleSale'", TextView.class);
    target.tvIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_promotion, "field 'tvIncomeGoodsPromotion'", TextView.class);
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.tvIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_sale, "field 'tvIncomeGoodsSale'", TextView.class);
    // From here the LinearLayout rows are bound; each row pairs with one of the TextView fields
    // above by name.
    target.llIncomeProject = Utils.findRequiredViewAsType(source, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    target.llIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    target.llIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    target.llIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    target.llIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    target.llIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    target.llIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    target.llIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    target.llIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    target.llIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    target.llIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
    target.llIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    // findRequiredView also throws when the id is missing, so a layout without any of these three
    // buttons fails at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    tvWithdrawView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, then forwards the view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_records, "method 'onClick'");
    tvWithdrawalRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    WithdrawalActivity target = this.target;
    // Calling unbind a second time reaches this check, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second call fails at the check above even if
    // something below throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code that
    // touches these fields afterwards must expect null.
    target.tvWithdrawableIncome = null;
    target.tvTotalWithdrawal = null;
    target.tvIncomeProject = null;
    target.tvIncomeProjectPromotion = null;
    target.tvIncomeFlowPromotion = null;
    target.tvIncomeAdPromotion = null;
    target.tvIncomeAdPromotionTask = null;
    target.tvIncomeMerchantPromotion = null;
    target.tvIncomeReceipt = null;
    target.tvIncomeMiddleSale = null;
    target.tvIncomeGoodsPromotion = null;
    target.tvIncomeUnionGoodsPromotion = null;
    target.tvIncomeGoodsSale = null;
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
    target.tvIncomeEnterpriseProject = null;
    target.llIncomeEnterpriseProject = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvWithdrawalRecordsView.setOnClickListener(null);
    tvWithdrawalRecordsView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
