/*
 * Drives a screen for placing and moving pictures on a plan view, with a presenter doing the data
 * work. initData reads the launch bundle and sets up the toolbar, gesture mode, arrow buttons and
 * horizontal list. It then hands the ids and the FaroStandPictureView to the presenter, shows a
 * loading dialog and asks the presenter for the data list. The presenter answers through the
 * contract's View methods, such as setAdapter, changeMsg and removePictureMatrix, while the
 * picture view reports back through addRemoveLinkBit and dismissRcycler. The upload is started
 * from a confirm dialog, which may first switch Wi-Fi off.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.custom.RLoopRecyclerView;
import com.lorrabex.scan.di.component.DaggerPlanFaroStandComponent;
import com.lorrabex.scan.di.module.PlanFaroStandModule;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.presenter.PlanFaroStandPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>描述：平面图FaroStand扫描界面</p>
 */
public class PlanFaroStandActivity extends BaseActivity<PlanFaroStandPresenter> implements PlanFaroStandContract.View,
        FaroStandPictureView.PictureListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RLoopRecyclerView mLoopRecyclerView;
    @BindView(R.id.compositePictureView)
    FaroStandPictureView mCPView;
    /**
     * The order of these ids fixes the indexes that buttonListen uses: 0 up, 1 left, 2 right, 3
     * down.
     */
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;

    /**
     * Toggle for scale mode; getGestureSettings hides it for gesture modes TWO and THREE.
     */
    @BindView(R.id.tv_canvas)
    TextView canvasTv;


    /**
     * A single loading dialog shared by showDialog, changeDialog, changeMsg and hideLoading; it
     * stays null until the first showDialog call.
     */
    private ProgressDialog progressDialog;
    private boolean isRecyclerShow;

    /**
     * Repeating move timer for the arrow button currently held; each press replaces it.
     */
    private Disposable mDisposable;

    private String projectName;
    private long projectId;
    private long floorPlanPictureId;
    private String intype;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity as the contract view and injects
        // mPresenter, which initData then uses.
        DaggerPlanFaroStandComponent.builder()
                .appComponent(appComponent)
                .planFaroStandModule(new PlanFaroStandModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launch fields are read first because setInitData below passes them to the presenter.
        initData();
        initToolBar();
        getGestureSettings();
        buttonListen();
        initRecycler();
        // The picture view gets its listener, and the presenter gets the view, before
        // getFaroDataList starts the data request.
        mCPView.setListener(this);
        mPresenter.setInitData(projectName, projectId, floorPlanPictureId, intype);
        mPresenter.setView(mCPView);
        mPresenter.initPop();
        showDialog("加载数据中");
        mPresenter.getFaroDataList();
    }

    private void initData() {
        // The launching intent must carry a "bundle" extra. A missing projectId reads as 0 and a
        // missing floorPlanPictureId as -1.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        projectName = bundle.getString("projectName");
        projectId = bundle.getLong("projectId", 0);
        floorPlanPictureId = bundle.getLong("floorPlanPictureId", -1);
        intype = bundle.getString("intype");
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.plan_faro);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // 响应ToolBar的导航事件
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // A horizontal strip with a divider between items. Fixed size lets RecyclerView skip
        // re-measuring itself when the adapter's content changes.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLoopRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mLoopRecyclerView.setLayoutManager(llm);
        mLoopRecyclerView.setHasFixedSize(true);
    }

    /**
     * 从ShardPrefrences中取得手势
     */
    private void getGestureSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The setting is stored as a string and defaults to "3" when none is saved. "1" gives
        // DEFAULT, "2" gives TWO and "3" gives THREE, and the last two also hide the canvas
        // toggle. Any other string keeps DEFAULT and leaves the toggle visible.
        String gestureMode = settings.getString("gesture_list_preference", "3");
        DrawXyNewActivity.GESTURE_MODE mode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;
        switch (gestureMode) {
            case "1":
                mode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;
                break;
            case "2":
                mode = DrawXyNewActivity.GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                mode = DrawXyNewActivity.GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
        }
        mCPView.setGestureMode(mode);
    }


    /**
     * 上下左右button 长按监听  长按可以移动图片
     */
    private void buttonListen() {
        // Returning true consumes the touch, so the later release or cancel event is delivered
        // back to this listener.
        mButtons[0].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.UP);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // This stops the repeat that move started on ACTION_DOWN, also on a cancelled touch.
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[1].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.LEFT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[2].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.RIGHT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[3].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.DOWN);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
    }


    /**
     * 显示Loading对话框
     */
    @Override
    public void showDialog(String message) {
        // The dialog is built once and reused. Later calls change its text and show it again.
        if (progressDialog == null) {
            // The dialog is indeterminate and cancelable with no cancel listener, so a back press
            // hides it without stopping the work behind it.
            progressDialog = ProgressDialog.show(this, "", message, true, true, null);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * 按住位移
     */
    private void move(FaroStandPictureView.TYPE type) {
        // The first step comes after 100 ms, then one every 50 ms. Holding for 1 s gives (1000 -
        // 100) / 50 + 1 = 19 steps. Ticks are moved to the main thread before touching the view,
        // and each ACTION_DOWN stops and replaces mDisposable.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mCPView.setOffset(type));
    }

    /**
     * 改变对话框内容
     */
    private void changeDialog(String message) {
        // Only updates a dialog that is on screen, so after the user cancels it the new text is
        // dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    @Override
    public void changeMsg(String msg) {
        // Precondition: showDialog has already created progressDialog. Unlike changeDialog, this
        // also updates the text of a hidden dialog.
        progressDialog.setMessage(msg);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets callers tie their Rx streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * 移除图纸
     *
     * @param removePictureMatrixBitmap 需要移除的图
     */
    @Override
    public void removePictureMatrix(PlyMatrixBitmap removePictureMatrixBitmap, boolean removeLastPath) {
        // The view removes the picture by its standUuid; removeLastPath is passed through
        // unchanged.
        mCPView.removePictureMatrixBitmap(removePictureMatrixBitmap.standUuid, removeLastPath);
    }

    /**
     * call by presenter
     */
    @Override
    public void dissMissPop() {
        // Waits 300 ms on a new thread, then on the main thread hides the list and tells the
        // picture view it is closed. This is the same state as the hide branch of tv_addPicture.
        Flowable.timer(300, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                });
    }

    /**
     * call by presenter
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mLoopRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_montage, R.id.tv_canvas, R.id.tv_addPicture})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_montage:
                showConfirmDialog();
                break;
            case R.id.tv_canvas:
                // Flips the view's scale flag; the label is accent-coloured while scaling is on
                // and white while it is off.
                if (mCPView.isScale()) {
                    mCPView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    mCPView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }
                break;
            case R.id.tv_addPicture:
                // Shows or hides the picture list and keeps mCPView.setShow in step with its
                // visibility.
                if (mLoopRecyclerView.getVisibility() == View.VISIBLE) {
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                } else {
                    mCPView.setShow(true);
                    mLoopRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 左侧拼版按钮弹窗
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_plan_faro_up)
                .setPositiveButton(R.string.define, (dialog, which) -> {
                    // The dialog first shows the network-check text; changeDialog replaces it once
                    // the Wi-Fi step is done.
                    showDialog(getString(R.string.check_net));
                    // Runs off the main thread because the Wi-Fi step can sleep for 1.5 s.
                    // bindToLifecycle stops the chain once the activity reaches the matching
                    // lifecycle event, so a screen that has left that state does not start the
                    // upload.
                    Flowable.fromCallable(() -> {
                        //连接的是特殊WiFi时 先关闭WiFi再上传
                        if (WifiUtils.isSpecialWifi(getApplicationContext())) {
                            WifiUtils.toggleWiFi(getApplicationContext(), false);
                            //等待关闭WiFi
                            SystemClock.sleep(1500);
                        }
                        return "";
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                        changeDialog("正在上传中");
                        // The upload starts only after the Wi-Fi step, while the dialog shows the
                        // uploading text.
                        mPresenter.toPostData();
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            // Dismisses rather than discards the dialog, so the next showDialog call reuses it.
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws NullPointerException for a null message, since @NonNull alone is
        // only a lint hint.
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

    /**
     * call by view
     *
     * @param picMatrixBitmap 当前选中的图纸
     */
    @Override
    public void addRemoveLinkBit(PlyMatrixBitmap picMatrixBitmap) {
        // A null selection is ignored; otherwise the presenter looks up the picture's index.
        if (picMatrixBitmap == null) return;
        mPresenter.getPicIndex(picMatrixBitmap);
    }

    @Override
    public void showFrameBitList(FrameLayout frameLayout) {

    }

    /**
     * callBy View
     * 关闭RecyclerView
     */
    @Override
    public void dismissRcycler() {
        // Only hides the list. Unlike dissMissPop and tv_addPicture, it leaves the picture view's
        // show flag unchanged.
        mLoopRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_plan_faro_stand;
    }

}
