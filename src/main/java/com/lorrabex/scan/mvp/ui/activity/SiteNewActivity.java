package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSiteNewComponent;
import com.lorrabex.scan.di.module.SiteNewModule;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.presenter.SiteNewPresenter;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.lorrabex.scan.widget.ScaleView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

public class SiteNewActivity extends BaseActivity<SiteNewPresenter> implements SiteNewContract.View, ScaleView.OnTapListener {
    private static final String[] TYPES = {LocationControlActivity.FARO, LocationControlActivity.THETA, LocationControlActivity.CAMERA};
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
    private int mPlanIndex;
    private List<FaroStandBean> mStands = new ArrayList<>();
    private final List<FaroStandBean> mShown = new ArrayList<>();
    private boolean mDeleteMode;
    private boolean mLineMode;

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
        mProjectId = getIntent().getLongExtra("projectId", -1);
        mProjectName = getIntent().getStringExtra("projectName");
        mToolbar.setTitle(mProjectName);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> finish());
        for (CheckedTextView check : mCheckedTextViews) {
            check.setChecked(true);
        }
        mScaleView.setOnTapListener(this);
        mPlans = mPresenter.getPlans(mProjectId);
        mPlanIndex = mPlans.size() - 1;
        showPlan();
        mPresenter.getStands();
    }

    private void showPlan() {
        if (mPlans.isEmpty()) {
            showMessage("请先导入平面图");
            return;
        }
        PlanPicture plan = mPlans.get(mPlanIndex);
        ((TextView) findViewById(R.id.tv_show_file_name)).setText(plan.name);
        mScaleView.setPlan(BitmapFactory.decodeFile(plan.path));
    }

    private void showStands() {
        mShown.clear();
        for (FaroStandBean stand : mStands) {
            for (int i = 0; i < TYPES.length; i++) {
                if (stand.getX() != null && mCheckedTextViews[i].isChecked() && TYPES[i].equals(stand.getType())) {
                    mShown.add(stand);
                }
            }
        }
        mScaleView.setStands(mShown);
        allStandingTv.setText("站点：" + mShown.size());
    }

    @OnClick({R.id.refresh_img, R.id.plan_img, R.id.delete_fab, R.id.test_text, R.id.cancel_fab, R.id.faro_check, R.id.theta_check,
            R.id.camera_check, R.id.into_faro_text, R.id.down_img, R.id.tv_show_file_name, R.id.fab_cross_picture})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.refresh_img:
                mPresenter.getStands();
                break;
            case R.id.plan_img:
                if (!mPlans.isEmpty()) {
                    mPlanIndex = (mPlanIndex + 1) % mPlans.size();
                }
                showPlan();
                break;
            case R.id.delete_fab:
                mDeleteMode = true;
                showMessage("请点击要删除的站点");
                fabMenu.close(true);
                break;
            case R.id.cancel_fab:
                mDeleteMode = false;
                fabMenu.close(true);
                break;
            case R.id.faro_check:
            case R.id.theta_check:
            case R.id.camera_check:
                ((CheckedTextView) view).toggle();
                showStands();
                break;
            case R.id.into_faro_text:
                Bundle faro = new Bundle();
                faro.putString("projectName", mProjectName);
                faro.putLong("projectId", mProjectId);
                faro.putLong("floorPlanPictureId", mPlans.isEmpty() ? -1 : mPlans.get(mPlanIndex).id);
                faro.putString("intype", "site");
                launchActivity(new Intent(this, PlanFaroStandActivity.class).putExtra("bundle", faro));
                break;
            case R.id.down_img:
                Bundle down = new Bundle();
                down.putLong("projectId", mProjectId);
                launchActivity(new Intent(this, FlsDownActivity.class).putExtra("bundle", down));
                break;
            case R.id.tv_show_file_name:
                if (!mPlans.isEmpty()) {
                    showMessage(mPlans.get(mPlanIndex).path);
                }
                break;
            case R.id.fab_cross_picture:
                mLineMode = !mLineMode;
                mIvLineMode.setVisibility(mLineMode ? View.VISIBLE : View.INVISIBLE);
                mScaleView.setLineMode(mLineMode);
                mFabMenuLineMode.close(true);
                break;
            default:
        }
    }

    @OnCheckedChanged(R.id.cb_auto)
    public void OnCheckedChanged(CompoundButton button, boolean checked) {
        testTv.setText(checked ? "自动进入新站点" : "");
    }

    @Override
    public void onTap(FaroStandBean stand, float x, float y) {
        if (stand != null && mDeleteMode) {
            mDeleteMode = false;
            mPresenter.deleteStand(stand);
        } else if (stand != null) {
            openStand(stand, false);
        } else {
            String type = null;
            for (int i = TYPES.length - 1; i >= 0; i--) {
                type = mCheckedTextViews[i].isChecked() ? TYPES[i] : type;
            }
            if (type == null) {
                showMessage("请选择站点类型");
                return;
            }
            if (mLineMode && !mShown.isEmpty()) {
                FaroStandBean last = mShown.get(mShown.size() - 1);
                if (Math.abs(x - last.getX()) < Math.abs(y - last.getY())) {
                    x = last.getX();
                } else {
                    y = last.getY();
                }
            }
            mPresenter.addStand(x, y, type, mCbAuto.isChecked());
        }
    }

    @Override
    public void openStand(FaroStandBean stand, boolean isNew) {
        Intent intent = new Intent(this, LocationControlActivity.class)
                .putExtra("id", stand.getId())
                .putExtra("standId", (long) stand.getId())
                .putExtra("floorPlanPictureId", mPlans.isEmpty() ? -1 : mPlans.get(mPlanIndex).id)
                .putExtra("projectName", mProjectName)
                .putExtra("projectId", mProjectId)
                .putExtra("standingPositionUUID", stand.getStandUuid())
                .putExtra("time", stand.getTime())
                .putExtra("uploadName", stand.getUploadName())
                .putExtra("new", isNew);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10 || resultCode == 20) {
            mPresenter.getStands();
        }
    }

    @Override
    public void setStands(List<FaroStandBean> stands) {
        mStands = stands;
        showStands();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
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
