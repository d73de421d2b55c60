/*
 * Sets a new login password for a member. start puts the member id into the intent, initView reads
 * it back, and initData builds the screen and registers clicks for the back and next-step images.
 * resetPassword requires a non-empty new password that matches the repeated entry, then sends the
 * member id with the transformed password. On success AppManager finishes the open activities and
 * LoginActivity is started.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.api.request.ResetPasswordRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class ResetLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivChoose_login_back)
    ImageView ivChoose_login_back;
    @BindView(R.id.etSetNewPwd)
    EditText etSetNewPwd;
    @BindView(R.id.etSetNewPwdAgain)
    EditText etSetNewPwdAgain;
    @BindView(R.id.ivResetPwdNextStep)
    ImageView ivResetPwdNextStep;

    /**
     * Taken from the "memberId" extra in initView; null if the intent carried no such extra.
     */
    private String memberId;

    private HttpOnNextListener resetSubscriber = new HttpOnNextListener() {
        @Override
        public void onNext(Object o) {
            ToastUtils.show("重置密码成功！");
            // AppManager.finishAllActivities runs before LoginActivity is started. Keep that order
            // so the new login screen opens after the existing screens are closed.
            AppManager.getInstance().finishAllActivities();
            LoginActivity.start( context );
        }
    };

    /**
     * Callers pass the member id here because resetPassword sends it without checking.
     */
    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, ResetLoginPwdActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Read in initView so the id is in place before any click can call resetPassword.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before setContentView, since requestFeature is rejected after content is added.
        setTransparentStatusBar();
        setContentView(R.layout.act_reset_loginpwd);
        ButterKnife.bind( this );
        ivResetPwdNextStep.setOnClickListener(this);
        ivChoose_login_back.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    private void setTransparentStatusBar() {

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The status bar changes below need API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivChoose_login_back:
                finish();
                break;
            case R.id.ivResetPwdNextStep:
                resetPassword();
                break;
            default:
        }
    }

    private void resetPassword() {
        String newPwd = etSetNewPwd.getText().toString().trim();
        String newPwdAgain = etSetNewPwdAgain.getText().toString().trim();
        // Both entries are trimmed before comparing, so "abc " and "abc" match; an empty first
        // entry is rejected before the match check.
        if (StringUtils.isEmpty( newPwd )) {
            ToastUtils.show("请输入新密码");
        } else if (!newPwdAgain.equals( newPwd )) {
            ToastUtils.show("两次输入密码不一致");
        } else {
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(resetSubscriber, this);
            // Uses the same prefix-then-AppUtil.encrypt transform as LoginActivity.login, so a
            // password set here matches what login sends later.
            resetPasswordRequest.setParams(AppUtil.getDeviceId(context), memberId, AppUtil.encrypt("!@*Yz" + newPwd));
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(resetPasswordRequest);
        }
    }
}
