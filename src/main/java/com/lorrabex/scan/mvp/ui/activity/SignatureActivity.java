/*
 * Captures a handwritten signature on a SignaturePad and hands it out through the public static
 * mSignatureBitmap rather than an Intent, with SIGNATURE_RESULT_CODE as the result code. When a
 * bitmap is still set and not recycled, the pad is preloaded with it and the hint hidden. The hint
 * also hides on the first stroke and reappears when the delete button clears the pad. Confirming
 * an empty pad shows a toast instead of finishing.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * ================================================
 * <p>Description:签名
 * ================================================
 */
public class SignatureActivity extends BaseActivity {
    /**
     * Passed to setResult as the result code itself, not as a request code.
     */
    public static final int SIGNATURE_RESULT_CODE = 4334;
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Being static, it outlives this activity and keeps the last confirmed signature between
     * openings until it is overwritten.
     */
    public static Bitmap mSignatureBitmap;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_signature;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Skips a recycled bitmap, which could no longer be drawn.
        if (mSignatureBitmap != null && !mSignatureBitmap.isRecycled()) {
            tvHint.setVisibility(View.GONE);
            mSignaturePad.setSignatureBitmap(mSignatureBitmap);
        }
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                if (tvHint.getVisibility() == View.VISIBLE) {
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Leaves without calling setResult here, so the static bitmap is not replaced.
                onBackPressed();
                break;
            case R.id.tv_confirm://完成
                if (mSignaturePad.isEmpty()) {
                    ToastUtils.showShort("签名内容不能为空");
                } else {
                    // The transparent-background drawing replaces any earlier bitmap.
                    mSignatureBitmap = mSignaturePad.getTransparentSignatureBitmap();
                    // No Intent is attached: the code alone signals success, and the image travels
                    // in the static field.
                    setResult(SIGNATURE_RESULT_CODE);
                    finish();
                }
                break;
            case R.id.iv_delete:
                mSignaturePad.clear();
                tvHint.setVisibility(View.VISIBLE);
                break;
        }
    }

}
