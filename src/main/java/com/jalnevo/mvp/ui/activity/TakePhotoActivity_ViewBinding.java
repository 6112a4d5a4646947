/*
 * Looks up the views of the photo-taking screen in a layout, stores them in fields of
 * TakePhotoActivity, and sends taps on eleven of them to the activity's clicks(View) method. The
 * constructor does all the lookups and listener wiring in one pass, starting from a root view (the
 * window's decor view by default). Every clickable view is also kept in a private field here, so
 * that unbind() can later take its listener off. unbind() clears the activity fields and those
 * listeners, and it may run only once per binding.
 */
package com.jalnevo.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MJpegView;

/**
 * Keeps the activity in target only between construction and unbind(); a null target means the
 * binding has already been cleared.
 */
public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(), which also makes a second
   * unbind() fail.
   */
  private TakePhotoActivity target;

  /**
   * The ...ClickView fields exist only so unbind() can remove each listener, because several of
   * these views have no field on the activity to reach them through.
   */
  private View takePhotoBtnClickView;

  private View settingClickView;

  private View btnStopCountClickView;

  private View tvHeightClickView;

  private View llFilterModeClickView;

  private View llExposureClickView;

  private View llSelfTimerClickView;

  private View llWhiteBalanceClickView;

  private View llIsoClickView;

  private View llShutterSpeedClickView;

  private View llApertureClickView;

  /**
   * Uses the decor view as the root, so lookups search the whole activity window. This must run
   * after the content view is set, or the required views are missing and binding throws.
   */
  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the layout. Each Butter Knife Utils lookup throws
   * IllegalStateException, with the quoted description in its message, if the id is absent or the
   * view has the wrong type. So a layout without any one of these ids fails here rather than at
   * first use.
   */
  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both an activity field and a click
    // listener, or only a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mJpegView = Utils.findRequiredViewAsType(source, R.id.mjpeg_view, "field 'mJpegView'", MJpegView.class);
    // Fetched first as a plain View so the same object can get the listener. castView then checks
    // that it is a Button before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn' and method 'clicks'");
    target.takePhotoBtn = Utils.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'", Button.class);
    takePhotoBtnClickView = view;
    // Every listener in this class forwards to the same target.clicks(v), so the activity must
    // tell the views apart by the v it receives. DebouncingOnClickListener calls doClick only when
    // no earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // Bound as a field only; this binding attaches no listener to it.
    target.autoCheck = Utils.findRequiredViewAsType(source, R.id.auto_check, "field 'autoCheck'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'setting' and method 'clicks'");
    target.setting = Utils.castView(view, R.id.menu_setting, "field 'setting'", ImageView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The countdown layout, its number text and the stop button are bound together, and only the
    // stop button gets a listener.
    target.countDownPageLayout = Utils.findRequiredViewAsType(source, R.id.count_down_page, "field 'countDownPageLayout'", RelativeLayout.class);
    target.countDownNumberText = Utils.findRequiredViewAsType(source, R.id.tv_count_down_number, "field 'countDownNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop_count, "field 'btnStopCount' and method 'clicks'");
    target.btnStopCount = Utils.castView(view, R.id.btn_stop_count, "field 'btnStopCount'", Button.class);
    btnStopCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // These bottom and top panels are only stored on the activity; this class attaches no
    // listeners to them.
    target.rlPanelBottomMainMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_bottom_main_menu, "field 'rlPanelBottomMainMenu'", RelativeLayout.class);
    target.rlPanelBottomHeightMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_bottom_height_menu, "field 'rlPanelBottomHeightMenu'", RelativeLayout.class);
    target.rlPanelTopAutoMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_top_auto_menu, "field 'rlPanelTopAutoMenu'", RelativeLayout.class);
    target.rlPanelTopManualMenu = Utils.findRequiredViewAsType(source, R.id.rl_panel_top_manual_menu, "field 'rlPanelTopManualMenu'", RelativeLayout.class);
    target.rlPanelTop = Utils.findRequiredViewAsType(source, R.id.rl_panel_top, "field 'rlPanelTop'", RelativeLayout.class);
    // The three height options are only assigned to fields. Of the height views, only tv_height
    // gets a click listener here.
    target.ctvHeightIndoor = Utils.findRequiredViewAsType(source, R.id.tv_height_indoor, "field 'ctvHeightIndoor'", CheckedTextView.class);
    target.ctvHeightOutdoor = Utils.findRequiredViewAsType(source, R.id.tv_height_outdoor, "field 'ctvHeightOutdoor'", CheckedTextView.class);
    target.ctvHeightCustom = Utils.findRequiredViewAsType(source, R.id.tv_height_custom, "field 'ctvHeightCustom'", CheckedTextView.class);
    // tv_height is both a field on the activity and a click source, so it follows the same find,
    // cast and listen steps as the buttons above.
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'clicks'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The value texts and the CheckedTextView titles below are bound as fields without listeners.
    // Taps for each setting arrive through the ll_ containers bound after them.
    target.tvFilterMode = Utils.findRequiredViewAsType(source, R.id.tv_filter_mode, "field 'tvFilterMode'", TextView.class);
    target.tvExposure = Utils.findRequiredViewAsType(source, R.id.tv_exposure, "field 'tvExposure'", TextView.class);
    target.tvSelfTimer = Utils.findRequiredViewAsType(source, R.id.tv_self_timer, "field 'tvSelfTimer'", TextView.class);
    target.tvWhiteBalance = Utils.findRequiredViewAsType(source, R.id.tv_white_balance, "field 'tvWhiteBalance'", TextView.class);
    target.tvIso = Utils.findRequiredViewAsType(source, R.id.tv_iso, "field 'tvIso'", TextView.class);
    target.tvShutterSpeed = Utils.findRequiredViewAsType(source, R.id.tv_shutter_speed, "field 'tvShutterSpeed'", TextView.class);
    target.tvAperture = Utils.findRequiredViewAsType(source, R.id.tv_aperture, "field 'tvAperture'", TextView.class);
    target.ctvFilterModeTitle = Utils.findRequiredViewAsType(source, R.id.ctv_filter_mode_title, "field 'ctvFilterModeTitle'", CheckedTextView.class);
    target.ctvExposureTitle = Utils.findRequiredViewAsType(source, R.id.ctv_exposure_title, "field 'ctvExposureTitle'", CheckedTextView.class);
    target.ctvSelfTimerTitle = Utils.findRequiredViewAsType(source, R.id.ctv_self_timer_title, "field 'ctvSelfTimerTitle'", CheckedTextView.class);
    target.ctvWhiteBlanceTitle = Utils.findRequiredViewAsType(source, R.id.ctv_white_balance_title, "field 'ctvWhiteBlanceTitle'", CheckedTextView.class);
    target.ctvIsoTitle = Utils.findRequiredViewAsType(source, R.id.ctv_iso_title, "field 'ctvIsoTitle'", CheckedTextView.class);
    target.ctvShutterSpeedTitle = Utils.findRequiredViewAsType(source, R.id.ctv_shutter_speed_title, "field 'ctvShutterSpeedTitle'", CheckedTextView.class);
    target.ctvApertureTitle = Utils.findRequiredViewAsType(source, R.id.ctv_aperture_title, "field 'ctvApertureTitle'", CheckedTextView.class);
    // The ll_ containers have no field on the activity; the description mentions only the method.
    // The private field is the only reference that unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_filter_mode, "method 'clicks'");
    llFilterModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exposure, "method 'clicks'");
    llExposureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_timer, "method 'clicks'");
    llSelfTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_balance, "method 'clicks'");
    llWhiteBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iso, "method 'clicks'");
    llIsoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shutter_speed, "method 'clicks'");
    llShutterSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aperture, "method 'clicks'");
    llApertureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second call sees the null target and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views once unbind() runs. Code that
    // reads them afterwards gets null.
    target.ivBack = null;
    target.mJpegView = null;
    target.takePhotoBtn = null;
    target.autoCheck = null;
    target.setting = null;
    target.countDownPageLayout = null;
    target.countDownNumberText = null;
    target.btnStopCount = null;
    target.rlPanelBottomMainMenu = null;
    target.rlPanelBottomHeightMenu = null;
    target.rlPanelTopAutoMenu = null;
    target.rlPanelTopManualMenu = null;
    target.rlPanelTop = null;
    target.ctvHeightIndoor = null;
    target.ctvHeightOutdoor = null;
    target.ctvHeightCustom = null;
    target.tvHeight = null;
    target.tvFilterMode = null;
    target.tvExposure = null;
    target.tvSelfTimer = null;
    target.tvWhiteBalance = null;
    target.tvIso = null;
    target.tvShutterSpeed = null;
    target.tvAperture = null;
    target.ctvFilterModeTitle = null;
    target.ctvExposureTitle = null;
    target.ctvSelfTimerTitle = null;
    target.ctvWhiteBlanceTitle = null;
    target.ctvIsoTitle = null;
    target.ctvShutterSpeedTitle = null;
    target.ctvApertureTitle = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable. Dropping the field then releases the view itself.
    takePhotoBtnClickView.setOnClickListener(null);
    takePhotoBtnClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    btnStopCountClickView.setOnClickListener(null);
    btnStopCountClickView = null;
    tvHeightClickView.setOnClickListener(null);
    tvHeightClickView = null;
    llFilterModeClickView.setOnClickListener(null);
    llFilterModeClickView = null;
    llExposureClickView.setOnClickListener(null);
    llExposureClickView = null;
    llSelfTimerClickView.setOnClickListener(null);
    llSelfTimerClickView = null;
    llWhiteBalanceClickView.setOnClickListener(null);
    llWhiteBalanceClickView = null;
    llIsoClickView.setOnClickListener(null);
    llIsoClickView = null;
    llShutterSpeedClickView.setOnClickListener(null);
    llShutterSpeedClickView = null;
    llApertureClickView.setOnClickListener(null);
    llApertureClickView = null;
  }
}
