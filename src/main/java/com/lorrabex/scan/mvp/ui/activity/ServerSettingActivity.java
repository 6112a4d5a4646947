/*
 * Shows two point-cloud parameters, a thinning spacing and an effective distance, read from the
 * private preferences file "factoryServerSetting", and lets the user change them through a dialog.
 * A change is sent as a GET to port 8080 of the host held in BaseUrl.wifiIp. Only when that
 * request succeeds are the new values copied into the step and disRange fields, the two labels and
 * the preferences, so a failed call leaves all three unchanged. Requests carry the activity as
 * their OkGo tag, so cancelling the dialog or destroying the activity aborts them through
 * cancelTag.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.presenter.LoginPresenter;
import com.lorrabex.scan.retrofit.response.FaroInfoResponse;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.socks.library.KLog;

import okhttp3.Response;

/**
 * 服务器配置界面
 */
public class ServerSettingActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_range)
    TextView tvRange;
    /**
     * Set in initSetting and on success. step and disRange fill the edit dialog with either the stored values or
     * the defaults.
     */
    SharedPreferences sp;
    String step;
    String disRange;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_server_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar is set up first, then initSetting fills the labels from the stored values.
        initToolbar();
        initSetting();
    }


    private void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("服务器设置");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow simply finishes the activity, the same as killMyself.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initSetting() {
        //factoryServerSetting
        sp = getSharedPreferences(
                "factoryServerSetting", MODE_PRIVATE);
        // The defaults "10" and "15" apply until a first successful change writes these keys.
        // Values stay strings throughout and are never parsed as numbers.
        step = sp.getString("step", "10");
        disRange = sp.getString("disRange", "15");
        tvStep.setText("抽稀间距：" + step);
        tvRange.setText("有效间距：" + disRange);
    }

    @Override
    public void setLoginData(String UserData, String UserPwd) {

    }

    @Override
    public void getUpdateInfoRet(UpdateInfoBean updateInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick(R.id.ll_point_cloud)
    public void onClick(View view) {
        // A fresh dialog view is inflated on each click, so text left in an abandoned dialog does
        // not carry over. The fields start from the last committed values.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_server_setting, null);
        final EditText etStep = v.findViewById(R.id.et_step);
        final EditText etRange = v.findViewById(R.id.et_range);
        etStep.setText(step);
        etRange.setText(disRange);
        new MaterialDialog.Builder(this).customView(v, true)
                .negativeText("取消")
                .positiveText("修改")
                .title("点云参数")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The progress dialog is built before validation but only shown after it
                        // passes, so the empty-input return leaves nothing to dismiss.
                        final MaterialDialog materialDialog = new MaterialDialog.Builder(ServerSettingActivity.this)
                                .progress(true, 0)
                                .content("请稍后...")
                                .canceledOnTouchOutside(false)
                                .build();
                        // Only emptiness is checked. Any non-empty text, for example "abc", is
                        // sent to the server as typed.
                        if (etStep.getText().length() == 0 || etRange.getText().length() == 0) {
                            showMessage("请输入有效值");
                            return;
                        }
                        materialDialog.show();
                        // The host is read from BaseUrl.wifiIp at click time, while the port and
                        // path are fixed.
                        String url = "http://" + BaseUrl.wifiIp + ":8080/server/file/setPotreeConverter";
                        // The activity tag lets the cancel listener and onDestroy abort this call.
                        OkGo.<FaroInfoResponse>get(url)
                                .params("step", etStep.getText().toString())
                                .params("disRange", etRange.getText().toString())
                                .tag(ServerSettingActivity.this)
                                .execute(new AbsCallback<FaroInfoResponse>() {
                                    @Override
                                    public FaroInfoResponse convertResponse(Response response) throws Throwable {
                                        // Parses the raw body with Gson into FaroInfoResponse. A
                                        // body that is not valid JSON throws here instead of
                                        // reaching onSuccess.
                                        return new Gson().fromJson(response.body().string(),
                                                FaroInfoResponse.class);
                                    }

                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.Response<FaroInfoResponse> response) {
                                        // The server's msg is toasted whatever it says, and the
                                        // new values are committed below regardless of its
                                        // content.
                                        showMessage(response.body().getMsg());
                                        KLog.e(response.body());
                                        // The assignment inside the concatenation updates the
                                        // field and the label together. For example, entering 5
                                        // shows "抽稀间距：5", and the next dialog prefills 5.
                                        tvStep.setText("抽稀间距：" + (step = etStep.getText().toString()));
                                        tvRange.setText("有效间距：" + (disRange = etRange.getText().toString()));
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putString("step", etStep.getText().toString());
                                        edit.putString("disRange", etRange.getText().toString());
                                        // apply writes asynchronously; initSetting reads these
                                        // keys again on the next launch.
                                        edit.apply();
                                        materialDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.Response<FaroInfoResponse> response) {
                                        super.onError(response);
                                        // Every failure shows the same timeout toast, and nothing
                                        // is stored.
                                        showMessage("连接超时");
                                        KLog.e(response);
                                        materialDialog.dismiss();
                                    }
                                });
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Touch-outside cancelling is off, so this runs when the edit dialog is
                        // cancelled with back. It aborts any request still tagged with this
                        // activity.
                        OkGo.getInstance().cancelTag(ServerSettingActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before building the toast.
        Preconditions.checkNotNull(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        // Cancelling before super keeps pending callbacks from touching the labels and progress
        // dialog after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
