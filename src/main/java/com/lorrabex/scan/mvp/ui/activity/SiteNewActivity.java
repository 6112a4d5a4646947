/*
 * Site map for a project: draws the current floor plan with stand positions as marks, and lets the
 * user add, open or delete stands by tapping the plan. initData reads the plan list from the
 * presenter once. The stand list arrives later through setStands and is reloaded by the refresh
 * button or after LocationControlActivity returns. showPlan loads the bitmap and then calls
 * showStands, which filters mStands through the three type toggles into mMarks. Each mark's id is
 * an index into mStands, and onTap depends on that.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSiteNewComponent;
import com.lorrabex.scan.di.module.SiteNewModule;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.presenter.SiteNewPresenter;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.widget.ScaleView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

public class SiteNewActivity extends BaseActivity<SiteNewPresenter> implements SiteNewContract.View, ScaleView.OnTapListener {
    private static final List<String> TYPES = Arrays.asList(LocationControlActivity.FARO, LocationControlActivity.THETA,
            LocationControlActivity.CAMERA);
    @BindView(R.id.toolbar_id)
    Toolbar mToolbar;
    @BindView(R.id.scaleView)
    ScaleView mScaleView;
    @BindView(R.id.all_standing_tv)
    TextView allStandingTv;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.plan_img)
    ImageView planImg;
    @BindView(R.id.fab_menu_)
    FloatingActionMenu fabMenu;
    @BindView(R.id.delete_fab)
    FloatingActionButton deleteFab;
    @BindView(R.id.title_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.test_text)
    TextView testTv;
    @BindView(R.id.iv_line_mode)
    ImageView mIvLineMode;
    @BindView(R.id.cb_auto)
    CheckBox mCbAuto;
    @BindView(R.id.fab_menu_line_mode)
    FloatingActionMenu mFabMenuLineMode;
    @BindViews({R.id.faro_check, R.id.theta_check, R.id.camera_check})
    CheckedTextView[] mCheckedTextViews;

    private long mProjectId;
    private String mProjectName;
    private List<PlanPicture> mPlans;
    /**
     * Grows with every plan switch and is reduced modulo the plan count when a plan is chosen.
     */
    private int mPlanIndex;
    /**
     * -1 until a plan is shown; the stand and download screens receive it as floorPlanPictureId.
     */
    private long mPlanId = -1;
    private Bitmap mPlan;
    /**
     * Starts empty, so showStands works before the first setStands.
     */
    private List<FaroStandBean> mStands = new ArrayList<>();
    private List<PlanMark> mMarks;
    /**
     * Set by the delete FAB and cleared by the cancel FAB. While set, tapping a mark deletes its
     * stand instead of opening it, and tapping empty space adds nothing.
     */
    private boolean mDeleteMode;
    /**
     * When set, a new stand is snapped onto a horizontal or vertical line through the last mark.
     */
    private boolean mLineMode;
    /**
     * Mirrors the cb_auto checkbox and is passed along with each new stand.
     */
    private boolean mAutoOpen;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSiteNewComponent.builder()
                .appComponent(appComponent)
                .siteNewModule(new SiteNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_site_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mProjectId = getIntent().getLongExtra("projectId", 0);
        mProjectName = getIntent().getStringExtra("projectName");
        mToolbar.setTitle(mProjectName);
        mScaleView.setOnTapListener(this);
        mPlans = mPresenter.getPlans(mProjectId);
        // Starts on the last plan. With an empty list this is -1, but showPlan returns before any
        // index is used.
        mPlanIndex = mPlans.size() - 1;
        showPlan();
        // Stands are requested after the plan is set, and setStands redraws the marks over it.
        mPresenter.getStands();
    }

    private void showPlan() {
        if (mPlans.isEmpty()) {
            showMessage("请先导入平面图");
            return;
        }
        // Example: with 3 plans, index 2 shows the third plan; one more tap makes it 3, and 3 % 3
        // = 0 wraps back to the first.
        PlanPicture plan = mPlans.get(mPlanIndex % mPlans.size());
        mPlanId = plan.id;
        mPlan = BitmapFactory.decodeFile(plan.path);
        ((TextView) findViewById(R.id.tv_show_file_name)).setText(plan.name);
        showStands();
    }

    private void showStands() {
        mMarks = new ArrayList<>();
        for (int i = 0; i < mStands.size(); i++) {
            FaroStandBean stand = mStands.get(i);
            // Types missing from TYPES give -1 and are skipped.
            int type = TYPES.indexOf(stand.getType());
            if (stand.getX() != null && type >= 0 && mCheckedTextViews[type].isChecked()) {
                // The mark id is the stand's index i in mStands, so a tapped mark leads straight
                // back to its stand.
                mMarks.add(new PlanMark(i, String.valueOf(stand.getId()), stand.getX(), stand.getY()));
            }
        }
        mScaleView.setPlan(mPlan, mMarks);
        // Counts only the stands that are drawn, not all loaded stands.
        allStandingTv.setText("站点：" + mMarks.size());
    }

    private void launch(Class<?> screen) {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", mProjectId);
        bundle.putLong("floorPlanPictureId", mPlanId);
        // The extras go inside a nested Bundle stored under "bundle", not as top-level extras.
        launchActivity(new Intent(this, screen).putExtra("bundle", bundle));
    }

    @OnClick({R.id.refresh_img, R.id.plan_img, R.id.delete_fab, R.id.test_text, R.id.cancel_fab, R.id.faro_check, R.id.theta_check,
            R.id.camera_check, R.id.into_faro_text, R.id.down_img, R.id.tv_show_file_name, R.id.fab_cross_picture})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.refresh_img:
                mPresenter.getStands();
                break;
            case R.id.plan_img:
                mPlanIndex++;
                showPlan();
                break;
            case R.id.delete_fab:
            case R.id.cancel_fab:
                // Both buttons share this case: the delete FAB turns delete mode on, and the
                // cancel FAB turns it off.
                mDeleteMode = view == deleteFab;
                fabMenu.close(true);
                break;
            case R.id.faro_check:
            case R.id.theta_check:
            case R.id.camera_check:
                ((CheckedTextView) view).toggle();
                // Toggling a type filter redraws the marks from the stands already loaded, without
                // reloading them.
                showStands();
                break;
            case R.id.into_faro_text:
                launch(PlanFaroStandActivity.class);
                break;
            case R.id.down_img:
                launch(FlsDownActivity.class);
                break;
            case R.id.fab_cross_picture:
                mLineMode = !mLineMode;
                mIvLineMode.setVisibility(mLineMode ? View.VISIBLE : View.GONE);
                mFabMenuLineMode.close(true);
                break;
        }
    }

    @OnCheckedChanged(R.id.cb_auto)
    public void OnCheckedChanged(CompoundButton button, boolean checked) {
        mAutoOpen = checked;
    }

    @Override
    public void onTap(PlanMark mark, float x, float y) {
        // mark.id indexes mStands correctly only while mMarks was built from the current mStands;
        // setStands keeps this true by rebuilding the marks.
        if (mark != null && mDeleteMode) {
            mPresenter.deleteStand(mStands.get((int) mark.id).getStandUuid());
        } else if (mark != null) {
            openStand(mStands.get((int) mark.id), false);
        }
        // A tap on empty space in delete mode does nothing.
        if (mark != null || mDeleteMode) {
            return;
        }
        String type = null;
        // Walking backwards and overwriting leaves the first checked type in TYPES order: with
        // theta and camera checked, the result is theta.
        for (int i = TYPES.size() - 1; i >= 0; i--) {
            type = mCheckedTextViews[i].isChecked() ? TYPES.get(i) : type;
        }
        if (type == null) {
            showMessage("请选择站点类型");
            return;
        }
        // Example: last mark at (100, 100) and a tap at (105, 180). Since 5 < 80, x snaps to 100
        // and the stand goes at (100, 180), straight below the last mark.
        if (mLineMode && !mMarks.isEmpty()) {
            PlanMark last = mMarks.get(mMarks.size() - 1);
            if (Math.abs(x - last.x) < Math.abs(y - last.y)) {
                x = last.x;
            } else {
                y = last.y;
            }
        }
        mPresenter.addStand(x, y, type, mAutoOpen);
    }

    @Override
    public void openStand(FaroStandBean stand, boolean isNew) {
        // The request code 1 is not checked on return. The id is sent both as "id" and as a long
        // under "standId".
        startActivityForResult(new Intent(this, LocationControlActivity.class)
                .putExtra("id", stand.getId())
                .putExtra("standId", (long) stand.getId())
                .putExtra("floorPlanPictureId", mPlanId)
                .putExtra("projectName", mProjectName)
                .putExtra("projectId", mProjectId)
                .putExtra("standingPositionUUID", stand.getStandUuid())
                .putExtra("time", stand.getTime())
                .putExtra("uploadName", stand.getUploadName())
                .putExtra("new", isNew), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns 10 or 20 reloads the stands, whatever the request code.
        if (resultCode == 10 || resultCode == 20) {
            mPresenter.getStands();
        }
    }

    @Override
    public void setStands(List<FaroStandBean> stands) {
        // The list reference is replaced, not copied, and the marks are rebuilt at once so their
        // indexes match it.
        mStands = stands;
        showStands();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
