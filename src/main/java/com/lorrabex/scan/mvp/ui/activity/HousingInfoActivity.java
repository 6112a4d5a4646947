/*
 * Lets the user pick between a renting-house screen and a second-hand-house screen for the model
 * id passed in the starting intent. The id is read in initData and forwarded to whichever screen
 * is opened. When that screen returns its own result code, this activity reports
 * HOUSING_INFO_RESULT_CODE to its caller and closes. Dagger injects the presenter through
 * setupActivityComponent.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerHousingInfoComponent;
import com.lorrabex.scan.di.module.HousingInfoModule;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.presenter.HousingInfoPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

public class HousingInfoActivity extends BaseActivity<HousingInfoPresenter> implements HousingInfoContract.View {
    /**
     * Both child screens are started with this same code; onActivityResult tells them apart only
     * by their result codes.
     */
    private static final int HOUSING_INFO_REQUEST_CODE = 3178;/*房屋信息*/
    /**
     * Public so a caller can test for it in its own onActivityResult.
     */
    public static final int HOUSING_INFO_RESULT_CODE = 0xb2;
    private long mModelUid;/*模型id*/

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHousingInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .housingInfoModule(new HousingInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_housing_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the extra is absent the id is 0, and that 0 is forwarded unchanged.
        mModelUid = getIntent().getLongExtra("modelUid", 0);
    }

    /**
     * Loading indicators are not shown on this screen; both methods do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing the snackbar.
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
     * These ids must match the ones wired in HousingInfoActivity_ViewBinding; any other id falls
     * through the switch with no effect.
     */
    @OnClick({R.id.btn_back, R.id.ll_renting, R.id.ll_second_hand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_renting:
                startActivityForResult(new Intent(this, RentingHouseActivity.class).putExtra("modelUid", mModelUid), HOUSING_INFO_REQUEST_CODE);
                break;
            case R.id.ll_second_hand:
                startActivityForResult(new Intent(this, SecondHandHouseActivity.class).putExtra("modelUid", mModelUid), HOUSING_INFO_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and result codes such as a cancel, are ignored, so this screen
        // stays open.
        if (requestCode == HOUSING_INFO_REQUEST_CODE) {
            switch (resultCode) {
                // results from the renting and second-hand house screens
                case RentingHouseActivity.RENTING_HOUSE_RESULT_CODE:
                case SecondHandHouseActivity.SECOND_HAND_HOUSE_RESULT_CODE:
                    setResult(HOUSING_INFO_RESULT_CODE);
                    finish();
                    break;
            }
        }
    }
}
