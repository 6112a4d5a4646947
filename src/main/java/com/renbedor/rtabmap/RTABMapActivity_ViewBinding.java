/*
 * Binds the RTABMapActivity toolbar, GL surface and pause text to its fields, and sends taps on
 * seven views to its onClick(View). The constructor finds every view by id under a root view and
 * attaches a debouncing listener to each clickable one. It stores each clickable view privately so
 * unbind() can later remove its listener. unbind() nulls the three activity fields and the seven
 * listeners, and a second call throws.
 */
package com.renbedor.rtabmap;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * A null target marks the binding as already released.
 */
public class RTABMapActivity_ViewBinding implements Unbinder {
  private RTABMapActivity target;

  /**
   * These seven ...ClickView fields are kept so unbind() can reach every listener; tv_pause is the
   * only one that is also stored on the activity.
   */
  private View tvPauseClickView;

  private View btnFirstClickView;

  private View btnThridClickView;

  private View btnTopDownClickView;

  private View tvExportObjClickView;

  private View tvResetClickView;

  private View btnFloorClickView;

  /**
   * Defaults the root to the window's decor view, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public RTABMapActivity_ViewBinding(RTABMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the Utils lookup throw IllegalStateException
   * naming the field or method.
   */
  @UiThread
  public RTABMapActivity_ViewBinding(final RTABMapActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGLView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLView'", GLSurfaceView.class);
    // tv_pause is both stored as a TextView and wired to onClick, which is why it is fetched
    // untyped, then cast.
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onClick'");
    target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
    tvPauseClickView = view;
    // All seven listeners call the same target.onClick(v), so the activity tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buttons bound from here on have no activity field, only a listener.
    view = Utils.findRequiredView(source, R.id.btnFirst, "method 'onClick'");
    btnFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThrid, "method 'onClick'");
    btnThridClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopDown, "method 'onClick'");
    btnTopDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export_obj, "method 'onClick'");
    tvExportObjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFloor, "method 'onClick'");
    btnFloorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overrides must call this method to keep the cleanup complete.
   */
  @Override
  @CallSuper
  public void unbind() {
    RTABMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields need clearing on the activity.
    target.mToolbar = null;
    target.mGLView = null;
    target.tvPause = null;

    // The listeners capture target, so detaching them keeps the views from holding on to the
    // activity.
    tvPauseClickView.setOnClickListener(null);
    tvPauseClickView = null;
    btnFirstClickView.setOnClickListener(null);
    btnFirstClickView = null;
    btnThridClickView.setOnClickListener(null);
    btnThridClickView = null;
    btnTopDownClickView.setOnClickListener(null);
    btnTopDownClickView = null;
    tvExportObjClickView.setOnClickListener(null);
    tvExportObjClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    btnFloorClickView.setOnClickListener(null);
    btnFloorClickView = null;
  }
}
