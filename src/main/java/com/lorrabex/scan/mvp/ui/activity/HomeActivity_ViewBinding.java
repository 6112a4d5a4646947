/*
 * Connects HomeActivity's view fields and click handlers to the views in its layout, and undoes
 * that connection later. The constructor fills 23 fields on the activity from resource ids, then
 * puts a debouncing click listener on 17 views. Four of those listeners call the activity's
 * onClick and thirteen call its separate OnClick. The views that carry listeners are kept in this
 * object so that unbind can detach them. unbind must be called at most once; it nulls the
 * activity's fields and removes every listener.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * Each of these 17 fields keeps a view that has a listener, so unbind can remove the listener
   * without looking the view up again.
   */
  private View btnAddProjectView;

  private View btnRefreshProjectView;

  private View tvEquipmentOwnerTitleView;

  private View btnDownloadProjectView;

  private View btnSettingView;

  private View btnDeviceNameAddView;

  private View btnImeiAddView;

  private View btnBluetoothScanView;

  private View btnSpareBluetoothScanView;

  private View btnThetaScanView;

  private View btnDeviceAddView;

  private View btnDeviceUpdateView;

  private View btnBackView;

  private View btnReleaseSpaceView;

  private View btnCancelReleaseView;

  private View btnConfirmReleaseView;

  private View llLanguageView;

  /**
   * Searches the whole window, so any id in the activity's content can be found.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound first and listeners second, in source order. A view that is missing throws
   * right away, which leaves the fields and listeners after it unset.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // This is reused for every view that gets a listener, and its value is copied into that view's
    // own field before the next lookup.
    View view;
    // ButterKnife throws if the id is absent or the view is not the requested class; the quoted
    // text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llEquipmentManagement = Utils.findRequiredViewAsType(source, R.id.ll_equipment_management, "field 'llEquipmentManagement'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvImeiNum = Utils.findRequiredViewAsType(source, R.id.tv_device_imei_num, "field 'tvImeiNum'", TextView.class);
    target.tvBluetoothMac = Utils.findRequiredViewAsType(source, R.id.tv_device_bluetooth_mac, "field 'tvBluetoothMac'", TextView.class);
    target.tvSpareBluetoothMac = Utils.findRequiredViewAsType(source, R.id.tv_device_spare_bluetooth_mac, "field 'tvSpareBluetoothMac'", TextView.class);
    target.tvThetaMac = Utils.findRequiredViewAsType(source, R.id.tv_device_theta_mac, "field 'tvThetaMac'", TextView.class);
    target.tvThetaNum = Utils.findRequiredViewAsType(source, R.id.tv_device_theta_num, "field 'tvThetaNum'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvAllSize = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tvAllSize'", TextView.class);
    target.tvFreeSize = Utils.findRequiredViewAsType(source, R.id.tv_free_size, "field 'tvFreeSize'", TextView.class);
    target.llReleaseSpace = Utils.findRequiredViewAsType(source, R.id.ll_release_space, "field 'llReleaseSpace'", LinearLayout.class);
    target.mReleaseSpaceRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_space_recyclerView, "field 'mReleaseSpaceRecyclerView'", RecyclerView.class);
    // btn_add_project is both a field and a click source, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_project, "field 'btnAddProject' and method 'onClick'");
    target.btnAddProject = Utils.castView(view, R.id.btn_add_project, "field 'btnAddProject'", Button.class);
    btnAddProjectView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still within its short lockout. Rapid double taps therefore reach the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoviceGuide = Utils.findRequiredViewAsType(source, R.id.ll_novice_guide, "field 'llNoviceGuide'", LinearLayout.class);
    target.switchNoviceGuide = Utils.findRequiredViewAsType(source, R.id.switch_novice_guide, "field 'switchNoviceGuide'", Switch.class);
    target.tvEquipmentOwner = Utils.findRequiredViewAsType(source, R.id.tv_equipment_owner_value, "field 'tvEquipmentOwner'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.switchCharging = Utils.findRequiredViewAsType(source, R.id.switch_charging, "field 'switchCharging'", Switch.class);
    // The field and the id have different names; the binding goes by the id tv_balance_value.
    target.tvLeaseCounter = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvLeaseCounter'", TextView.class);
    target.rlProjectOperation = Utils.findRequiredViewAsType(source, R.id.rl_project_operation, "field 'rlProjectOperation'", RelativeLayout.class);
    // This view has only a listener and no activity field, so it is kept only here.
    view = Utils.findRequiredView(source, R.id.btn_refresh_project, "method 'onClick'");
    btnRefreshProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A title text view that takes clicks. Its events go to the same onClick as the project
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_equipment_owner_title, "method 'onClick'");
    tvEquipmentOwnerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_project, "method 'onClick'");
    btnDownloadProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the handler is OnClick with a capital O, a different method from onClick.
    // Renaming either method breaks the calls bound to it.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'OnClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_name_add, "method 'OnClick'");
    btnDeviceNameAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imei_add, "method 'OnClick'");
    btnImeiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bluetooth_scan, "method 'OnClick'");
    btnBluetoothScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spare_bluetooth_scan, "method 'OnClick'");
    btnSpareBluetoothScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theta_scan, "method 'OnClick'");
    btnThetaScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_add, "method 'OnClick'");
    btnDeviceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_update, "method 'OnClick'");
    btnDeviceUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // btn_back is handled by OnClick here. In HousingInfoActivity the same id goes to that
    // screen's onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_space, "method 'OnClick'");
    btnReleaseSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_release, "method 'OnClick'");
    btnCancelReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_release, "method 'OnClick'");
    btnConfirmReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // ll_language is a LinearLayout, not a button; any view type can take a click listener here.
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'OnClick'");
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Must run at most once. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call made during or after this one fails the
    // null check.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; code that reads
    // these fields later gets null.
    target.appBarLayout = null;
    target.mRecyclerView = null;
    target.llSetting = null;
    target.llEquipmentManagement = null;
    target.tvDeviceName = null;
    target.tvImeiNum = null;
    target.tvBluetoothMac = null;
    target.tvSpareBluetoothMac = null;
    target.tvThetaMac = null;
    target.tvThetaNum = null;
    target.etPassword = null;
    target.tvAllSize = null;
    target.tvFreeSize = null;
    target.llReleaseSpace = null;
    target.mReleaseSpaceRecyclerView = null;
    target.btnAddProject = null;
    target.llNoviceGuide = null;
    target.switchNoviceGuide = null;
    target.tvEquipmentOwner = null;
    target.tvLanguage = null;
    target.switchCharging = null;
    target.tvLeaseCounter = null;
    target.rlProjectOperation = null;

    // Each anonymous listener holds the activity. Removing the listeners lets views that outlive
    // the binding drop that reference, and nulling the fields releases the views from this object.
    btnAddProjectView.setOnClickListener(null);
    btnAddProjectView = null;
    btnRefreshProjectView.setOnClickListener(null);
    btnRefreshProjectView = null;
    tvEquipmentOwnerTitleView.setOnClickListener(null);
    tvEquipmentOwnerTitleView = null;
    btnDownloadProjectView.setOnClickListener(null);
    btnDownloadProjectView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnDeviceNameAddView.setOnClickListener(null);
    btnDeviceNameAddView = null;
    btnImeiAddView.setOnClickListener(null);
    btnImeiAddView = null;
    btnBluetoothScanView.setOnClickListener(null);
    btnBluetoothScanView = null;
    btnSpareBluetoothScanView.setOnClickListener(null);
    btnSpareBluetoothScanView = null;
    btnThetaScanView.setOnClickListener(null);
    btnThetaScanView = null;
    btnDeviceAddView.setOnClickListener(null);
    btnDeviceAddView = null;
    btnDeviceUpdateView.setOnClickListener(null);
    btnDeviceUpdateView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnReleaseSpaceView.setOnClickListener(null);
    btnReleaseSpaceView = null;
    btnCancelReleaseView.setOnClickListener(null);
    btnCancelReleaseView = null;
    btnConfirmReleaseView.setOnClickListener(null);
    btnConfirmReleaseView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
  }
}
