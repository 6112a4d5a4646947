/*
 * Connects PlanOperationActivity to its layout by finding each required view under a root, storing
 * most of them in the activity's fields, and routing every clickable view's clicks to the
 * activity's single OnClick(View) handler. Construction does all lookups and listener wiring at
 * once, and unbind() reverses it by nulling the activity's view fields and detaching each
 * listener. The binding holds its own reference to each clickable view so unbind() can reach views
 * the activity never stores. unbind() may run only once per binding.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.widget.PlanOperationView;

public class PlanOperationActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private PlanOperationActivity target;

  /**
   * One field per view given a click listener, kept only so unbind() can remove that listener
   * later.
   */
  private View btnOkView;
  private View btnCancelView;
  private View btnLinkMarkView;
  private View btnUploadView;
  private View tvScaleView;
  private View tvMappingSizeView;
  private View btnThetaView;
  private View btnTakePhotoView;
  private View tvPreviewView;
  /**
   * This and the next four fields hold views that have no matching field on the activity, so these
   * references are the binding's only handle on them.
   */
  private View btnProjectSettingView;
  private View btnImportPlanView;
  private View btnImportPicturesView;
  private View btnLabelAddView;
  private View tvLabelView;

  @UiThread
  public PlanOperationActivity_ViewBinding(PlanOperationActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanOperationActivity_ViewBinding(final PlanOperationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the error message when the id is absent or the view
    // cannot be cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Finds the view untyped first so the same instance can be both cast into the activity's field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap reaches OnClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, which must tell them apart from the view it is
        // passed, typically by its id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_mark, "field 'btnLinkMark' and method 'OnClick'");
    target.btnLinkMark = Utils.castView(view, R.id.btn_link_mark, "field 'btnLinkMark'", ImageView.class);
    btnLinkMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Bound as a field only; no click listener is attached, so unbind() just nulls it.
    target.llLabelAdd = Utils.findRequiredViewAsType(source, R.id.ll_label_add, "field 'llLabelAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'OnClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", ImageView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Text views are made clickable here as well; tvScale and tvMappingSize route to the same
    // OnClick as the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_scale, "field 'tvScale' and method 'OnClick'");
    target.tvScale = Utils.castView(view, R.id.tv_scale, "field 'tvScale'", TextView.class);
    tvScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mapping_size, "field 'tvMappingSize' and method 'OnClick'");
    target.tvMappingSize = Utils.castView(view, R.id.tv_mapping_size, "field 'tvMappingSize'", TextView.class);
    tvMappingSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'tvThetaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_theta, "field 'btnTheta' and method 'OnClick'");
    target.btnTheta = Utils.castView(view, R.id.btn_theta, "field 'btnTheta'", ImageView.class);
    btnThetaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'OnClick'");
    // Unlike the other buttons, this one is cast to Button, so the layout must declare it as a
    // Button or a subclass.
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Fields bound without listeners, such as the plan view and project name, are read and updated
    // by the activity itself.
    target.planOperationView = Utils.findRequiredViewAsType(source, R.id.plan_operation_view, "field 'planOperationView'", PlanOperationView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.tvCheckedImg = Utils.findRequiredViewAsType(source, R.id.tv_checked_img, "field 'tvCheckedImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'OnClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only the click handler is bound for this id; the activity keeps no field for it, so the
    // reference lives solely in btnProjectSettingView.
    view = Utils.findRequiredView(source, R.id.btn_project_setting, "method 'OnClick'");
    btnProjectSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_plan, "method 'OnClick'");
    btnImportPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_pictures, "method 'OnClick'");
    btnImportPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_label_add, "method 'OnClick'");
    btnLabelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Last of the listener-only views; unbind() must clear all fourteen listener references kept
    // in the fields above.
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'OnClick'");
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before clearing it so the remaining steps can still null the activity's
    // fields.
    PlanOperationActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a failure partway through still leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, so it no longer holds views
    // after its layout is gone.
    target.mRecyclerView = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.btnLinkMark = null;
    target.llLabelAdd = null;
    target.btnUpload = null;
    target.tvScale = null;
    target.tvMappingSize = null;
    target.tvThetaState = null;
    target.btnTheta = null;
    target.btnTakePhoto = null;
    target.planOperationView = null;
    target.tvProjectName = null;
    target.llUpload = null;
    target.tvCheckedImg = null;
    target.tvPreview = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity,
    // and nulling the saved view releases the view.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnLinkMarkView.setOnClickListener(null);
    btnLinkMarkView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    tvScaleView.setOnClickListener(null);
    tvScaleView = null;
    tvMappingSizeView.setOnClickListener(null);
    tvMappingSizeView = null;
    btnThetaView.setOnClickListener(null);
    btnThetaView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    btnProjectSettingView.setOnClickListener(null);
    btnProjectSettingView = null;
    btnImportPlanView.setOnClickListener(null);
    btnImportPlanView = null;
    btnImportPicturesView.setOnClickListener(null);
    btnImportPicturesView = null;
    btnLabelAddView.setOnClickListener(null);
    btnLabelAddView = null;
    // Last listener detached; after this the binding holds no views and no activity.
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
  }
}
