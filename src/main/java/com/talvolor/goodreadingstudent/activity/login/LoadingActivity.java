/*
 * Decides where the app goes at startup. initListener calls checkFirstRun, which reads an isFirst
 * flag from the "config" preferences. While the flag is true, a device login request is sent, and
 * its listener clears the flag and opens LoginActivity. Otherwise loginWithToken sends the saved
 * token, or goes straight to LoginActivity when there is none. The token listener opens
 * HomePageActivity or GesturePwdLoginActivity, and prefs, set in initView, is read by
 * checkFirstRun and both listeners, so initView has to run first.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.os.Build;
import android.os.Bundle;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.LoginRequest;
import com.talvolor.goodreadingstudent.api.request.TokenLoginRequest;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class LoadingActivity extends BaseActivity {

    /**
     * Handle on the "config" preferences; null until initView runs.
     */
    private PreferenceHelper prefs;

    /**
     * onNext only flips isFirst to false, so the next launch takes the token path in
     * checkFirstRun; the returned entity is not read.
     */
    private HttpOnNextListener loginSubscriber = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            prefs.put("isFirst", false);
            LoginActivity.start(context);
            finish();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    private HttpOnNextListener tokenSubscriber = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            finish();
            String memberId = entity.getMemberId();
            // When the value stored under the member id is empty by StringUtils.isEmpty the home
            // page opens; otherwise the gesture password screen opens with that member id and the
            // entity's name.
            if ( StringUtils.isEmpty( prefs.getString(memberId) ) ) {
                HomePageActivity.start( context );
            } else {
                GesturePwdLoginActivity.start( context, memberId, entity.getName() );
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            if (cause != null && cause.getMessage() != null) {
                // Only a cause message of "1001" is handled here. Any other error leaves this
                // screen open after super.onError.
                switch (cause.getMessage()) {
                    case "1001":
                        // The user saved under "user" in config is rewritten with a null token
                        // before LoginActivity opens, the same key LoginActivity writes on a
                        // successful login.
                        StudentLoginEntity entity = StudentApplication.getInstance().getLoginUser();
                        entity.setToken(null);
                        prefs.put("user", new Gson().toJson(entity) );
                        LoginActivity.start(context);
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        prefs = PreferenceHelper.getInstance("config");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_loading);
    }

    @Override
    protected void initListener() {
        checkFirstRun();
    }

    private void checkFirstRun() {
        // isFirst defaults to true, so an install with no stored flag takes the device login path.
        if (prefs.getBoolean("isFirst", true)) {
            LoginRequest loginRequest = new LoginRequest(loginSubscriber, this);
            // The OS label is "Android" joined to Build.VERSION.RELEASE with no space, for example
            // "Android8.1"; the version code is sent as a string.
            loginRequest.setParams( AppUtil.getDeviceId(context), 2, "Android" + Build.VERSION.RELEASE,
                    AppUtil.getDeviceModel(), String.valueOf( AppUtil.getVersionCode() ), AppUtil.getVersionName(context) );
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(loginRequest);
        } else {
            loginWithToken();
        }
    }

    private void loginWithToken() {
        StudentLoginEntity loginEntity = StudentApplication.getInstance().getLoginUser();
        String token = loginEntity.getToken();
        // With no saved token there is nothing to send, so the user goes to the password login
        // screen and this screen closes.
        if ( StringUtils.isEmpty( token ) ) {
            LoginActivity.start( context );
            finish();
        } else {
            TokenLoginRequest tokenLoginRequest = new TokenLoginRequest(tokenSubscriber, this);
            tokenLoginRequest.setParams(AppUtil.getDeviceId(context), token);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tokenLoginRequest);
        }
    }
}
