/*
 * Binds SiteNewActivity's fields to layout views by id and routes their events. Twelve views send
 * clicks to the activity's onCLick, and the cb_auto check box sends every checked-state change to
 * OnCheckedChanged. Four clicked views (refresh_img, plan_img, delete_fab, test_text) are also
 * stored in activity fields. The rest are kept only in this class's private fields so unbind can
 * detach them. The faro, theta and camera views are both click targets and, typed as
 * CheckedTextView, the three elements of mCheckedTextViews.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.ScaleView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class SiteNewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind call throw.
   */
  private SiteNewActivity target;

  private View refreshImgView;

  private View planImgView;

  private View deleteFabView;

  private View testTextView;

  private View cbAutoView;

  private View cancelFabView;

  private View faroCheckView;

  private View thetaCheckView;

  private View cameraCheckView;

  private View intoFaroTextView;

  private View downImgView;

  private View tvShowFileNameView;

  private View fabCrossPictureView;

  @UiThread
  public SiteNewActivity_ViewBinding(SiteNewActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteNewActivity_ViewBinding(final SiteNewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_id, "field 'mToolbar'", Toolbar.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mScaleView'", ScaleView.class);
    target.allStandingTv = Utils.findRequiredViewAsType(source, R.id.all_standing_tv, "field 'allStandingTv'", TextView.class);
    // The view is found once and used twice: castView types it for the field, and the untyped
    // reference keeps the listener. A missing id or a view of another type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'onCLick'");
    target.refreshImg = Utils.castView(view, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
    refreshImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_img, "field 'planImg' and method 'onCLick'");
    target.planImg = Utils.castView(view, R.id.plan_img, "field 'planImg'", ImageView.class);
    planImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu_, "field 'fabMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.delete_fab, "field 'deleteFab' and method 'onCLick'");
    target.deleteFab = Utils.castView(view, R.id.delete_fab, "field 'deleteFab'", FloatingActionButton.class);
    deleteFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.test_text, "field 'testTv' and method 'onCLick'");
    target.testTv = Utils.castView(view, R.id.test_text, "field 'testTv'", TextView.class);
    testTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mIvLineMode = Utils.findRequiredViewAsType(source, R.id.iv_line_mode, "field 'mIvLineMode'", ImageView.class);
    // The check-change listener is not debounced. Every change reaches OnCheckedChanged, including
    // one made by calling setChecked in code.
    view = Utils.findRequiredView(source, R.id.cb_auto, "field 'mCbAuto' and method 'OnCheckedChanged'");
    target.mCbAuto = Utils.castView(view, R.id.cb_auto, "field 'mCbAuto'", CheckBox.class);
    cbAutoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state.
        target.OnCheckedChanged(p0, p1);
      }
    });
    target.mFabMenuLineMode = Utils.findRequiredViewAsType(source, R.id.fab_menu_line_mode, "field 'mFabMenuLineMode'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.cancel_fab, "method 'onCLick'");
    cancelFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // faro_check is found here for the click and again below as an array element; both lookups
    // return the same view.
    view = Utils.findRequiredView(source, R.id.faro_check, "method 'onCLick'");
    faroCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theta_check, "method 'onCLick'");
    thetaCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_check, "method 'onCLick'");
    cameraCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_faro_text, "method 'onCLick'");
    intoFaroTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "method 'onCLick'");
    downImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_file_name, "method 'onCLick'");
    tvShowFileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cross_picture, "method 'onCLick'");
    fabCrossPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // Array order is faro, theta, camera, so index 0 is faro_check and index 2 is camera_check.
    // Each id must be a CheckedTextView or the lookup throws.
    target.mCheckedTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.faro_check, "field 'mCheckedTextViews'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.theta_check, "field 'mCheckedTextViews'", CheckedTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.camera_check, "field 'mCheckedTextViews'", CheckedTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScaleView = null;
    target.allStandingTv = null;
    target.refreshImg = null;
    target.planImg = null;
    target.fabMenu = null;
    target.deleteFab = null;
    target.mProgressBar = null;
    target.testTv = null;
    target.mIvLineMode = null;
    target.mCbAuto = null;
    target.mFabMenuLineMode = null;
    // Clearing the array drops all three checked views at once. Their click listeners are removed
    // separately below.
    target.mCheckedTextViews = null;

    refreshImgView.setOnClickListener(null);
    refreshImgView = null;
    planImgView.setOnClickListener(null);
    planImgView = null;
    deleteFabView.setOnClickListener(null);
    deleteFabView = null;
    testTextView.setOnClickListener(null);
    testTextView = null;
    ((CompoundButton) cbAutoView).setOnCheckedChangeListener(null);
    cbAutoView = null;
    cancelFabView.setOnClickListener(null);
    cancelFabView = null;
    // These three are the same views as the mCheckedTextViews elements, so detaching them here
    // removes the array elements' click listeners.
    faroCheckView.setOnClickListener(null);
    faroCheckView = null;
    thetaCheckView.setOnClickListener(null);
    thetaCheckView = null;
    cameraCheckView.setOnClickListener(null);
    cameraCheckView = null;
    intoFaroTextView.setOnClickListener(null);
    intoFaroTextView = null;
    downImgView.setOnClickListener(null);
    downImgView = null;
    tvShowFileNameView.setOnClickListener(null);
    tvShowFileNameView = null;
    fabCrossPictureView.setOnClickListener(null);
    fabCrossPictureView = null;
  }
}
