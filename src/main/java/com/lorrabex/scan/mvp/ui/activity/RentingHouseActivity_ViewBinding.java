/*
 * Connects RentingHouseActivity's annotated fields to views in its layout, and routes clicks on
 * the back button, the four picker rows and the confirm button to its onClick. The constructor
 * finds each view by ID under the given root and fails if one is missing. It keeps the clicked
 * views in fields so that unbind can later clear their listeners. unbind may run only once: it
 * nulls the activity's view fields, detaches every click listener and throws on a second call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class RentingHouseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here is how a second unbind is detected.
   */
  private RentingHouseActivity target;

  /**
   * This and the next five fields hold the views given click listeners, kept only so unbind can
   * remove those listeners.
   */
  private View view2131821105;

  private View view2131820731;

  private View view2131821097;

  private View view2131821099;

  private View view2131821101;

  private View view2131821103;

  @UiThread
  public RentingHouseActivity_ViewBinding(RentingHouseActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentingHouseActivity_ViewBinding(final RentingHouseActivity target, View source) {
    this.target = target;

    View view;
    target.etMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.et_monthly_price, "field '" +
        "etMonthlyPrice'", EditText.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field " +
        "'tvHouseType'", TextView.class);
    target.tvRentingType = Utils.findRequiredViewAsType(source, R.id.tv_renting_type, "field " +
        "'tvRentingType'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field " +
        "'tvOrientation'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field " +
        "'tvDecoration'", TextView.class);
    // The confirm view is both a bound field and a click target. It is found as a plain View, kept
    // for unbind, and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131821105 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonthlyPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_monthly_price_unit, "field 'tvMonthlyPriceUnit'", TextView.class);
    // The back button and picker rows have no field in the activity, so the description names only
    // the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131820731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_type, "method 'onClick'");
    view2131821097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renting_type, "method 'onClick'");
    view2131821099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orientation, "method 'onClick'");
    view2131821101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration, "method 'onClick'");
    view2131821103 = view;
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
    RentingHouseActivity target = this.target;
    // A second call throws because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMonthlyPrice = null;
    target.tvHouseType = null;
    target.tvRentingType = null;
    target.tvOrientation = null;
    target.tvDecoration = null;
    target.tvConfirm = null;
    target.tvMonthlyPriceUnit = null;

    // Removing the listeners stops these views from holding listeners that reference the activity.
    view2131821105.setOnClickListener(null);
    view2131821105 = null;
    view2131820731.setOnClickListener(null);
    view2131820731 = null;
    view2131821097.setOnClickListener(null);
    view2131821097 = null;
    view2131821099.setOnClickListener(null);
    view2131821099 = null;
    view2131821101.setOnClickListener(null);
    view2131821101 = null;
    view2131821103.setOnClickListener(null);
    view2131821103 = null;
  }
}
