/*
 * Runs the login screen: on start it sets up networking, asks for runtime permissions, fills in
 * the saved username, clears the billing service's local cache, makes sure a device id is stored,
 * and checks for an app update when a network is available. Button clicks are checked locally
 * before being handed to the injected presenter. The presenter reports back through the view
 * callbacks, which fill the fields, show messages and offer an update dialog.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.FactoryConstant;
import com.lorrabex.scan.di.component.DaggerLoginComponent;
import com.lorrabex.scan.di.module.LoginModule;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.presenter.LoginPresenter;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.utils.AppUpdateUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.UUID;

/**
 * The bound views are filled in by LoginActivity_ViewBinding, which is also where clicks are
 * routed into onClick.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.username)
    TextInputLayout userName;
    @BindView(R.id.password)
    TextInputLayout password;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    private FactoryConstant mConstant;

    /**
     * Builds the login component from the app-wide component and a module holding this view, then
     * injects this activity; initData uses the resulting mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The network switch only happens when APP_STATUS is anything other than 1.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        // The presenter gets the activity before any request goes out, because getUpdateInfo may
        // be called further down.
        mPresenter.setActivity(this);
        requestPermissions();

        initUserName();

        RealtimeBillingService.stopAndClearLocalCachedRecord();

        initPhoneDeviceUid();

        // The update check is skipped when there is no network, so getUpdateInfoRet is only called
        // after a check actually ran.
        if (Util.checkNetwork(this)) {
            mPresenter.getUpdateInfo();
        }
    }

    /**
     * Creates a device id once and stores it under "phoneDeviceUid"; if the key is already set,
     * the method does nothing.
     */
    private void initPhoneDeviceUid() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("phoneDeviceUid", null) == null) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            UUID deviceUuid;

            if (androidId != null) {
                // The most significant bits are the int hash widened to long; the least
                // significant bits are that hash shifted into the top half. For a hash of
                // 0x12345678 the low word is 0x1234567800000000.
                deviceUuid = new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32));
            } else {
                // Pseudo device id built from the lengths of the build properties
                String deviceId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                        + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                        + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;

                String sn = null;
                try {
                    // SERIAL is read by reflection, and any failure falls back to the literal
                    // "serial", so sn is never null at the hashCode below.
                    sn = Build.class.getField("SERIAL").get(null).toString();
                } catch (Exception e) {
                    sn = "serial";
                }

                deviceUuid = new UUID(deviceId.hashCode(), sn.hashCode());
            }

            String uniqueId = deviceUuid.toString();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("phoneDeviceUid", uniqueId).apply();
        }
    }

    /**
     * Restores the FactoryConstant serialized under "FACTORY_USER"; a read or class failure is
     * logged and treated as no saved user.
     */
    private void initUserName() {
        try {
            mConstant = (FactoryConstant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "FACTORY_USER"));
        } catch (IOException e) {
            e.printStackTrace();
            mConstant = null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            mConstant = null;
        }
        // Only with a saved user is the username prefilled and focus moved to the password, so the
        // user only has to type the password.
        if (mConstant != null) {
            userName.getEditText().setText(mConstant.username);
            password.getEditText().requestFocus();
        }
    }

    private void requestPermissions() {
        // requestEach emits one Permission for every permission listed, so the callback runs once
        // per permission.
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            KLog.d(TAG, permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            KLog.d(TAG, permission.name + " is denied. More info should be provided.");
                            UiUtils.snackbarText(getString(R.string.do_not_have_permission));
                        } else {
                            KLog.d(TAG, permission.name + " is denied.");
                            UiUtils.snackbarText(getString(R.string.do_not_have_permission));
                        }
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.login_btn, R.id.ll_agree, R.id.tv_user_agreement, R.id.tv_privacy_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Login is blocked until the agreement checkbox is selected; that selected state
                // is toggled only by the ll_agree case below.
                if (!ivSelect.isSelected()){
                    showMessage("请确认已阅读并同意用户协议");
                    return;
                }
                String username = userName.getEditText().getText().toString().trim();
                String pwd = password.getEditText().getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // never reaches the presenter.
                if (username.isEmpty() || pwd.isEmpty()) {
                    showMessage(getString(R.string.name_pass_null));
                    return;
                }
                mPresenter.login(username, pwd);
                break;
            case R.id.ll_agree:
                ivSelect.setSelected(!ivSelect.isSelected());
                break;
            case R.id.tv_user_agreement://用户协议
                // Both agreement links open AgreementActivity, passing the page to load in the
                // "url" extra.
                startActivity(new Intent(this,AgreementActivity.class)
                .putExtra("url","https://api.vendor.example/h5/vr/serviceAgreement.do"));
                break;
            case R.id.tv_privacy_agreement://隐私协议
                startActivity(new Intent(this,AgreementActivity.class)
                .putExtra("url","https://cdn.vendor.example/privacy/privacy.html"));
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    /**
     * 跳转页面
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws here instead of being passed on to start an activity.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setLoginData(String name, String pwd) {
        userName.getEditText().setText(name);
        password.getEditText().setText(pwd);
    }

    @Override
    public void getUpdateInfoRet(UpdateInfoBean ret) {
        // The dialog appears only when there is an APK URL and the server version code is higher
        // than the installed one. Server 12 against installed 11 shows it; 11 against 11 does not.
        if (ret!=null&&ret.getApkUrl()!=null&&ret.getVersionCode()> ToolUtils.getVersionCode(getApplicationContext())){
            AppUpdateUtils.getInstance().showUpdateDialog(this,ret.getVersionName(),ret.getApkUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the update helper can handle results of activities started
        // from its dialog.
        AppUpdateUtils.getInstance().onActivityResult(requestCode,resultCode,data);
    }
}
