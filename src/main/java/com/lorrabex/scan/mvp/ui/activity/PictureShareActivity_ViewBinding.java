/*
 * Connects PictureShareActivity to its layout. The constructor finds each clickable view by id
 * under the given root, stores ivImage in the activity, and gives every view a
 * DebouncingOnClickListener that forwards to the activity's onClick. Each found view is kept in a
 * field so that unbind can remove its listener and drop the reference. unbind may be called only
 * once per instance.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class PictureShareActivity_ViewBinding implements Unbinder {
  private PictureShareActivity target;

  private View view2131821065;

  private View view2131821067;

  private View view2131821066;

  private View view2131821070;

  private View view2131821064;

  private View view2131821068;

  private View view2131821069;

  @UiThread
  public PictureShareActivity_ViewBinding(PictureShareActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureShareActivity_ViewBinding(final PictureShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the text names the field and
    // method that need the view, for use in that error.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored in the activity.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131821065 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // moved past the current click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_panel, "method 'onClick'");
    view2131821066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131821070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask, "method 'onClick'");
    view2131821064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    view2131821067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onClick'");
    view2131821068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131821069 = view;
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
    PictureShareActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    // Removing each listener releases the anonymous listeners that hold target, so views that
    // outlive the binding no longer reach the activity.
    view2131821065.setOnClickListener(null);
    view2131821065 = null;
    view2131821066.setOnClickListener(null);
    view2131821066 = null;
    view2131821070.setOnClickListener(null);
    view2131821070 = null;
    view2131821064.setOnClickListener(null);
    view2131821064 = null;
    view2131821067.setOnClickListener(null);
    view2131821067 = null;
    view2131821068.setOnClickListener(null);
    view2131821068 = null;
    view2131821069.setOnClickListener(null);
    view2131821069 = null;
  }
}
