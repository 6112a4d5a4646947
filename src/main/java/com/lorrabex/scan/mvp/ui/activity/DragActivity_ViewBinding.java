/*
 * Connects the views of a DragActivity layout to the activity. Each required view is looked up by
 * id and stored in a typed field on the activity. Seven clickable views forward clicks to the
 * activity's clicks method through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind reverses the work and may run only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.DrawingView;

public class DragActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor; once unbind clears it, null marks the bindings as
   * already cleared.
   */
  private DragActivity target;

  /**
   * These View fields keep each clickable view so unbind can detach its listener afterwards;
   * canvasTvView is the same view that is stored in target.canvasTv.
   */
  private View canvasTvView;

  private View tvMontageView;

  private View upButtonView;

  private View leftButtonView;

  private View rightButtonView;

  private View downButtonView;

  private View tvAddPictureView;

  @UiThread
  public DragActivity_ViewBinding(DragActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragActivity_ViewBinding(final DragActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'mDrawingView'", DrawingView.class);
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field and method in that error; the found view is then cast for the field and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'clicks'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    canvasTvView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then calls doClick, which passes the clicked view to clicks so the
    // activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'clicks'");
    tvMontageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_button, "method 'clicks'");
    upButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'clicks'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'clicks'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "method 'clicks'");
    downButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'clicks'");
    tvAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // mButtons holds the four direction buttons in the order up, left, right, down; these are the
    // same views that got click listeners above, looked up a second time and cast to Button.
    target.mButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DragActivity target = this.target;
    // A second unbind call finds target already null and throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields set in the constructor are cleared; tv_montage and tv_addPicture
    // have click listeners but no field.
    target.mDrawingView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mButtons = null;

    // Removing each listener drops the anonymous class that holds the activity, and nulling the
    // field releases the view.
    canvasTvView.setOnClickListener(null);
    canvasTvView = null;
    tvMontageView.setOnClickListener(null);
    tvMontageView = null;
    upButtonView.setOnClickListener(null);
    upButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    downButtonView.setOnClickListener(null);
    downButtonView = null;
    tvAddPictureView.setOnClickListener(null);
    tvAddPictureView = null;
  }
}
