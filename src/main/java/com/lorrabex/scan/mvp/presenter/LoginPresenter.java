/*
 * Runs login: it checks update info, logs in, stores the user in shared preferences, fetches the
 * profile, then opens HomeActivity and closes itself. login, saveUser and getProfile run as one
 * chain. Loading is shown at the start and hidden on every way out: a refused login, any profile
 * response, or an error through mOnError. setActivity must be called before login, because
 * saveUser and getProfile use mActivity.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.base.FactoryConstant;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.ui.activity.HomeActivity;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.RxUtils;

import java.io.IOException;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Activity mActivity;
    /**
     * Shared error handler for login and profile: it hides loading and shows a generic network
     * message.
     */
    private final Consumer<Throwable> mOnError = error -> {
        mRootView.hideLoading();
        mRootView.showMessage("网络异常，请稍后重试");
    };

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void getUpdateInfo() {
        mDisposables.add(mModel.getUpdateInfo()
                .compose(RxUtils.ioToMain())
                .subscribe(response -> mRootView.getUpdateInfoRet(response.getData()), Throwable::printStackTrace));
    }

    public void login(final String username, String pwd) {
        mRootView.showLoading();
        mDisposables.add(mModel.login(username, pwd)
                .compose(RxUtils.ioToMain())
                .subscribe(response -> {
                    // A refused login shows the server's own message and stops the chain.
                    if (!response.isSuccess()) {
                        mRootView.hideLoading();
                        mRootView.showMessage(response.getMsg());
                        return;
                    }
                    // saveUser may throw IOException. Because it is thrown inside the RxJava
                    // Consumer, it ends up in mOnError, which also hides loading.
                    saveUser(username, response.getData());
                    getProfile();
                }, mOnError));
    }

    /**
     * Writes two records: "FACTORY_USER" with the uid and the name typed at login, and "USER" with
     * the uid, display name and company fields from the response.
     */
    private void saveUser(String username, FactoryUser user) throws IOException {
        FactoryConstant factoryConstant = new FactoryConstant();
        factoryConstant.uid = user.getUid();
        factoryConstant.username = username;
        SpfManager.saveObject(mActivity.getApplication(), "FACTORY_USER", factoryConstant);
        Constant constant = new Constant();
        constant.userId = user.getUid();
        constant.userName = user.getName();
        constant.companyId = user.getCompanyId();
        constant.companyName = user.getCompanyName();
        SpfManager.saveObject(mActivity.getApplication(), "USER", constant);
    }

    private void getProfile() {
        mDisposables.add(mModel.getProfile()
                .compose(RxUtils.ioToMain())
                .subscribe(response -> {
                    // Loading is hidden on any profile response, successful or not.
                    mRootView.hideLoading();
                    if (!response.isSuccess()) {
                        mRootView.showMessage(response.getMsg());
                        return;
                    }
                    // The profile is stored in AlpcerLoginManager before HomeActivity starts,
                    // because HomePresenter reads the user id from it.
                    AlpcerLoginManager.getInstance().setPersonalInfo(response.getData());
                    mRootView.launchActivity(new Intent(mActivity, HomeActivity.class));
                    mRootView.killMyself();
                }, mOnError));
    }

    @Override
    public void onDestroy() {
        // dispose rather than clear, since the presenter is finished. Nulling mActivity releases
        // the activity.
        mDisposables.dispose();
        mActivity = null;
        super.onDestroy();
    }
}
