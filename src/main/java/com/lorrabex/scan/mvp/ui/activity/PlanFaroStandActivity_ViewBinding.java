/*
 * Connects a PlanFaroStandActivity to views found under a root view. It fills the activity's view
 * fields, sends clicks from three views to the activity's onClick, and gathers four direction
 * buttons into mButtons. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind() undoes the work and may run only once; the view
 * fields kept here exist so their listeners can be removed then.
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
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.custom.RLoopRecyclerView;

public class PlanFaroStandActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings have been released.
   */
  private PlanFaroStandActivity target;

  /**
   * Holds the tv_canvas view so unbind() can detach its click listener.
   */
  private View view7f0801c6;

  private View view7f080212;

  private View view7f08017b;

  @UiThread
  public PlanFaroStandActivity_ViewBinding(PlanFaroStandActivity target) {
    // Searches the whole window, so the activity's content must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanFaroStandActivity_ViewBinding(final PlanFaroStandActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout mismatch fails here rather than later.
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.compositePictureView, "field 'mCPView'", FaroStandPictureView.class);
    View view;
    // tv_canvas is both a field and a click source, so it is looked up once and the same reference
    // is cast, kept and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'onClick'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    view7f0801c6 = view;
    // All three listeners call the same onClick, which must tell the views apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mLoopRecyclerView'", RLoopRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'onClick'");
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'onClick'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mButtons holds the buttons in up, left, right, down order.
    target.mButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFaroStandActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mLoopRecyclerView = null;
    target.mButtons = null;

    // Removing the listeners stops these views from calling into the released activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
