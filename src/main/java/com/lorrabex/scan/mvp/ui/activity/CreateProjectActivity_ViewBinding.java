/*
 * Binds the CreateProjectActivity layout to the activity's eleven @BindView fields. Clicks on
 * tv_location, ok_button, cancel_button and edit_member all go to the activity's single onClick,
 * which tells them apart by view id. A view that is also a click target is looked up once as a
 * plain View, cast into its field, and stored in a private field so unbind can remove its
 * listener. unbind clears the fields and listeners and may run only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.RLoopRecyclerView;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private CreateProjectActivity target;

  private View view2131624170;

  private View view2131624181;

  private View view2131624180;

  private View view2131624179;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // The decor view covers the whole window, toolbar included, so the content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.projectNameEdit = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'projectNameEdit'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeText'", TextView.class);
    // tv_location is both a field and a click target, so one lookup serves both and the view is
    // kept in view2131624170 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131624170 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitch'", Switch.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyTv'", TextView.class);
    target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'memberRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.cancel_button, "field 'cancleBtn'", Button.class);
    view2131624180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loopRecycler = Utils.findRequiredViewAsType(source, R.id.loop_recycler, "field 'loopRecycler'", RLoopRecyclerView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createNameTv'", TextView.class);
    // edit_member has no field on the activity; only its listener is bound, and it is kept through
    // view2131624179.
    view = Utils.findRequiredView(source, R.id.edit_member, "method 'onClick'");
    view2131624179 = view;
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
    CreateProjectActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree.
    target.mToolbar = null;
    target.projectNameEdit = null;
    target.timeText = null;
    target.tvLocation = null;
    target.mSwitch = null;
    target.companyTv = null;
    target.memberRecycler = null;
    target.okBtn = null;
    target.cancleBtn = null;
    target.loopRecycler = null;
    target.createNameTv = null;

    // Each listener captures target, so clearing the listeners also drops their references to the
    // activity.
    view2131624170.setOnClickListener(null);
    view2131624170 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
  }
}
