/*
 * Connects a PlanLabelOperationActivity to views found under a root view. It fills the activity's
 * view fields and sends clicks from five views (ok, cancel, label select, back and label add) to
 * the activity's single OnClick. The one-argument constructor searches the window's decor view.
 * unbind() may run only once; it clears the activity's fields and removes the five listeners whose
 * views are kept here for that purpose.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PictureOperationView;

public class PlanLabelOperationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings have been released.
   */
  private PlanLabelOperationActivity target;

  /**
   * Holds btn_ok so unbind() can detach its listener; the four fields below do the same for
   * cancel, label select, back and label add.
   */
  private View view2131296420;

  private View view2131296419;

  private View view2131296414;

  private View view2131296383;

  private View view2131296413;

  @UiThread
  public PlanLabelOperationActivity_ViewBinding(PlanLabelOperationActivity target) {
    // Searches the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanLabelOperationActivity_ViewBinding(final PlanLabelOperationActivity target,
      View source) {
    this.target = target;
    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // btn_ok, btn_cancel and btn_label_select are both fields and click sources, so each is found
    // once, cast to ImageView, kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    view2131296420 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being debounced, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_select, "field 'btnLabelSelect' and method 'OnClick'");
    target.btnLabelSelect = Utils.castView(view, R.id.btn_label_select, "field 'btnLabelSelect'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvHeadImg = Utils.findRequiredViewAsType(source, R.id.tv_head_img, "field 'tvHeadImg'", TextView.class);
    target.tvWorkingImg = Utils.findRequiredViewAsType(source, R.id.tv_working_img, "field 'tvWorkingImg'", TextView.class);
    target.pictureOperationView = Utils.findRequiredViewAsType(source, R.id.picture_operation_view, "field 'pictureOperationView'", PictureOperationView.class);
    // btn_back and btn_label_add have no field in the activity; they are kept here only so their
    // listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_add, "method 'OnClick'");
    view2131296413 = view;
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
    PlanLabelOperationActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.mRecyclerView = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.btnLabelSelect = null;
    target.tvHeadImg = null;
    target.tvWorkingImg = null;
    target.pictureOperationView = null;

    // Removing the listeners stops these views from calling into the released activity.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
