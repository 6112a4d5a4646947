/*
 * Binds the CreateFactoryProjectActivity layout to the activity's fields and sends clicks on four
 * views to the activity's single onClick method, then undoes both in unbind. The constructor looks
 * up each view by id under a source view, which is the window's decor view by default, using
 * ButterKnife's required lookups, which fail when a view is missing or has the wrong type. Each
 * clicked view is kept in a private field so that unbind can detach its listener. unbind may run
 * only once after construction.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class CreateFactoryProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private CreateFactoryProjectActivity target;

  private View view2131624118;

  private View view2131624124;

  private View view2131624125;

  private View view2131624126;

  @UiThread
  public CreateFactoryProjectActivity_ViewBinding(CreateFactoryProjectActivity target) {
    // The decor view covers the whole window, so this constructor needs the content view set first
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFactoryProjectActivity_ViewBinding(final CreateFactoryProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.etFactoryProjectName = Utils.findRequiredViewAsType(source, R.id.et_factory_project_name, "field 'etFactoryProjectName'", EditText.class);
    target.etImei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'etImei'", EditText.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    // btn_ok is both a field and a click target, so it is found once as a plain View and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131624118 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.llImei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'llImei'", LinearLayout.class);
    // btn_back has no field on the activity; only its listener is kept, through view2131624124.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_type, "method 'onClick'");
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gps, "method 'onClick'");
    view2131624126 = view;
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
    CreateFactoryProjectActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFactoryProjectName = null;
    target.etImei = null;
    target.tvGps = null;
    target.btnOk = null;
    target.tvProjectType = null;
    target.llImei = null;

    // Each anonymous listener captures target, so clearing the listeners drops those references to
    // the activity.
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
  }
}
