/*
 * Connects FactoryProjectSettingActivity to its layout. The constructor looks up twelve views
 * under a root view and stores them in the activity's fields, then attaches click listeners to
 * seven more views, all of which forward to the activity's OnClick. Those seven views are kept in
 * this object's own fields so that unbind can later detach their listeners. unbind nulls every
 * field it set, so the activity holds no view references afterwards. The constructor needs the
 * activity's content to exist already, and unbind may run only once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class FactoryProjectSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and then treats a null value as proof that the
   * bindings were already cleared.
   */
  private FactoryProjectSettingActivity target;
  /**
   * Each of these fields holds one clickable view from the constructor, kept only so unbind can
   * remove its listener and drop the reference.
   */
  private View view2131230800;
  private View view2131230807;
  private View view2131230814;
  private View view2131230821;
  private View view2131230828;
  private View view2131230835;
  private View view2131230842;

  @UiThread
  public FactoryProjectSettingActivity_ViewBinding(FactoryProjectSettingActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must belong to
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryProjectSettingActivity_ViewBinding(final FactoryProjectSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", MaterialSearchBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llSelectedMusic = Utils.findRequiredViewAsType(source, R.id.ll_selected_music, "field 'llSelectedMusic'", LinearLayout.class);
    target.tvSelectedMusic = Utils.findRequiredViewAsType(source, R.id.tv_selected_music, "field 'tvSelectedMusic'", TextView.class);
    target.rlBackgroundMusicSelect = Utils.findRequiredViewAsType(source, R.id.rl_background_music_select, "field 'rlBackgroundMusicSelect'", RelativeLayout.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvProjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_project_description, "field 'tvProjectDescription'", TextView.class);
    target.switchProjectOpened = Utils.findRequiredViewAsType(source, R.id.switch_project_opened, "field 'switchProjectOpened'", Switch.class);
    target.switchProjectOnline = Utils.findRequiredViewAsType(source, R.id.switch_project_online, "field 'switchProjectOnline'", Switch.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.tv_background_music, "field 'tvBackgroundMusic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view2131230800 = view;
    // Every listener below is a DebouncingOnClickListener, which ignores a click that arrives
    // while an earlier one is still pending. Each passes the clicked view to the same OnClick, so
    // the activity must tell the seven views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_num, "method 'OnClick'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background_music, "method 'OnClick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_description, "method 'OnClick'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_label, "method 'OnClick'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_correlation_setting, "method 'OnClick'");
    view2131230842 = view;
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
    FactoryProjectSettingActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be collected even while the activity object stays
    // alive.
    target.mRecyclerView = null;
    target.searchBar = null;
    target.llMain = null;
    target.llSelectedMusic = null;
    target.tvSelectedMusic = null;
    target.rlBackgroundMusicSelect = null;
    target.tvTags = null;
    target.tvProjectDescription = null;
    target.switchProjectOpened = null;
    target.switchProjectOnline = null;
    target.tvPhoneNum = null;
    target.tvBackgroundMusic = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
