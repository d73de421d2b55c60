/*
 * Password login screen. initData sets a transparent status bar, inflates the layout, binds views
 * with ButterKnife and routes four views' clicks to onClick. onClick opens the forgot-password,
 * register or mobile-bind screen, or calls login. login checks the phone format and a non-empty
 * password, then sends a password login request. On success the listener stores the returned user
 * both in StudentApplication and as JSON under "user" in the config preferences, then opens the
 * home page and closes this screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.PasswordLoginRequest;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.PhoneUtils;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initData and stay null before it.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    @BindView(R.id.tvForgetLoginPwd)
    TextView tvForgetLoginPwd;
    @BindView(R.id.tvUserSignUp)
    TextView tvUserSignUp;
    @BindView(R.id.ivStudentLogin)
    ImageView ivStudentLogin;
    @BindView(R.id.ivWeChatLogin)
    ImageView ivWeChatLogin;

    /**
     * Starts a new instance from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private HttpOnNextListener loginSubscriber = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            // Both the in-memory user and the stored JSON are updated before navigating;
            // LoadingActivity reads the user through StudentApplication.getLoginUser and rewrites
            // the same "user" key.
            StudentApplication.getInstance().setLoginUser( entity );
            PreferenceHelper prefs = PreferenceHelper.getInstance("config");
            prefs.put("user", new Gson().toJson(entity) );
            HomePageActivity.start( context );
            finish();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A cause message of "4000" opens registration on top of this screen. Other errors,
            // and errors without a code, only get super.onError.
            if (e.getCause() == null || e.getCause().getMessage() == null) return;
            switch (e.getCause().getMessage()) {
                case "4000":
                    // This screen is not finished, so leaving registration returns to it.
                    RegisterActivity.start(context);
                    break;
                default:
            }
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must come before setContentView, because requestFeature inside it is only accepted
        // before any content is added.
        setTransparentStatusBar();
        setContentView(R.layout.act_login);
        // Binding has to follow setContentView so the views exist; the listener calls below use
        // the bound fields.
        ButterKnife.bind( this );
        tvUserSignUp.setOnClickListener( this );
        ivWeChatLogin.setOnClickListener( this );
        tvForgetLoginPwd.setOnClickListener( this );
        ivStudentLogin.setOnClickListener( this );
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; the four cases match the views registered in initData.
        switch (v.getId()) {
            case R.id.tvForgetLoginPwd:
                ForgetPwdActivity.start(this);
                break;
            case R.id.tvUserSignUp:
                RegisterActivity.start(this);
                break;
            case R.id.ivStudentLogin:
                login();
                break;
            case R.id.ivWeChatLogin:
                MobileBindActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure, so an invalid phone is reported even
        // when the password is also empty.
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show("手机格式不正确!");
        } else if (StringUtils.isEmpty( pwd )) {
            ToastUtils.show("请输入密码!");
        } else {
            PasswordLoginRequest loginRequest = new PasswordLoginRequest(loginSubscriber, this);
            // The trimmed password is prefixed with a fixed string and passed through
            // AppUtil.encrypt, and only that result is sent; ResetLoginPwdActivity builds new
            // passwords the same way, so the two must stay in step.
            loginRequest.setParams(AppUtil.getDeviceId(context), phone, AppUtil.encrypt("!@*Yz" + pwd));
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(loginRequest);
        }
    }

    private void setTransparentStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window calls below need API 21; older devices keep only the no-title feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The layout flags let content draw behind the status bar, which is then made
            // transparent.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

}
