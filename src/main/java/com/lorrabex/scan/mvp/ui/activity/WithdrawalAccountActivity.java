/*
 * Shows the WeChat account linked for withdrawals and lets the user open a mini program page to
 * bind one. Dagger injects the presenter in setupActivityComponent. initData asks the presenter
 * for the WeChat user info when a network is available, and the result comes back through
 * getWxUserInfoRet, which fills in or blanks the avatar and nickname.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalAccountComponent;
import com.lorrabex.scan.di.module.WithdrawalAccountModule;
import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalAccountPresenter;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class WithdrawalAccountActivity extends BaseActivity<WithdrawalAccountPresenter> implements WithdrawalAccountContract.View{


    @BindView(R.id.iv_wechat_avatar)
    ImageView ivWechatAvatar;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalAccountComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .withdrawalAccountModule(new WithdrawalAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawalaccount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a network nothing is requested, so the avatar and name keep whatever the layout
        // shows.
        if(Util.checkNetwork(this)){
            showLoading();
            mPresenter.getWxUserInfo();
        }
    }

    /**
     * Empty: messages, launch requests and finish requests from the presenter are ignored by this
     * screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }


    @OnClick({R.id.ll_wechat, R.id.btn_back})
    public void onClick(View v) {
        // Returns early when ToolUtils.isInvalidClick reports true, which guards both buttons
        // against repeated taps.
        if (ToolUtils.isInvalidClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_wechat:   //绑定微信
                bindingWechat();
                break;
        }
    }

    /**
     * 绑定微信
     */
    private void bindingWechat() {
        // Hands off to ToolUtils.gotoMiniprogram with a mini program id and the page path; nothing
        // here waits for a result.
        ToolUtils.gotoMiniprogram(this,"MINIPROGRAM_ORIGINAL_ID","pages/user/incomeForm");
    }

    @Override
    public void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean) {
        // A null bean means no account to show, so the avatar is hidden and the name cleared;
        // otherwise the avatar is made visible before Glide loads the URL into it.
        if(wxUserInfoBean == null){
            ivWechatAvatar.setVisibility(View.GONE);
            tvWechatName.setText("");
        }else {
            ivWechatAvatar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(wxUserInfoBean.getAvatarUrl())
                    .into(ivWechatAvatar);
            tvWechatName.setText(wxUserInfoBean.getNickname());
        }
    }

}
