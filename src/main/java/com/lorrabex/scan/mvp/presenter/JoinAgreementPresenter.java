package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class JoinAgreementPresenter extends BasePresenter<JoinAgreementContract.Model, JoinAgreementContract.View> {
    @Inject
    public JoinAgreementPresenter(JoinAgreementContract.Model model, JoinAgreementContract.View rootView) {
        super(model, rootView);
    }

    public void getJoinAgreement(String bizType) {
        mModel.getJoinAgreement(bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mRootView.getJoinAgreementRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> mRootView.showMessage("网络连接超时"));
    }

    public void getRetainedParamList() {
        mModel.getRetainedParamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mRootView.getRetainedParamListRet(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> mRootView.showMessage("网络连接超时"));
    }

    public void saveJoinAgreement(byte[] jpeg, String bizType) {
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "agreement.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg));
        mModel.saveJoinAgreement(file, RequestBody.create(MediaType.parse("text/plain"), bizType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.isSuccess()) {
                        mRootView.saveJoinAgreementRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("网络连接超时");
                });
    }
}
