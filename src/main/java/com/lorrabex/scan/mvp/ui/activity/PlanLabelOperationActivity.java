/*
 * Lets the user place labels on a project's pictures, working with a presenter that receives the
 * project, this activity and the PictureOperationView. initData reads the projectId extra, loads
 * that project, has the presenter set up its list adapter and label options, connects the picture
 * view's listeners to the presenter, then requests the image list. The user picks a label option
 * from a popup and adds it; ok and cancel buttons appear while an operation is pending and confirm
 * or drop it. In position-only mode a confirmed label's position, as percentages, is checked and
 * saved. Two separate progress dialogs serve presenter tasks and timed waits.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerPlanLabelOperationComponent;
import com.lorrabex.scan.di.module.PlanLabelOperationModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.presenter.PlanLabelOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.PopupWinImgAdapter;
import com.lorrabex.scan.widget.PictureOperationView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class PlanLabelOperationActivity extends BaseActivity<PlanLabelOperationPresenter> implements PlanLabelOperationContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_label_select)
    ImageView btnLabelSelect;
    @BindView(R.id.tv_head_img)
    TextView tvHeadImg;
    @BindView(R.id.tv_working_img)
    TextView tvWorkingImg;
    @BindView(R.id.picture_operation_view)
    PictureOperationView pictureOperationView;
    /**
     * Created anew on each label-select click; the option click handler dismisses whichever popup
     * is current.
     */
    private PopupWindow popupWindow;
    /**
     * Posts the timeout for progressDialog; null when no timeout is pending.
     */
    private Handler progressHandler;
    private PopupWinImgAdapter labelOptionAdapter;
    private List<PopupWindowAdapterData> labelOptionDatas;
    /**
     * Popup content, inflated once and reused by every popup.
     */
    private LinearLayout popupLayout;
    private long projectId;
    /**
     * Dialog for showLoading/hideLoading; cancelling it stops the presenter's running task.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Dialog for showProgressDialog/hideProgressDialog, with its own timeout and kept apart from
     * mProgressDialog.
     */
    private ProgressDialog progressDialog;
    private RecyclerView popupRecyclerView;
    /**
     * Data of the chosen label option; stays null until the user picks one, and btn_label_add
     * refuses to add until then.
     */
    private String mLabelOptionSelected = null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this activity as the module's view and injects fields
        // such as mPresenter, which initData relies on.
        DaggerPlanLabelOperationComponent
                .builder()
                .appComponent(appComponent)
                .planLabelOperationModule(new PlanLabelOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plan_label_operation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, and the project lookup then runs with id 0.
        projectId = getIntent().getLongExtra("projectId",0L);
        // The presenter gets the project, activity and picture view before initAdapter and
        // initView, since initView reads the project's head image name and the label data the
        // presenter prepares.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(getProjectId()));
        mPresenter.setActivity(this);
        mPresenter.setPictureOperationView(pictureOperationView);
        mPresenter.initAdapter();
        initView();
        // The image list is requested last, after the adapter and listeners are in place.
        mPresenter.getOperationImgList();
    }

    private void initView() {
        setHeadImgName(mPresenter.getWorkingProject().getHeadImgName());
        mPresenter.initLabelOptionsData();
        // The label images map is read after initLabelOptionsData has run; label changes and
        // clicks in the picture view go back to the presenter.
        pictureOperationView.initLabelImagesMap(mPresenter.getLabelImagesMap());
        pictureOperationView.setLabelChangedListener(mPresenter);
        pictureOperationView.setLabelClickedListener(mPresenter);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; the back key cancels it and stops the presenter's
        // task, while touches outside do not cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0,  null);
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any snackbar is shown.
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

    @Override
    public void setAdapter(PlanLabelOperationListAdapter planLabelOperationListAdapter) {
        // Each call sets a new horizontal layout manager before installing the adapter.
        initRecyclerView();
        mRecyclerView.setAdapter(planLabelOperationListAdapter);
    }

    @Override
    public long getProjectId() {
        return projectId;
    }

    private void initRecyclerView() {
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
         mRecyclerView.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.btn_back,R.id.btn_ok,R.id.btn_cancel, R.id.btn_label_select,R.id.btn_label_add})
    public void OnClick(View view){
        // All five buttons share this handler and are told apart by view id.
        switch (view.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                // Cancel hides ok and cancel, then has the picture view drop the pending
                // operation.
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
            case R.id.btn_ok:
                // Position-only mode: store the confirmed label's position in the picture
                if (pictureOperationView.getIsJustForGetPosition()){
                    // The position is read before operationConfirm, as two percentage strings, x
                    // at index 0 and y at index 1; if the confirm fails nothing else happens and
                    // ok/cancel stay visible.
                    String[] selectedLabelPosition = pictureOperationView.getSelectedLabelPosInPicAsPct();
                    if(!pictureOperationView.operationConfirm())
                        return;
                    showConfirmMenu(false);
                    KLog.e("alex test get pos in pic as pct:" + selectedLabelPosition[0] +"," + selectedLabelPosition[1]);
                    // Accepted only when y is at least 50 and x lies strictly between 0 and 100;
                    // for example x=30, y=60 is saved, while x=100 or y=49.5 shows the failure
                    // dialog. Float.valueOf throws NumberFormatException on non-numeric text.
                    if (Float.valueOf(selectedLabelPosition[1]) < 50 || Float.valueOf(selectedLabelPosition[0]) <= 0 || Float.valueOf(selectedLabelPosition[0]) >= 100) {
                        new MaterialDialog.Builder(this)
                                .content(getString(R.string.acquire_fail))
                                .show();
                    } else {
                      mPresenter.saveMarkMessage(selectedLabelPosition[0],selectedLabelPosition[1]);
                      showMessage(getString(R.string.acquire_success));
                      // The image list is requested again after a successful save.
                      mPresenter.getOperationImgList();
                    }
                }else{
                    // In ordinary mode ok and cancel are hidden only when the confirm succeeds.
                    if(pictureOperationView.operationConfirm())
                        showConfirmMenu(false);
                }
                break;
            case R.id.btn_label_select:
                // The popup layout and its list are built on the first click only.
                if(popupLayout == null) {
                    popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);
                    popupRecyclerView = popupLayout.findViewById(R.id.recyclerView);
                    UiUtils.configRecycleView(popupRecyclerView,new LinearLayoutManager(this));
                }
                // The option adapter is built once over the presenter's list; clicking an option
                // dismisses the current popup, stores the option's data and shows its image, whose
                // imgDrawableId string is parsed as an integer drawable id, on the select button.
                if(labelOptionAdapter == null) {
                    labelOptionDatas = mPresenter.getLabelOptionDatas();
                    labelOptionAdapter = new PopupWinImgAdapter(this, labelOptionDatas,(position)->{
                        KLog.e("点击："+position);
                        popupWindow.dismiss();
                        mLabelOptionSelected = labelOptionDatas.get(position).data;
                        btnLabelSelect.setImageResource(Integer.valueOf(labelOptionDatas.get(position).imgDrawableId));
                    });
                }
                popupRecyclerView.setAdapter(labelOptionAdapter);
                // A new focusable popup as wide as the select button is made on every click and
                // shown below it; outside touches can dismiss it.
                popupWindow  = new PopupWindow(popupLayout,btnLabelSelect.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));
                popupWindow.showAsDropDown(btnLabelSelect);
                break;
            case R.id.btn_label_add:
                // Adding needs a chosen option; ok and cancel appear only when the presenter
                // reports the label was added.
                if (mLabelOptionSelected == null) {
                    showMessage(getString(R.string.please_choose_label));
                    return;
                }
                if (mPresenter.addLabel(mLabelOptionSelected)){
                    showConfirmMenu(true);
                }
                break;
                default:
                    break;
        }
    }

    @Override
    public void showConfirmMenu(boolean show) {
        // INVISIBLE rather than GONE keeps the buttons' space in the layout when they are hidden.
        if (show){
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void mark(String option) {
        // Starts placing a label for the given option and shows ok and cancel so it can be
        // confirmed or dropped.
        pictureOperationView.addLabelStart(option,true);
        showConfirmMenu(true);
    }

    @Override
    public void setHeadImgName(String name) {
        // Shows the original-point text and the name joined as "text:name", and passes the name on
        // to the presenter's adapter.
        tvHeadImg.setText(String.format("%s:%s",getString(R.string.original_point),name));
        mPresenter.setHeadImgToAdapter(name);
    }

    @Override
    public void setWorkingImgName(String imgName) {
        tvWorkingImg.setText(imgName);
    }

    @Override
    public void showProgressDialog(String msg, final int timeoutSec, final DialogInterface.OnCancelListener onCancelListener) {
        // The dialog is built once, so its message and cancel listener come from the first call
        // only; later calls reuse them and only reset the timeout.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            // On cancel the caller's listener runs first, then any pending timeout is removed.
            progressDialog.setOnCancelListener(dialog -> {
                onCancelListener.onCancel(dialog);
                if (progressHandler != null){
                    progressHandler .removeCallbacksAndMessages(null);
                    progressHandler = null;
                }
            });
        }
        progressDialog.show();
        // Each call starts a fresh timeout of timeoutSec seconds; for example, 10 gives 10000 ms. On
        // expiry cancel() runs the cancel listener above, which calls the caller's listener and
        // clears the handler. An earlier call's pending timeout is removed first.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        progressHandler = new Handler();
        progressHandler .postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeout acts only while the dialog is still showing, then shows the
                // device-not-found message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    showMessage(getString(R.string.bt_device_not_found));
                }
            }
        }, timeoutSec * 1000);
    }

    @Override
    public void hideProgressDialog() {
        // Removing the timeout before dismissing keeps it from cancelling later and showing a
        // message; dismiss, unlike cancel, does not run the cancel listener.
        if (progressDialog != null) {
            if (progressHandler != null){
                progressHandler .removeCallbacksAndMessages(null);
                progressHandler = null;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The picture view releases its resources and the timed dialog is closed before the base
        // class finishes destruction.
        if(pictureOperationView!=null){
            pictureOperationView.recycle();
        }
        hideProgressDialog();
        super.onDestroy();
    }
}
