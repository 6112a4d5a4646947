/*
 * Runs the join-agreement screen: it loads the agreement and the retained parameter list, and
 * uploads a signed agreement image. The upload is multipart: the JPEG bytes go in form part
 * "file", and the business type goes as a separate plain-text body.
 */
package com.lorrabex.scan.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.utils.RxUtils;

import javax.inject.Inject;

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
        // bizType picks which agreement the server returns. Every error maps to the same fixed
        // message.
        RxUtils.subscribe(mRootView, mModel.getJoinAgreement(bizType).compose(RxUtils.ioToMain()), () -> { }, e -> "网络连接超时",
                response -> mRootView.getJoinAgreementRet(response.getData()));
    }

    public void getRetainedParamList() {
        RxUtils.subscribe(mRootView, mModel.getRetainedParamList().compose(RxUtils.ioToMain()), () -> { }, e -> "网络连接超时",
                response -> mRootView.getRetainedParamListRet(response.getData()));
    }

    /**
     * jpeg must already hold encoded JPEG data. It is sent with the fixed file name agreement.jpg
     * and the image/jpeg type. hideLoading is the callback given to RxUtils.
     */
    public void saveJoinAgreement(byte[] jpeg, String bizType) {
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "agreement.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg));
        RxUtils.subscribe(mRootView, mModel.saveJoinAgreement(file, RequestBody.create(MediaType.parse("text/plain"), bizType))
                        .compose(RxUtils.ioToMain()),
                mRootView::hideLoading, e -> "网络连接超时", response -> mRootView.saveJoinAgreementRet());
    }
}
