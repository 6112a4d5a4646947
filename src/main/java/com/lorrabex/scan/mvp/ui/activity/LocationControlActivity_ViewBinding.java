/*
 * Binds the toolbar, tab layout and view pager of a LocationControlActivity to its fields, and
 * sends clicks on the toolbar and on down_img to its onClick. The constructor finds each view by
 * id under the given root and fails if one is missing or has the wrong type. The two click views
 * are kept so that unbind can remove their listeners. unbind clears the fields and listeners, and
 * it throws if called again.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class LocationControlActivity_ViewBinding implements Unbinder {
  private LocationControlActivity target;

  /**
   * The toolbar, kept so unbind can detach its click listener.
   */
  private View view2131296500;

  /**
   * The down_img view, kept for the same purpose.
   */
  private View view2131296387;

  @UiThread
  public LocationControlActivity_ViewBinding(LocationControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationControlActivity_ViewBinding(final LocationControlActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is both a field and a click target, so it is looked up once, cast, and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onClick'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view2131296500 = view;
    // Debounced, so a quick double tap on the toolbar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // down_img has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.down_img, "method 'onClick'");
    view2131296387 = view;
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
    LocationControlActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
