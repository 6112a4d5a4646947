/*
 * Connects the views of a DrawXyNewActivity layout to the activity. Each required view is looked
 * up by id and assigned to the matching activity field. The drag-parent, cut-edge and ok views
 * forward clicks to the activity's onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root, and unbind nulls the fields and detaches
 * the three listeners.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.CropPicView;

public class DrawXyNewActivity_ViewBinding implements Unbinder {
  private DrawXyNewActivity target;

  /**
   * These three View fields keep each clicked view so unbind can remove its listener.
   */
  private View ctvDragParentView;

  private View ctvCutEdgeView;

  private View okImgView;

  @UiThread
  public DrawXyNewActivity_ViewBinding(DrawXyNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawXyNewActivity_ViewBinding(final DrawXyNewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pxText = Utils.findRequiredViewAsType(source, R.id.px_num, "field 'pxText'", TextView.class);
    target.whText = Utils.findRequiredViewAsType(source, R.id.wh_num, "field 'whText'", TextView.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.pxSpinner = Utils.findRequiredViewAsType(source, R.id.px_spinner, "field 'pxSpinner'", Spinner.class);
    // The lookup throws if the id is missing, naming the field and method in the message; the same
    // view is then cast to CheckedTextView for the field and given the debouncing click listener.
    view = Utils.findRequiredView(source, R.id.ctv_drag_parent, "field 'ctvDragParent' and method 'onClick'");
    target.ctvDragParent = Utils.castView(view, R.id.ctv_drag_parent, "field 'ctvDragParent'", CheckedTextView.class);
    ctvDragParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_cut_edge, "field 'ctvCutEdge' and method 'onClick'");
    target.ctvCutEdge = Utils.castView(view, R.id.ctv_cut_edge, "field 'ctvCutEdge'", CheckedTextView.class);
    ctvCutEdgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCropPicView = Utils.findRequiredViewAsType(source, R.id.crop_pic_view, "field 'mCropPicView'", CropPicView.class);
    // ok_img is bound only for its click, so it gets no activity field.
    view = Utils.findRequiredView(source, R.id.ok_img, "method 'onClick'");
    okImgView = view;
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
    DrawXyNewActivity target = this.target;
    // target doubles as the cleared flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.pxText = null;
    target.whText = null;
    target.colorSpinner = null;
    target.pxSpinner = null;
    target.ctvDragParent = null;
    target.ctvCutEdge = null;
    target.mCropPicView = null;

    ctvDragParentView.setOnClickListener(null);
    ctvDragParentView = null;
    ctvCutEdgeView.setOnClickListener(null);
    ctvCutEdgeView = null;
    okImgView.setOnClickListener(null);
    okImgView = null;
  }
}
