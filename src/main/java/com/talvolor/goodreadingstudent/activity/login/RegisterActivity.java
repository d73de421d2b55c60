/*
 * Registration by phone and SMS code. The send-code text calls sendSmsCode, which checks the phone
 * and requests a code; on success a 60-second countdown starts on that text. The next-step image
 * calls register, which validates the phone, the code and an optional activation code. It then
 * sends a verification request and saves the activation code under "activeCode" in the config
 * preferences. The verification reply chooses the next screen.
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
import com.talvolor.goodreadingstudent.api.request.SendSmsCodeRequest;
import com.talvolor.goodreadingstudent.api.request.VerifySmsCodeRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.CountDownButtonTimer;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.PhoneUtils;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivChoose_login_back)
    ImageView ivChoose_login_back;
    @BindView(R.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R.id.etMsgCode)
    EditText etMsgCode;
    @BindView(R.id.tvRegisterClickToSend)
    TextView tvRegisterClickToSend;
    @BindView(R.id.etRegisterActiveCode)
    EditText etRegisterActiveCode;
    @BindView(R.id.ivRegisterNextStep)
    ImageView ivRegisterNextStep;

    /**
     * The countdown starts only after the server reply arrives, so a failed send starts no
     * countdown.
     */
    private HttpOnNextListener sendCodeSubscriber = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity entity) {
            ToastUtils.show("发送验证码成功");
            new CountDownButtonTimer(1000*60, 1000, tvRegisterClickToSend).start();
        }
    };

    private HttpOnNextListener verifyCodeSubscriber = new HttpOnNextListener<MemberVerifySmsCodeEntity>() {
        @Override
        public void onNext(MemberVerifySmsCodeEntity entity) {
            // A null reply is ignored and the user stays on this screen.
            if (entity == null) return;
            MemberVerifySmsCodeEntity.ReserveStudentBean reserveStudent = entity.getReserveStudent();
            List<MemberVerifySmsCodeEntity.ExistStudentsBean> existStudents = entity.getExistStudents();
            // Order of choice: a reserved student with a non-empty plan id wins even when existing
            // students are also returned, then a non-empty student list; an empty list counts as
            // none.
            if( reserveStudent != null
                    && !StringUtils.isEmpty( reserveStudent.getPlanStudentId() ) ) {
                CompleteInfoActivity.start( context, reserveStudent );
            } else if( existStudents != null
                    && existStudents.size() != 0 ) {
                ChooseFromChildrenActivity.start( context, existStudents, 0);
            } else{
                // The phone is read from the field at reply time, so any edit made while the
                // request was pending is what gets passed on.
                IndiviCompleteInfoActivity.start( context, etRegisterPhone.getText().toString().trim() );
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTransparentStatusBar();
        setContentView(R.layout.act_register);
        ButterKnife.bind( this );
        ivRegisterNextStep.setOnClickListener(this);
        tvRegisterClickToSend.setOnClickListener(this);
        ivChoose_login_back.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image simply closes this screen.
            case R.id.ivChoose_login_back:
                finish();
                break;
            case R.id.tvRegisterClickToSend:
                sendSmsCode();
                break;
            case R.id.ivRegisterNextStep:
                register();
                break;
            default:
        }
    }

    private void sendSmsCode() {
        // The phone is trimmed before the format check, so surrounding spaces do not cause a
        // rejection.
        String phone = etRegisterPhone.getText().toString().trim();
        if (PhoneUtils.isMobileNumber(phone)) {
            SendSmsCodeRequest sendSmsCodeRequest = new SendSmsCodeRequest(sendCodeSubscriber, this);
            sendSmsCodeRequest.setParams(AppUtil.getDeviceId(context), phone, 2);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(sendSmsCodeRequest);
        } else {
            ToastUtils.show("手机号码格式不正确");
        }
    }

    private void register() {
        String phone = etRegisterPhone.getText().toString().trim();
        String code = etMsgCode.getText().toString().trim();
        String activeCode = etRegisterActiveCode.getText().toString().trim();
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show("手机号码格式不正确");
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else if (!StringUtils.isEmpty(activeCode) && (activeCode.length() != 8 && activeCode.length() != 10)) {
            ToastUtils.show("阅赞码格式错误！");
        } else {
            VerifySmsCodeRequest verifySmsCodeRequest = new VerifySmsCodeRequest(verifyCodeSubscriber, this);
            verifySmsCodeRequest.setParams(activeCode, code, AppUtil.getDeviceId(context), phone, 2);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(verifySmsCodeRequest);
            // Saved when the request is sent, not on success, so it holds the last submitted value
            // whatever the reply; an empty entry overwrites any earlier one.
            PreferenceHelper.getInstance("config").put("activeCode", activeCode);
        }
    }

    private void setTransparentStatusBar() {

        // requestFeature has to precede setContentView, which is why initData calls this first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The window changes below need API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }
}
