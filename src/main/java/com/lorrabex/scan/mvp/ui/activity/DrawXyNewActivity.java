/*
 * Loads an image from a file path passed in the intent, lets the user cut a region out of it in a
 * CropPicView, and saves the result under a project. Dagger injects the presenter. initData reads
 * the intent extras, builds the toolbar and progress dialog, fills the color and px spinners, and
 * asks the presenter to read the file. The presenter answers through setBitmap, setPxText,
 * setWhText, setDialogStr, changeUi, hideLoading and killMyself. A stored gesture preference sets
 * the drag mode, which decides how the cut-edge and drag-parent toggles drive the crop view.
 * Confirming a crop opens a name dialog, then hands the named bitmap to the presenter for saving.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerDrawXyNewComponent;
import com.lorrabex.scan.di.module.DrawXyNewModule;
import com.lorrabex.scan.event.RefreshImgEvent;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.mvp.presenter.DrawXyNewPresenter;
import com.lorrabex.scan.widget.CropPicView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.EventBus;

public class DrawXyNewActivity extends BaseActivity<DrawXyNewPresenter> implements DrawXyNewContract.View {
    /**
     * Intent extra key; its string value is handed unchanged to the presenter's startRead.
     */
    public static String FILE_URI = "FILE_URI";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //px值
    @BindView(R.id.px_num)
    TextView pxText;
    //宽高
    @BindView(R.id.wh_num)
    TextView whText;
    //颜色
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.px_spinner)
    Spinner pxSpinner;
    @BindView(R.id.ctv_drag_parent)
    CheckedTextView ctvDragParent;
    @BindView(R.id.ctv_cut_edge)
    CheckedTextView ctvCutEdge;
    //截图区域
    @BindView(R.id.crop_pic_view)
    CropPicView mCropPicView;

    /**
     * Created and shown in initTitle before the file read begins, later updated or re-shown by
     * setDialogStr and dismissed by hideLoading.
     */
    private ProgressDialog mProgressDialog;
    private String projectName;
    /**
     * Read from the "projectId" extra, 0 when absent; used both for the default picture name and
     * when saving.
     */
    private long projectId;
    /**
     * Read from the "type" extra; killMyself compares it with "tango" to choose between posting an
     * event and setting a result.
     */
    private String type;
    private String color;

    /**
     * Read from the "isMerge" extra (false when absent) and passed through unchanged to
     * saveLoaclPic.
     */
    private boolean isMerge;

    public enum GESTURE_MODE {
        //默认拖动
        DEFAULT,
        //双指拖动
        TWO,
        //三指拖动
        THREE
    }

    /**
     * Set once by getGestureSettings and read by onClick to pick the toggle handling.
     */
    private GESTURE_MODE mode;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a DrawXyNewModule created with
        // this activity, then injects mPresenter.
        DaggerDrawXyNewComponent
                .builder()
                .appComponent(appComponent)
                .drawXyNewModule(new DrawXyNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draw_xy_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }

        String fileUri = getIntent().getStringExtra(FILE_URI);
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getLongExtra("projectId", 0);
        isMerge = getIntent().getBooleanExtra("isMerge", false);
        type = getIntent().getStringExtra("type");
        // Order matters: initTitle shows the progress dialog that read progress is written into,
        // and setActivity gives the presenter this activity before startRead begins reading.
        initTitle();
        initSpinner();
        mPresenter.setActivity(this);
        mPresenter.startRead(fileUri);
        getGestureSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initTitle() {
        setSupportActionBar(mToolbar);
        // The title is the project name followed directly by the xy_plan string.
        setTitle(projectName + getString(R.string.xy_plan));
        // Indeterminate and not cancelable, so the user cannot dismiss it while the file is being
        // read.
        mProgressDialog = ProgressDialog.show(DrawXyNewActivity.this, "", getString(R.string.read_xy), true, false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSpinner() {
        final String colors[] = getResources().getStringArray(R.array.colors);
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(this, R.layout.spinner_text, colors);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        colorSpinner.setAdapter(adapter);

        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The chosen entry of R.array.colors is kept and passed to the presenter.
                color = colors[pos];
                mPresenter.setColor(color);
                // Passes -1, where the px listener passes the selected spinner position.
                mPresenter.removeBitmap(-1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        final String[] pxs = getResources().getStringArray(R.array.pxs);
        ArrayAdapter<String> pxAdapter;
        pxAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, pxs);
        pxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pxSpinner.setAdapter(pxAdapter);

        pxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Resets the crop view's scale to 1 before the new px value is applied.
                mCropPicView.setScaleY(1);
                mCropPicView.setScaleX(1);
                // Strips the "px/m" suffix, so for example "50px/m" becomes 50.0; any remaining
                // text that is not a number makes Float.valueOf throw NumberFormatException.
                float px = Float.valueOf(pxs[pos].replace("px/m", ""));
                mPresenter.setPx(px);
                mPresenter.removeBitmap(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void getGestureSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference reads as "3", so by default three-finger mode is used and the
        // drag-parent toggle is hidden.
        String gestureMode = prefs.getString("gesture_list_preference", "3");
        // An unrecognized stored value matches no case and keeps DEFAULT.
        mode = GESTURE_MODE.DEFAULT;
        switch (gestureMode) {
            case "1"://默认拖动
                mode = GESTURE_MODE.DEFAULT;
                break;
            case "2"://双指拖动
                mode = GESTURE_MODE.TWO;
                break;
            case "3"://三指拖动
                mode = GESTURE_MODE.THREE;
                ctvDragParent.setVisibility(View.GONE);
                break;
        }
        mCropPicView.setGestureMode(mode);
    }

    @OnClick({R.id.ok_img, R.id.ctv_cut_edge, R.id.ctv_drag_parent})
    public void onClick(View v) {
        Bitmap bitmap;
        switch (v.getId()) {
            case R.id.ok_img:
                // A null crop result shows the please_cut message and no name dialog opens.
                bitmap = mCropPicView.cropBitmap();
                if (bitmap == null) {
                    showMessage(getString(R.string.please_cut));
                    return;
                }
                showInputDialog(bitmap);
                break;
            case R.id.ctv_cut_edge:
                // In every mode a cut-edge click flips the cut-edge toggle and always unchecks
                // drag parent. The crop view's cut mode follows the new toggle state and parent
                // mode is turned off, so after the click at most one toggle is checked.
                if (mode == GESTURE_MODE.DEFAULT) {//默认拖动
                    if (ctvCutEdge.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                    }
                } else if (mode == GESTURE_MODE.TWO) {//双指拖动
                    if (ctvCutEdge.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                    }
                } else {//三指拖动
                    if (ctvCutEdge.isChecked()) {
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                    } else {
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                    }
                }
                break;
            case R.id.ctv_drag_parent:
                // Drag-parent clicks mirror the cut-edge handling: checking it clears cut edge and
                // turns parent mode on. In THREE mode neither branch runs, and getGestureSettings
                // hides this toggle in that mode.
                if (mode == GESTURE_MODE.DEFAULT) {//默认拖动
                    if (ctvDragParent.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(true);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(true);
                    }
                } else if (mode == GESTURE_MODE.TWO) {//双指拖动
                    if (ctvDragParent.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(true);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(true);
                    }
                }
                break;
        }
    }

    private void showInputDialog(final Bitmap bitmap) {
        // The input is prefilled with the presenter's suggested name for projectId; the false
        // argument disallows empty input, so MaterialDialogs keeps the positive button disabled
        // while the field is blank.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.picture_name)
                .input(getString(R.string.picture_name_input), mPresenter.getPictureName(projectId), false, new MaterialDialog.InputCallback() {
                    // Left empty because the text is read in onPositive instead.
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog1, which) -> {
                    // The progress message switches to save_local before the save starts.
                    setDialogStr(getString(R.string.save_local));
                    // Concatenating with "" turns the Editable into a String.
                    String name = "" + dialog1.getInputEditText().getText();
                    mPresenter.saveLoaclPic(projectId, projectName, name, bitmap, isMerge);
                })
                .show();
        // Stops the soft keyboard from opening on its own when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mCropPicView.setImageBitmap(bitmap);
    }

    @Override
    public void setPxText(String px) {
        pxText.setText(px);
    }

    @Override
    public void setWhText(String wh) {
        whText.setText(wh);
    }

    @Override
    public void setDialogStr(String str) {
        // When the dialog is showing, only its message changes; when it is hidden, it gets the new
        // message and is shown again.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(str);
        } else if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(DrawXyNewActivity.this, "", str, true, false);
        } else if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(str);
            mProgressDialog.show();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: only the positive button of this confirmation
        // calls finish, and cancel leaves it open.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.not_cut_upload_is_out)
                .setPositiveButton(R.string.define, (dialog, which) -> finish())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void changeUi(int px) {
        // Maps a px value from the presenter to a px spinner position: 100→0, 50→1, 20→2, 10→3,
        // 5→4, 1→5; other values leave the selection as it is. When the position changes, the px
        // listener runs and calls setPx and removeBitmap with that position.
        switch (px) {
            case 100:
                pxSpinner.setSelection(0);
                break;
            case 50:
                pxSpinner.setSelection(1);
                break;
            case 20:
                pxSpinner.setSelection(2);
                break;
            case 10:
                pxSpinner.setSelection(3);
                break;
            case 5:
                pxSpinner.setSelection(4);
                break;
            case 1:
                pxSpinner.setSelection(5);
                break;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // For "tango" a RefreshImgEvent is posted so EventBus subscribers can refresh; every other
        // type sets result code 20 for the caller, and both paths then finish.
        if (type.equals("tango")) {
            EventBus.getDefault().post(new RefreshImgEvent());
        } else {
            setResult(20);
        }
        finish();
    }
}
