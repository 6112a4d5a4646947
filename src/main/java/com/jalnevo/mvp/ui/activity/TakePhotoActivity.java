/*
 * Camera screen that shows the live preview, lets the user pick camera options from dialogs and a
 * shooting height, and takes a picture into the project directory. Parallel arrays tie each option
 * row to its camera option name, its value list and its label list by index, and mValues keeps the
 * last raw value the camera reported per row. Clicks go to the presenter, which answers through
 * showOption, showCountDown and the loading and message calls; the auto check and option texts
 * change only on those answers. The height is kept in private preferences and is not sent to the
 * camera by this class.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnevo.di.component.DaggerTakePhotoComponent;
import com.jalnevo.di.module.TakePhotoModule;
import com.jalnevo.mvp.contract.TakePhotoContract;
import com.jalnevo.mvp.presenter.TakePhotoPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MJpegView;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.ToolUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class TakePhotoActivity extends BaseActivity<TakePhotoPresenter> implements TakePhotoContract.View {
    private static final String EXPOSURE_PROGRAM = "exposureProgram";
    private static final String PROGRAM_AUTO = "2";
    private static final String PROGRAM_MANUAL = "1";
    /**
     * Indexes 0 to 6 line up with ROWS, VALUES, LABELS, mValueViews and mTitleViews;
     * EXPOSURE_PROGRAM comes last with no row and is handled on its own in showOption.
     */
    private static final String[] OPTIONS = {"_filter", "exposureCompensation", "exposureDelay", "whiteBalance", "iso",
            "shutterSpeed", "aperture", EXPOSURE_PROGRAM};
    private static final int[] ROWS = {R.id.ll_filter_mode, R.id.ll_exposure, R.id.ll_self_timer, R.id.ll_white_balance,
            R.id.ll_iso, R.id.ll_shutter_speed, R.id.ll_aperture};
    private static final int[] VALUES = {R.array.theta_filter_values, R.array.theta_exposure_values,
            R.array.theta_self_timer_values, R.array.theta_white_balance_values, R.array.theta_iso_values,
            R.array.theta_shutter_speed_values, R.array.theta_aperture_values};
    /**
     * Must match VALUES row for row in length and order, because a chosen dialog index picks the
     * value and a value's index picks the label; rows without separate labels reuse their value
     * arrays.
     */
    private static final int[] LABELS = {R.array.theta_filter_labels, R.array.theta_exposure_values,
            R.array.theta_self_timer_labels, R.array.theta_white_balance_labels, R.array.theta_iso_values,
            R.array.theta_shutter_speed_labels, R.array.theta_aperture_values};
    /**
     * Row index of exposureDelay, whose value is passed to takePicture as the self-timer length in
     * seconds.
     */
    private static final int SELF_TIMER = 2;
    /**
     * Preset heights in metres; showHeight compares them with ==, which holds because preferences
     * return the same float that was stored.
     */
    private static final float HEIGHT_INDOOR = 1.5f;
    private static final float HEIGHT_OUTDOOR = 1.8f;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mjpeg_view)
    MJpegView mJpegView;
    @BindView(R.id.take_photo_btn)
    Button takePhotoBtn;
    @BindView(R.id.auto_check)
    CheckedTextView autoCheck;
    @BindView(R.id.menu_setting)
    ImageView setting;
    @BindView(R.id.count_down_page)
    RelativeLayout countDownPageLayout;
    @BindView(R.id.tv_count_down_number)
    TextView countDownNumberText;
    @BindView(R.id.btn_stop_count)
    Button btnStopCount;
    @BindView(R.id.rl_panel_bottom_main_menu)
    RelativeLayout rlPanelBottomMainMenu;
    @BindView(R.id.rl_panel_bottom_height_menu)
    RelativeLayout rlPanelBottomHeightMenu;
    @BindView(R.id.rl_panel_top_auto_menu)
    RelativeLayout rlPanelTopAutoMenu;
    @BindView(R.id.rl_panel_top_manual_menu)
    RelativeLayout rlPanelTopManualMenu;
    @BindView(R.id.rl_panel_top)
    RelativeLayout rlPanelTop;
    @BindView(R.id.tv_height_indoor)
    CheckedTextView ctvHeightIndoor;
    @BindView(R.id.tv_height_outdoor)
    CheckedTextView ctvHeightOutdoor;
    @BindView(R.id.tv_height_custom)
    CheckedTextView ctvHeightCustom;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_filter_mode)
    TextView tvFilterMode;
    @BindView(R.id.tv_exposure)
    TextView tvExposure;
    @BindView(R.id.tv_self_timer)
    TextView tvSelfTimer;
    @BindView(R.id.tv_white_balance)
    TextView tvWhiteBalance;
    @BindView(R.id.tv_iso)
    TextView tvIso;
    @BindView(R.id.tv_shutter_speed)
    TextView tvShutterSpeed;
    @BindView(R.id.tv_aperture)
    TextView tvAperture;
    @BindView(R.id.ctv_filter_mode_title)
    CheckedTextView ctvFilterModeTitle;
    @BindView(R.id.ctv_exposure_title)
    CheckedTextView ctvExposureTitle;
    @BindView(R.id.ctv_self_timer_title)
    CheckedTextView ctvSelfTimerTitle;
    @BindView(R.id.ctv_white_balance_title)
    CheckedTextView ctvWhiteBlanceTitle;
    @BindView(R.id.ctv_iso_title)
    CheckedTextView ctvIsoTitle;
    @BindView(R.id.ctv_shutter_speed_title)
    CheckedTextView ctvShutterSpeedTitle;
    @BindView(R.id.ctv_aperture_title)
    CheckedTextView ctvApertureTitle;

    private TextView[] mValueViews;
    private CheckedTextView[] mTitleViews;
    /**
     * Raw camera value per row, null until the camera reports it.
     */
    private final String[] mValues = new String[ROWS.length];
    private File mProjectDir;
    private SharedPreferences mPreferences;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module carries this activity as the contract View, so the injected presenter reports
        // back here.
        DaggerTakePhotoComponent.builder()
                .appComponent(appComponent)
                .takePhotoModule(new TakePhotoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // projectId falls back to 0 when the launching intent has none.
        mProjectDir = FileUtils.getProjectDir(getIntent().getLongExtra("projectId", 0L));
        mValueViews = new TextView[]{tvFilterMode, tvExposure, tvSelfTimer, tvWhiteBalance, tvIso, tvShutterSpeed, tvAperture};
        mTitleViews = new CheckedTextView[]{ctvFilterModeTitle, ctvExposureTitle, ctvSelfTimerTitle, ctvWhiteBlanceTitle,
                ctvIsoTitle, ctvShutterSpeedTitle, ctvApertureTitle};
        ivBack.setOnClickListener(v -> finish());
        // Asks for the opposite program: checked means auto, so a click requests manual (1),
        // otherwise auto (2). The check itself flips only when the camera confirms through
        // showOption.
        autoCheck.setOnClickListener(v -> mPresenter.setOption(EXPOSURE_PROGRAM, autoCheck.isChecked() ? PROGRAM_MANUAL : PROGRAM_AUTO));
        ctvHeightIndoor.setOnClickListener(v -> setHeight(HEIGHT_INDOOR));
        ctvHeightOutdoor.setOnClickListener(v -> setHeight(HEIGHT_OUTDOOR));
        ctvHeightCustom.setOnClickListener(v -> askHeight());
        mPreferences = getSharedPreferences("theta", Context.MODE_PRIVATE);
        // Defaults to the indoor preset when no height has been saved.
        showHeight(mPreferences.getFloat("height", HEIGHT_INDOOR));
        mPresenter.startLiveView();
        mPresenter.loadOptions(OPTIONS);
    }

    private void showHeight(float height) {
        // Exactly one of the three choices ends up checked; any value other than the presets, e.g.
        // 2.25, marks custom.
        ctvHeightIndoor.setChecked(height == HEIGHT_INDOOR);
        ctvHeightOutdoor.setChecked(height == HEIGHT_OUTDOOR);
        ctvHeightCustom.setChecked(height != HEIGHT_INDOOR && height != HEIGHT_OUTDOOR);
        // Shown as the float followed by m, e.g. 1.5m.
        tvHeight.setText(height + "m");
    }

    private void setHeight(float height) {
        // apply writes in the background; the screen is updated at once from the argument rather
        // than reread.
        mPreferences.edit().putFloat("height", height).apply();
        showHeight(height);
        showHeightMenu(false);
    }

    private void askHeight() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this)
                .setTitle("拍摄高度(米)")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Accepts digits with an optional fractional part and a positive value: 2.5 is
                    // taken, while 0, .5, -1 or an empty field show a message and keep the old
                    // height.
                    if (text.matches("\\d+(\\.\\d+)?") && Float.parseFloat(text) > 0) {
                        setHeight(Float.parseFloat(text));
                    } else {
                        showMessage("请输入高度");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showHeightMenu(boolean show) {
        // The height menu and the main bottom menu replace each other.
        rlPanelBottomHeightMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        rlPanelBottomMainMenu.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void chooseOption(int row) {
        // values is read now so the click handler can map the chosen label index to the raw value.
        String[] values = getResources().getStringArray(VALUES[row]);
        // The row title stays checked while its dialog is open; dismissal, by choice or by cancel,
        // clears it.
        mTitleViews[row].setChecked(true);
        new AlertDialog.Builder(this)
                .setItems(LABELS[row], (dialog, which) -> mPresenter.setOption(OPTIONS[row], values[which]))
                .setOnDismissListener(dialog -> mTitleViews[row].setChecked(false))
                .show();
    }

    @OnClick({R.id.take_photo_btn, R.id.menu_setting, R.id.btn_stop_count, R.id.tv_height, R.id.ll_filter_mode,
            R.id.ll_exposure, R.id.ll_self_timer, R.id.ll_white_balance, R.id.ll_iso, R.id.ll_shutter_speed, R.id.ll_aperture})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.take_photo_btn:
                // No self-timer until options have loaded; after that the stored exposureDelay
                // string is parsed as seconds, e.g. "5" gives a five-second countdown.
                mPresenter.takePicture(mValues[SELF_TIMER] == null ? 0 : Integer.parseInt(mValues[SELF_TIMER]), mProjectDir);
                break;
            case R.id.menu_setting:
                rlPanelTop.setVisibility(rlPanelTop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_stop_count:
                mPresenter.stopSelfTimer();
                break;
            case R.id.tv_height:
                showHeightMenu(true);
                break;
            default:
                // Any remaining id is an option row; its position in ROWS selects the option to
                // edit.
                for (int row = 0; row < ROWS.length; row++) {
                    if (ROWS[row] == v.getId()) {
                        chooseOption(row);
                    }
                }
                break;
        }
    }

    @Override
    public void showLiveView(InputStream stream) {
        mJpegView.startPlayback(stream);
    }

    @Override
    public void showOption(String name, String value) {
        // exposureProgram has no value row; it only sets the auto check and swaps the auto and
        // manual top menus, with any value other than 2 treated as manual.
        if (EXPOSURE_PROGRAM.equals(name)) {
            boolean auto = PROGRAM_AUTO.equals(value);
            autoCheck.setChecked(auto);
            rlPanelTopAutoMenu.setVisibility(auto ? View.VISIBLE : View.GONE);
            rlPanelTopManualMenu.setVisibility(auto ? View.GONE : View.VISIBLE);
            return;
        }
        // Every other name reaching here comes from OPTIONS through loadOptions or chooseOption,
        // so row is a valid index.
        int row = Arrays.asList(OPTIONS).indexOf(name);
        mValues[row] = value;
        int index = Arrays.asList(getResources().getStringArray(VALUES[row])).indexOf(value);
        // Shows the matching label, or the raw value when it is not in the list, e.g. an unlisted
        // ISO appears as the camera sent it.
        mValueViews[row].setText(index < 0 ? value : getResources().getStringArray(LABELS[row])[index]);
    }

    @Override
    public void showCountDown(int seconds) {
        // Zero or less hides the countdown page; endShot passes 0 for that.
        countDownPageLayout.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
        countDownNumberText.setText(String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        // Stops preview playback before the rest of the teardown.
        mJpegView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
