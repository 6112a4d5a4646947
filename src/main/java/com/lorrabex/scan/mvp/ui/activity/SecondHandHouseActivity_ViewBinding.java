/*
 * Connects SecondHandHouseActivity to its layout. The constructor looks up each annotated view in
 * the given root, stores it in the activity's fields and attaches click listeners that all forward
 * to the activity's single onClick, which switches on the view id. The clicked views are also kept
 * here so unbind can detach their listeners later. unbind clears the activity's view fields and
 * those listeners, and a second call throws.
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

public class SecondHandHouseActivity_ViewBinding implements Unbinder {
  private SecondHandHouseActivity target;

  /**
   * Views that carry listeners, kept only so unbind can remove them; tv_confirm is both a bound
   * field and a click target.
   */
  private View tvConfirmView;
  private View btnBackView;
  private View llHouseTypeView;
  private View llOrientationView;
  private View llFloorView;
  private View llPropertyRightView;
  private View llPropertyTypeView;
  private View llDecorationView;

  @UiThread
  public SecondHandHouseActivity_ViewBinding(SecondHandHouseActivity target) {
    // With only the activity given, the window's decor view is the root searched, so every id must
    // be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandHouseActivity_ViewBinding(final SecondHandHouseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or its view has
    // another type, so a layout mismatch shows up at bind time.
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.tvTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_price_unit, "field 'tvTotalPriceUnit'", TextView.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.tvAreaUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'tvAreaUnit'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvPropertyRight = Utils.findRequiredViewAsType(source, R.id.tv_property_right, "field 'tvPropertyRight'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    target.etPropertyAge = Utils.findRequiredViewAsType(source, R.id.et_property_age, "field 'etPropertyAge'", EditText.class);
    target.tvPropertyAgeUnit = Utils.findRequiredViewAsType(source, R.id.tv_property_age_unit, "field 'tvPropertyAgeUnit'", TextView.class);
    // tv_confirm is found once and the same view is used for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives while one from any debounced view is
    // still pending, so a quick double tap runs onClick once.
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
    view = Utils.findRequiredView(source, R.id.ll_house_type, "method 'onClick'");
    llHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orientation, "method 'onClick'");
    llOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floor, "method 'onClick'");
    llFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_right, "method 'onClick'");
    llPropertyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_type, "method 'onClick'");
    llPropertyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration, "method 'onClick'");
    llDecorationView = view;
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
    SecondHandHouseActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held after unbinding.
    target.etTotalPrice = null;
    target.tvTotalPriceUnit = null;
    target.etArea = null;
    target.tvAreaUnit = null;
    target.tvHouseType = null;
    target.tvOrientation = null;
    target.tvFloor = null;
    target.tvPropertyRight = null;
    target.tvPropertyType = null;
    target.tvDecoration = null;
    target.etPropertyAge = null;
    target.tvPropertyAgeUnit = null;
    target.tvConfirm = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through target.onClick.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llHouseTypeView.setOnClickListener(null);
    llHouseTypeView = null;
    llOrientationView.setOnClickListener(null);
    llOrientationView = null;
    llFloorView.setOnClickListener(null);
    llFloorView = null;
    llPropertyRightView.setOnClickListener(null);
    llPropertyRightView = null;
    llPropertyTypeView.setOnClickListener(null);
    llPropertyTypeView = null;
    llDecorationView.setOnClickListener(null);
    llDecorationView = null;
  }
}
