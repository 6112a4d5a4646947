/*
 * Wires the views of a JoinAgreementActivity to its fields and sends clicks on four views to its
 * onClick, then undoes all of this in unbind. The two-argument constructor looks up each view by
 * id under the given root and fails if one is missing or has the wrong type. It keeps the four
 * clickable views in fields so that unbind can detach their listeners. unbind may run only once:
 * it clears target, and a second call throws.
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
import com.lorrabex.scan.widget.PictureGenerateLayout;

public class JoinAgreementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private JoinAgreementActivity target;

  /**
   * Holds the tv_commit view so unbind can remove its click listener.
   */
  private View view2131296386;

  /**
   * Holds the tv_signature view for the same purpose.
   */
  private View view2131296497;

  /**
   * Holds the btn_back view for the same purpose.
   */
  private View view2131296311;

  /**
   * Holds the tv_signature_again view for the same purpose.
   */
  private View view2131296499;

  @UiThread
  public JoinAgreementActivity_ViewBinding(JoinAgreementActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout, which must already be inflated or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinAgreementActivity_ViewBinding(final JoinAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mPictureGenerateLayout = Utils.findRequiredViewAsType(source, R.id.picture_generate_layout, "field 'mPictureGenerateLayout'", PictureGenerateLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
    // tv_signature is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onClick'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view2131296497 = view;
    // A DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // reaches onClick once; all four listeners pass the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature_again, "field 'tvSignatureAgain' and method 'onClick'");
    target.tvSignatureAgain = Utils.castView(view, R.id.tv_signature_again, "field 'tvSignatureAgain'", TextView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRetainedParams = Utils.findRequiredViewAsType(source, R.id.rv_retained_params, "field 'rvRetainedParams'", RecyclerView.class);
    // btn_back binds only a click, so no activity field is set for it; tv_commit below is the
    // same.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view2131296386 = view;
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
    JoinAgreementActivity target = this.target;
    // A repeated unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureGenerateLayout = null;
    target.ivContent = null;
    target.ivSignature = null;
    target.tvSignature = null;
    target.tvSignatureAgain = null;
    target.rvRetainedParams = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
