/*
 * Starts password recovery. The user enters a phone number, requests an SMS code, then submits the
 * phone and code for verification. Both requests go through HttpManager with their own callbacks.
 * A successful send creates a 60-second CountDownButtonTimer over the send text, and the verify
 * callback routes on how many existing students come back. Several students open
 * ChooseFromChildrenActivity in mode 1; exactly one goes straight to ResetLoginPwdActivity with
 * its memberId.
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
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity.ExistStudentsBean;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.CountDownButtonTimer;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.PhoneUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etForgetPwdPhone)
    EditText etForgetPwdPhone;
    @BindView(R.id.tvForgetPwdClickToSend)
    TextView tvForgetPwdClickToSend;
    @BindView(R.id.etForgetPwdMsg)
    EditText etForgetPwdMsg;
    @BindView(R.id.ivForgetPwdNextStep)
    ImageView ivForgetPwdNextStep;

    public static void start(Context context){
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // requestFeature inside initStatusBar must come before setContentView, and
        // ButterKnife.bind after it.
        initStatusBar();
        setContentView(R.layout.act_forget_pwd);
        ButterKnife.bind(this);

        tvForgetPwdClickToSend.setOnClickListener(this);
        ivForgetPwdNextStep.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvForgetPwdClickToSend:
                sendSmsCode();
                break;
            case R.id.ivForgetPwdNextStep:
                submitVerify();
                break;
        }
    }

    private void sendSmsCode() {
        // The number is trimmed before it is validated and sent, so leading or trailing spaces
        // never reach the request.
        String phone = etForgetPwdPhone.getText().toString().trim();
        if(PhoneUtils.isMobileNumber(phone)){
            SendSmsCodeRequest sendCodeRequest = new SendSmsCodeRequest(sendCodeCallback,this);
            // The same 11 is passed again to VerifySmsCodeRequest in submitVerify.
            sendCodeRequest.setParams(AppUtil.getClientId(context),phone,11);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(sendCodeRequest);
        }else{
            ToastUtils.show("手机格式不正确！");
        }
    }

    /**
     * Runs only when the send request succeeds, so a failed send starts no countdown; its data
     * argument is not read.
     */
    private HttpOnNextListener sendCodeCallback = new HttpOnNextListener<StudentLoginEntity>(){
        @Override
        public void onNext(StudentLoginEntity data) {
            ToastUtils.show("验证码发送成功!");
            //倒计时
            new CountDownButtonTimer(60 * 1000, 1000, tvForgetPwdClickToSend).start();
        }
    };

    /**
     * The phone is checked before the code, so when both are bad only the phone message shows.
     */
    private void submitVerify() {
        String phone = etForgetPwdPhone.getText().toString().trim();
        String code = etForgetPwdMsg.getText().toString().trim();
        if(PhoneUtils.isMobileNumber(phone)){
            if(!StringUtils.isEmpty(code)){
                VerifySmsCodeRequest verifyRequest = new VerifySmsCodeRequest(verifyCallback,this);
                // An empty string comes first, followed by the code, the client id, the phone and
                // the same 11 used when sending.
                verifyRequest.setParams("",code, AppUtil.getClientId(context),phone,11);
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(verifyRequest);
            }else{
                ToastUtils.show("请输入验证码!");
            }
        }else{
            ToastUtils.show("手机格式不正确！");
        }
    }

    /**
     * A null response, a null list or an empty list ends with no screen change and no message.
     * Example: two students open the chooser in mode 1, which shows indices 0 and 1; one student
     * opens the reset screen with its memberId; a single null entry does nothing.
     */
    private HttpOnNextListener verifyCallback = new HttpOnNextListener<MemberVerifySmsCodeEntity>(){
        @Override
        public void onNext(MemberVerifySmsCodeEntity data) {
            if(data!=null){
                List<ExistStudentsBean> existStudents = data.getExistStudents();
                if(existStudents!=null&&existStudents.size()!=0){
                    //绑定两个孩子,显示选择
                    if(existStudents.size()>1){
                        ChooseFromChildrenActivity.start(context, existStudents,1);
                    }else{
                        ExistStudentsBean student = existStudents.get(0);
                        if(student!=null){
                            ResetLoginPwdActivity.start(context,student.getMemberId());
                        }
                    }
                }
            }
        }
    };

    /**
     * No title bar, plus a transparent status bar drawn over the layout on API 21 and up; this
     * must run before setContentView.
     */
    private void initStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar with the layout drawn behind it
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }
}
