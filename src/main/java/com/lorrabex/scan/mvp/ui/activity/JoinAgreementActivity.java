/*
 * Shows a join agreement fetched for a business type, collects a handwritten signature, and
 * submits the rendered page as a JPEG. initData reads the bizType extra and asks the presenter for
 * the agreement and for the retained parameter list, and the presenter answers through
 * getJoinAgreementRet and getRetainedParamListRet. Tapping either signature label opens
 * SignatureActivity, and onActivityResult picks up and shows the bitmap it leaves behind. Commit
 * is refused until that signature exists; after that the PictureGenerateLayout is captured,
 * compressed and passed to the presenter, and saveJoinAgreementRet closes the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerJoinAgreementComponent;
import com.lorrabex.scan.di.module.JoinAgreementModule;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.mvp.presenter.JoinAgreementPresenter;
import com.lorrabex.scan.mvp.ui.adapter.TextItemAdapter;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.widget.PictureGenerateLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class JoinAgreementActivity extends BaseActivity<JoinAgreementPresenter> implements JoinAgreementContract.View {
    /**
     * Request code for SignatureActivity; onActivityResult accepts a signature only when both this
     * code and SignatureActivity.SIGNATURE_RESULT_CODE match.
     */
    private static final int SIGNATURE_REQUEST_CODE = 4333;

    @BindView(R.id.picture_generate_layout)
    PictureGenerateLayout mPictureGenerateLayout;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_signature)
    ImageView ivSignature;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_signature_again)
    TextView tvSignatureAgain;
    @BindView(R.id.rv_retained_params)
    RecyclerView rvRetainedParams;

    /**
     * Backing list handed to the adapter in initData; it is refilled in place so the adapter keeps
     * holding the same reference.
     */
    private final List<RetainedParamBean> mRetainedParams = new ArrayList<>();
    private String mBizType;
    /**
     * Null until a signature comes back from SignatureActivity; commit checks it so an unsigned
     * agreement cannot be submitted.
     */
    private Bitmap mSignature;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerJoinAgreementComponent
                .builder()
                .appComponent(appComponent)
                .joinAgreementModule(new JoinAgreementModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_join_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBizType = getIntent().getStringExtra("bizType");
        rvRetainedParams.setLayoutManager(new LinearLayoutManager(this));
        // Each row reads name, full-width colon, value: a bean with name "A" and value "1" shows
        // "A：1". Row clicks do nothing.
        rvRetainedParams.setAdapter(new TextItemAdapter<>(mRetainedParams, (view, bean) -> view.setText(bean.getName() + "：" + bean.getValue()), bean -> { }));
        // The same bizType is sent again with the save, so the saved agreement matches the one
        // shown.
        mPresenter.getJoinAgreement(mBizType);
        mPresenter.getRetainedParamList();
    }

    @OnClick({R.id.btn_back, R.id.tv_signature, R.id.tv_signature_again, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_signature:
            case R.id.tv_signature_again:
                // First signing and re-signing share one request code, so a later signature
                // replaces the earlier one.
                startActivityForResult(new Intent(this, SignatureActivity.class), SIGNATURE_REQUEST_CODE);
                break;
            case R.id.tv_commit:
                if (mSignature == null) {
                    showMessage("请先签名");
                    break;
                }
                // The capture is encoded in memory as JPEG at quality 90 and handed to the
                // presenter as a byte array.
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                mPictureGenerateLayout.generatePicture().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                // The loading dialog is shown before the save request is made; closing it is left
                // to hideLoading.
                showLoading();
                mPresenter.saveJoinAgreement(jpeg.toByteArray(), mBizType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGNATURE_REQUEST_CODE && resultCode == SignatureActivity.SIGNATURE_RESULT_CODE) {
            // The bitmap is read from a static field on SignatureActivity rather than from the
            // result Intent.
            mSignature = SignatureActivity.mSignatureBitmap;
            ivSignature.setImageBitmap(mSignature);
            // Swapping the labels shows the sign-again action once a signature exists; both labels
            // still open the signature screen.
            tvSignature.setVisibility(View.GONE);
            tvSignatureAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getJoinAgreementRet(JoinAgreementBean bean) {
        Glide.with(this).load(bean.getProtocolUrl()).into(ivContent);
    }

    @Override
    public void getRetainedParamListRet(List<RetainedParamBean> list) {
        mRetainedParams.clear();
        mRetainedParams.addAll(list);
        // A plain notify is enough because the adapter was built over mRetainedParams itself.
        rvRetainedParams.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void saveJoinAgreementRet() {
        showMessage("提交成功");
        // The screen closes only after the presenter reports a successful save.
        finish();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
