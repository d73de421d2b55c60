/*
 * Lets a user change the gesture unlock pattern, which is stored in preferences under their member
 * id. The pattern view reports each finished gesture to onPatternInput. That method first checks
 * the old pattern, then asks for the new one twice and saves it when both entries match. Five
 * wrong old patterns sign the user out: the stored pattern is cleared, the saved user's token is
 * set to null and the login screen is opened.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.google.gson.Gson;
import com.takwolf.android.lock9.Lock9View;

/**
 * 描述：重设手势密码页面
 */

public class ResetGesturePwdActivity extends BaseActivity{
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.ivResetGestureHint)
    ImageView ivResetGestureHint;
    @BindView(R.id.lvGesturePwd)
    Lock9View lvGesturePwd;

    private PreferenceHelper sharedPrefs;
    private String memberId;
    /**
     * Holds the first entry of the new pattern; while it is null or empty, the next valid gesture
     * is treated as the first entry.
     */
    private String firstPattern;
    /**
     * Counts wrong old patterns for this activity instance; it starts at 0 and is never reset.
     */
    private int errorCount;
    private boolean isSettingNewPattern;// 是否输入原始密码后进行设置新密码

    public static void start(Context context) {
        Intent starter = new Intent(context, ResetGesturePwdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // onPatternInput reads these two fields, so they must be set before the first gesture.
        sharedPrefs = PreferenceHelper.getInstance("config");
        memberId = StudentApplication.getInstance().getLoginUser().getMemberId();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // requestFeature must run before setContentView, which is why initWindow comes first;
        // Android throws if a window feature is requested after the content is set.
        initWindow();
        setContentView(R.layout.act_reset_gesturepwd);
        ButterKnife.bind(this);

        initTitleBar();

        lvGesturePwd.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                ResetGesturePwdActivity.this.onPatternInput(password);
            }
        });
    }

    private void initTitleBar() {
        tvCenterTitle.setText("更改手势密码");
        ivTitleRightBtn.setVisibility(View.GONE);
        ivTitleLeftBtn.setImageResource(R.drawable.library_back);

        ivTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onPatternInput(String password) {
        // The stored value is read on every gesture but compared only while the old pattern is
        // being checked.
        String gesturePwd = sharedPrefs.getString(memberId);
        // A gesture shorter than 4 characters is rejected in every phase and does not count as a
        // wrong attempt.
        if (password.length() < 4) {
            ToastUtils.show("至少连接四个点哦");
        } else {
            if (isSettingNewPattern) {
                if (StringUtils.isEmpty(firstPattern)) {// 第一次输入密码
                    firstPattern = password;
                    ivResetGestureHint.setImageResource(R.drawable.set_gesture_pass_again);
                } else {// 第二次输入密码
                    if (password.equals(firstPattern)) {// 两次密码一致
                        ToastUtils.show("密码更改成功!");
                        sharedPrefs.putString(memberId, password);
                        finish();
                    } else {// 两次密码不一致
                        ivResetGestureHint.setImageResource(R.drawable.set_gesture_pass_third);
                        ToastUtils.show("两次密码设置不一致请重新设置");
                        // Clearing the first entry makes the next gesture start the pair over; the
                        // old-pattern check is not repeated.
                        firstPattern = null;
                    }
                }
            } else {// 输入原始密码
                if (password.equals(gesturePwd)) {// 原始密码正确
                    ivResetGestureHint.setImageResource(R.drawable.again_change_pass_hint);
                    isSettingNewPattern = true;
                } else {// 原始密码错误
                    errorCount++;
                    // Example: after the first miss the toast shows 5 - 1 = 4 chances left; the
                    // fifth miss reaches 5 and signs the user out instead of showing 0.
                    if (errorCount == 5) {// 密码错误五次, 强制退出登录
                        forceLogout();
                    } else {// 显示错误次数
                        ToastUtils.show(new StringBuffer().append("原手势密码错误，还有")
                                .append(5 - errorCount).append("次机会"));
                    }
                }
            }
        }
    }

    private void forceLogout() {
        AppManager.getInstance().finishAllActivities();// 关闭所有页面
        // Saving an empty string clears the pattern that onPatternInput compares against.
        sharedPrefs.putString(memberId, "");// 清空手势密码
        StudentLoginEntity entity = StudentApplication.getInstance().getLoginUser();// 清空token
        entity.setToken(null);
        // The token-less user is saved as JSON under the user key, so the sign-out is kept in
        // preferences and not only in memory.
        sharedPrefs.putString("user", new Gson().toJson(entity));
        LoginActivity.start(context);// 重启登录页面
    }

    @Override
    protected void initListener() {

    }

    private void initWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // On Lollipop and later the layout extends under a transparent status bar; on older
        // versions only the title bar is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
