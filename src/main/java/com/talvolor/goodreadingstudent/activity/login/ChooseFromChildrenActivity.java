/*
 * Lets a user whose phone number has been verified pick one of the student accounts linked to it,
 * then sends them to login, password setup, password reset or profile completion. start packs the
 * student list and a mode int into the Intent, and initView unpacks them. initData sets up the
 * window and binds the views, and initListener fills the two rows from the list. onClick records
 * which row is selected in isOldUserChosen until the enter button calls submit, which branches on
 * the mode and that flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity.ExistStudentsBean;

import java.io.Serializable;
import java.util.List;

public class ChooseFromChildrenActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlOldUserLayout)
    RelativeLayout rlOldUserLayout;
    @BindView(R.id.rlNewUserLayout)
    RelativeLayout rlNewUserLayout;
    @BindView(R.id.ivChooseNewUserBtn)
    ImageView ivChooseNewUserBtn;
    @BindView(R.id.ivChooseOldUserBtn)
    ImageView ivChooseOldUserBtn;
    @BindView(R.id.ivOldUserAvatar)
    ImageView ivOldUserAvatar;
    @BindView(R.id.tvOldUserNickname)
    TextView tvOldUserNickname;
    @BindView(R.id.ivChooseNewUserHead)
    ImageView ivChooseNewUserHead;
    @BindView(R.id.tvNewUserName)
    TextView tvNewUserName;
    @BindView(R.id.ivChooseFromChildrenEnterInto)
    ImageView ivChooseFromChildrenEnterInto;

    /**
     * Starts true, so the first row counts as chosen if the user never taps a row; onClick flips
     * it and submit reads it.
     */
    private boolean isOldUserChosen = true;
    /**
     * Student list from the Intent. initListener and submit read it with get(0), and in mode 1
     * with get(1), so those indices must exist for the paths that use them.
     */
    private List<ExistStudentsBean> existStudents;
    /**
     * Mode read from the Intent, defaulting to 0 when absent. Any value other than 0 takes the
     * second branch of the label code and of submit, but only exactly 1 fills the second row.
     */
    private int type;

    /**
     * The list is cast to Serializable for the extra, so a list type that does not implement
     * Serializable throws ClassCastException here; initView reads it back under the same key.
     */
    public static void start(Context context, List<ExistStudentsBean> existStudents,int type){
        Intent intent = new Intent(context, ChooseFromChildrenActivity.class);
        intent.putExtra("existStudents", (Serializable) existStudents);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",0);
        existStudents = (List<ExistStudentsBean>) getIntent().getSerializableExtra("existStudents");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initStatusBar calls requestFeature, which Android accepts only before content is set, so
        // it must stay ahead of setContentView. ButterKnife.bind must follow setContentView so
        // that the ids resolve.
        initStatusBar();
        setContentView(R.layout.act_choose_from_children);
        ButterKnife.bind(this);

        ivChooseFromChildrenEnterInto.setOnClickListener(this);
        rlOldUserLayout.setOnClickListener(this);
        rlNewUserLayout.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Index 0 always fills the old-user row. With type 1, index 1 fills the new-user row, the
     * student submit acts on for that row.
     */
    @Override
    protected void initListener() {
        // Entries past index 1 are visited but never shown. A null entry leaves its row with the
        // layout's defaults.
        for(int i = 0; i < existStudents.size(); i++){
            ExistStudentsBean student = existStudents.get(i);
            RequestOptions options = RequestOptions.circleCropTransform();
            if(student!=null){
                if(i==0){
                    // circleCropTransform makes Glide render the avatar cropped to a circle.
                    Glide.with(context).load(student.getAvatar()).apply(options).into(ivOldUserAvatar);
                    // 第一种状态直接登录
                    if(type == 0){
                        tvOldUserNickname.setText(new StringBuffer().append("我是").append(student.getName()).append(",直接登录"));
                    }else{
                        tvOldUserNickname.setText(new StringBuffer().append("我是").append(student.getName()).append(",我要重置密码"));
                    }
                }else{
                    if(type == 1 && i == 1){      //第二种状态直接重置密码
                        Glide.with(context).load(student.getAvatar()).apply(options).into(ivChooseNewUserHead);
                        tvNewUserName.setText(new StringBuffer().append("我是").append(student.getName()).append(",我要重置密码"));
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlOldUserLayout:
                // Tapping a row puts the selected drawable on that row's button and the plain one
                // on the other, so only one ever looks selected.
                ivChooseNewUserBtn.setImageResource(R.drawable.choose_login_btn);
                ivChooseOldUserBtn.setImageResource(R.drawable.choose_login_btn_selected);
                isOldUserChosen = true;
                break;
            case R.id.rlNewUserLayout:
                ivChooseNewUserBtn.setImageResource(R.drawable.choose_login_btn_selected);
                ivChooseOldUserBtn.setImageResource(R.drawable.choose_login_btn);
                isOldUserChosen = false;
                break;
            case R.id.ivChooseFromChildrenEnterInto:
                submit();
                break;
        }
    }

    /**
     * Example in mode 0: first row chosen and isIsAlreadySuccess true, so AppManager finishes all
     * activities and LoginActivity starts; first row chosen but false, so SetLoginPwdActivity gets
     * the memberId; second row chosen, so IndiviCompleteInfoActivity gets the first student's
     * mobile. In any other mode the chosen row picks index 0 or 1, and that student's memberId
     * goes to ResetLoginPwdActivity.
     */
    private void submit() {
        if(type == 0){
            // Mode 0 only ever reads index 0. Its second row leads to profile completion with
            // index 0's mobile, not to another student.
            ExistStudentsBean existStudent = existStudents.get(0);
            boolean isAlreadySuccess = existStudent.isIsAlreadySuccess();
            String mobile = existStudent.getMobile();
            String memberId = existStudent.getMemberId();
            if(isOldUserChosen){
                if(isAlreadySuccess){
                    AppManager.getInstance().finishAllActivities();
                    LoginActivity.start(context);
                }else{
                    SetLoginPwdActivity.start(context,memberId);
                }
            }else{
                IndiviCompleteInfoActivity.start(context,mobile);
            }
        }else{
            if(isOldUserChosen){
                ResetLoginPwdActivity.start(context,existStudents.get(0).getMemberId());
            }else{
                ResetLoginPwdActivity.start(context,existStudents.get(1).getMemberId());
            }
        }

    }

    /**
     * On API 21 and up, draws the layout behind a transparent status bar; on older versions only
     * the title bar is removed.
     */
    private void initStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar with the layout drawn behind it
            Window window = getWindow();
            // Translucent flags are cleared because they would override setStatusBarColor, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for that colour to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content run under the status bar; LAYOUT_STABLE keeps the
            // insets constant as system bars show or hide.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }
}
