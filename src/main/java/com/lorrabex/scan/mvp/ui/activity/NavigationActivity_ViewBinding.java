/*
 * Connects NavigationActivity's text fields and its click handler to the layout, and undoes this
 * on unbind. The constructor looks up each required view and stores the clickable ones. Their
 * clicks pass through debounced listeners to target.onClick. unbind nulls the same fields and
 * listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  private View viewBtnBack;

  private View viewTvNavigate;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // When no source view is given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The findRequired lookups fail when an id is missing from the layout, and their message names
    // the field or method being bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigate, "method 'onClick'");
    viewTvNavigate = view;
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
    NavigationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoiName = null;
    target.tvAddress = null;

    // Removing the listeners drops their references to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvNavigate.setOnClickListener(null);
    viewTvNavigate = null;
  }
}
