/*
 * Connects PictureSelectorActivity's title, grid, auto-select row and OK button to its layout and
 * routes the OK, cancel and auto-select clicks to its OnClick. The constructor finds each required
 * view, falling back to the window's decor view, assigns the fields and installs debouncing
 * listeners while remembering each clicked view. unbind nulls the fields, detaches those listeners
 * and throws if called a second time.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PictureSelectorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private PictureSelectorActivity target;

  private View view2131820790;

  private View view2131820840;

  private View view2131821063;

  @UiThread
  public PictureSelectorActivity_ViewBinding(PictureSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSelectorActivity_ViewBinding(final PictureSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSelectorRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectorRecyclerView, "field 'mSelectorRecyclerView'", RecyclerView.class);
    target.llAutoSelect = Utils.findRequiredViewAsType(source, R.id.ll_auto_select, "field 'llAutoSelect'", LinearLayout.class);
    // btn_ok is both a field and a click target, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    view2131820790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Cancel and auto-select are click targets only, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    view2131820840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_select, "method 'OnClick'");
    view2131821063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSelectorRecyclerView = null;
    target.llAutoSelect = null;
    target.btnOk = null;

    // Detaching the listeners drops the references the views hold to the activity through them.
    view2131820790.setOnClickListener(null);
    view2131820790 = null;
    view2131820840.setOnClickListener(null);
    view2131820840 = null;
    view2131821063.setOnClickListener(null);
    view2131821063 = null;
  }
}
