/*
 * Lets a student draw the same unlock pattern twice and, when both drawings match, stores it under
 * the student's ID in the "config" preferences. start passes the ID and a mode flag through the
 * Intent, and initView reads them back. initData prepares the window, layout, back and skip
 * buttons and the pattern callback. Every finished drawing goes to handlePwdInput, which keeps the
 * first valid drawing in firstPwd until a second drawing confirms or resets it. In mode 0 a match
 * or the skip button leads to the home page; in any other mode a match just closes this screen.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.takwolf.android.lock9.Lock9View;

/**
 * @className SetGesturePwdActivity
 * @description 设置手势密码
 */

public class SetGesturePwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lockViewGesturePwd)
    Lock9View lockViewGesturePwd;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivGestureHint)
    ImageView ivGestureHint;
    @BindView(R.id.ivGestureSkip)
    ImageView ivGestureSkip;

    /**
     * First valid pattern waiting for confirmation; while null or empty, the next drawing counts
     * as the first one.
     */
    private String firstPwd;
    /**
     * 学生ID
     */
    private String memberId;
    /**
     * 类型： 0： 可跳过，设置完成后进入首页   其他： 设置完成后关闭页面
     */
    private int type;


    /**
     * type 0 shows the skip button and goes to the home page on success; any other value hides the
     * skip button and only finishes this screen on success.
     */
    public static void start(Context context, String memberId, int type) {
        Intent intent = new Intent(context, SetGesturePwdActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        memberId = getIntent().getStringExtra("memberId");
        // When the extra is missing, the value defaults to 0, which selects the skippable flow.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData(Bundle state) {
        // Window features must be requested before setContentView, so setupWindow has to run
        // before the layout is set.
        setupWindow();

        setContentView(R.layout.act_set_gesture_pwd);
        // The BindView fields stay null until this call, so every listener set below depends on
        // it.
        ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (type == 0) {
            ivGestureSkip.setVisibility(View.VISIBLE);
        } else {
            ivGestureSkip.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is GONE, but a GONE view receives no
        // clicks.
        ivGestureSkip.setOnClickListener(this);

        lockViewGesturePwd.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String pwd) {
                handlePwdInput(pwd);
            }
        });
    }

    /**
     * Example: a 3-character pattern only shows the warning, and firstPwd is left as it was. A
     * 5-character pattern with no firstPwd becomes firstPwd. An equal second pattern is saved,
     * while a different one clears firstPwd, so the user starts again from the first drawing.
     */
    private void handlePwdInput(String pwd) {
        if (pwd.length() < 4) {
            ToastUtils.show("手势密码不能少于四个点");
        } else {
            if (TextUtils.isEmpty(firstPwd)) {
                firstPwd = pwd;
                ivGestureHint.setImageResource(R.drawable.set_gesture_pass_again);
                ToastUtils.show("请再次设置密码");

            } else {
                if (firstPwd.equals(pwd)) {
                    ToastUtils.show("手势密码设置成功！");
                    // Keyed by memberId, so each student ID has its own entry in the "config"
                    // preferences.
                    PreferenceHelper.getInstance("config").putString(memberId, pwd);
                    if (type == 0) {
                        // Same exit as the skip button: AppManager is asked to finish its
                        // activities, then the home page is started from this context.
                        AppManager.getInstance().finishAllActivities();
                        HomePageActivity.start(context);
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.show("两次密码设置不一致请重新设置");
                    // Resetting means the next drawing is treated as a new first entry rather than
                    // compared with the rejected one.
                    firstPwd = null;
                    ivGestureHint.setImageResource(R.drawable.set_gesture_pass_third);
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivGestureSkip:
                AppManager.getInstance().finishAllActivities();
                HomePageActivity.start(context);
                break;
        }

    }

    private void setupWindow() {
        // Removes the title bar; this must happen before any content is set on the window.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // setStatusBarColor exists only from API 21, so older devices skip this block and keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets the layout extend under the status bar, which is then made transparent, with
            // stable insets.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
