/*
 * Wires HousingInfoActivity's back, renting and second-hand views to its onClick through
 * debouncing click listeners, and keeps those views so unbind can detach them. No fields are set
 * on the activity itself.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class HousingInfoActivity_ViewBinding implements Unbinder {
  private HousingInfoActivity target;

  private View btnBackView;

  private View llRentingView;

  private View llSecondHandView;

  @UiThread
  public HousingInfoActivity_ViewBinding(HousingInfoActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingInfoActivity_ViewBinding(final HousingInfoActivity target, View source) {
    this.target = target;

    View view;
    // All three views call the same onClick, which picks its action by view id. If any view is
    // missing, findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renting, "method 'onClick'");
    llRentingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_hand, "method 'onClick'");
    llSecondHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llRentingView.setOnClickListener(null);
    llRentingView = null;
    llSecondHandView.setOnClickListener(null);
    llSecondHandView = null;
  }
}
