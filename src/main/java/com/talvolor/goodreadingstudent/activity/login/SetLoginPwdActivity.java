/*
 * Collects a new login password twice and, when both entries match, sends it with the device ID
 * and student ID as a reset-password request. The response entity is handled as the logged-in
 * student: loginCallback stores it on the application object and as JSON under "user" in the
 * "config" preferences. It then opens the gesture setup in its skippable mode. memberId comes from
 * the starting Intent, and initData prepares the window, the layout and both buttons.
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

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.ResetPasswordRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

/**
 * @className SetLoginPwdActivity
 * @description 设置登录密码
 */

public class SetLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.etSetLoginPwd)
    EditText etSetLoginPwd;
    @BindView(R.id.etSetLoginPwdAgain)
    EditText etSetLoginPwdAgain;
    @BindView(R.id.ivSetLoginPwdNextStep)
    ImageView ivSetLoginPwdNextStep;
    @BindView(R.id.ivChoose_login_back)
    ImageView ivChoose_login_back;

    /**
     * 学生ID
     */
    private String memberId;

    /**
     * Receives the parsed entity through onNext. The entity's own member ID, not the memberId
     * field, is passed on to the gesture screen.
     */
    private HttpOnNextListener loginCallback = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            // 数据 保存
            StudentApplication.getInstance().setLoginUser(entity);
            Gson gson = new Gson();
            // Gson turns the whole entity into one string so that it fits a single preference
            // value under "user".
            PreferenceHelper.getInstance("config").putString("user", gson.toJson(entity));
            // 切换到设置 第一次手势密码页面
            SetGesturePwdActivity.start(context, entity.getMemberId(), 0);
        }
    };

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, SetLoginPwdActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Null if the Intent lacks the extra; the value is sent as is in the request.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void initData(Bundle state) {
        // Must come before setContentView because setupWindow requests a window feature.
        setupWindow();

        setContentView(R.layout.act_setlogin_pwd);
        ButterKnife.bind(this);
        ivSetLoginPwdNextStep.setOnClickListener(this);

        ivChoose_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivSetLoginPwdNextStep: {
                // Both entries are trimmed, so surrounding spaces are ignored and an entry made
                // only of spaces counts as empty.
                String pwd = etSetLoginPwd.getText().toString().trim();
                String confirmPwd = etSetLoginPwdAgain.getText().toString().trim();

                // Checks run in order: empty first, then mismatch. Example: "" and "" gives the
                // empty message, "abc" and "abd" gives the mismatch message, and "abc" and " abc "
                // passes to the request.
                if (StringUtils.isEmpty(pwd)) {
                    // 给出提示
                    ToastUtils.show("请设置登录密码!");
                } else if (!confirmPwd.equals(pwd)) {
                    // 给出提示
                    ToastUtils.show("两次输入密码不一致");
                } else {
                    // 网络请求
                    ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(loginCallback, this);
                    // The typed password is prefixed with a fixed string before AppUtil.encrypt,
                    // so changing that prefix changes every value sent.
                    resetPasswordRequest.setParams(AppUtil.getDeviceId(context), memberId,
                            AppUtil.encrypt(
                                    new StringBuffer()
                                            .append("!@*Yz")
                                            .append(pwd)
                                            .toString()));
                    // The outcome is delivered to loginCallback, which was given to the request
                    // when it was built.
                    HttpManager.getInstance().doHttpDeal(resetPasswordRequest);

                }
                break;
            }
        }
    }

    private void setupWindow() {
        // Removes the title bar; this only works before content is set, which initData ensures.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // setStatusBarColor needs API 21, so this block is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
