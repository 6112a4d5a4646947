/*
 * Shows a three-column grid of pictures for one project and lets the user confirm a selection,
 * cancel, or auto-select by time added. initData reads the project id, type and location id from
 * the intent and hands them, with the project looked up in FactoryProjectDb, to the presenter. It
 * then attaches the presenter's adapter and asks the presenter to initialise the selector. The
 * plan and composition types hide the auto-select row and the OK button. Loading is shown with a
 * cancelable progress dialog that tells the presenter to stop its task, and closing the screen
 * returns the type as result data.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerPictureSelectorComponent;
import com.lorrabex.scan.di.module.PictureSelectorModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.presenter.PictureSelectorPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class PictureSelectorActivity extends BaseActivity<PictureSelectorPresenter> implements PictureSelectorContract.View {
    /**
     * Selector modes read from the "type" extra and echoed back in the result; plan and
     * composition hide the auto-select and OK controls.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PLAN = 1;
    public static final int TYPE_COMPOSITION = 2;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    //result code for check
    public final static int RESULT_PICTURE_SELECTOR = 6000;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.selectorRecyclerView)
    RecyclerView mSelectorRecyclerView;
    @BindView(R.id.ll_auto_select)
    LinearLayout llAutoSelect;
    @BindView(R.id.btn_ok)
    ImageView btnOk;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPictureSelectorComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pictureSelectorModule(new PictureSelectorModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_picture_selector;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the project found for this id supplies the
        // title below.
        long projectId = intent.getLongExtra("projectId", 0L);

        // Type and location id are set on the presenter before anything reads them; the location
        // defaults to -1.
        mPresenter.setType(intent.getIntExtra("type", TYPE_NORMAL));
        mPresenter.setLocationId(intent.getLongExtra("locationId", -1L));
        if ((mPresenter.getType() == TYPE_PLAN) || (mPresenter.getType() == TYPE_COMPOSITION)) {
            llAutoSelect.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }

        // The working project is set before the title reads its name below.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(projectId));

        // The adapter comes from the presenter, so the presenter owns the data shown in the grid.
        initAdapter();

        tvTitle.setText(mPresenter.getWorkingProject().getProjectName());

        mPresenter.initPictureSelector();
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mSelectorRecyclerView.setLayoutManager(manager);
        mSelectorRecyclerView.setAdapter(mPresenter.getPictureSelectorAdapter());
    }

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            // Cancelling with the back key stops the presenter's running task; touching outside is
            // disabled so a stray tap cannot cancel it.
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mPresenter.terminateRunningTask();
                }
            });
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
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
        // The RESULT_PICTURE_SELECTOR code plus the current type lets the caller tell which
        // selector mode has closed.
        Intent data = new Intent()
                .putExtra("type", mPresenter.getType());
        setResult(RESULT_PICTURE_SELECTOR, data);
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter bind its Rx streams to this activity's lifecycle so they end along
        // with the activity.
        return this.bindToLifecycle();
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.btn_auto_select})
    public void OnClick(View v) {
        // Each button only delegates to the presenter; no click filtering happens here beyond the
        // binding's debouncing listeners.
        switch(v.getId()) {
            case R.id.btn_ok:
                mPresenter.selectPictures();
                break;
            case R.id.btn_cancel:
                mPresenter.closePictureSelector();
                break;
            case R.id.btn_auto_select:
                mPresenter.autoSelectByAddedTime();
                break;
            default:
                break;
        }
    }
}
