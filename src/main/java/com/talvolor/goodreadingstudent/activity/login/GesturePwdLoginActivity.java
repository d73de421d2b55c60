/*
 * Unlocks the app for a known member with a drawn nine-point gesture. The caller passes memberId
 * and name as extras. The drawn gesture is compared with the one stored under the memberId key in
 * the "config" preferences. A match opens the home page. Five misses, the back arrow or confirming
 * the forgot-gesture dialog all log out instead, which clears the stored gesture and token and
 * returns to the password login.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.google.gson.Gson;
import com.takwolf.android.lock9.Lock9View;

public class GesturePwdLoginActivity extends BaseActivity {
  @BindView(R.id.ivBack) ImageView ivBack;
  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.lockViewGesturePwd) Lock9View lockViewGesturePwd;
  @BindView(R.id.tvForget) TextView tvForget;

  private String memberId;
  private String userName;
  /**
   * Counts wrong gestures for this activity instance only; it starts at 0 and is only ever
   * incremented here.
   */
  private int errorCount;

  private ConfirmDialog gestureHint;
  private PreferenceHelper spHelper;

  /**
   * The extra keys "memberId" and "name" must match the ones initView reads back.
   */
  public static void start(Context context, String memberId, String userName) {
    Intent intent = new Intent(context, GesturePwdLoginActivity.class);
    intent.putExtra("memberId", memberId);
    intent.putExtra("name", userName);
    context.startActivity(intent);
  }

  @Override protected void initView() {
    memberId = getIntent().getStringExtra("memberId");
    userName = getIntent().getStringExtra("name");

    spHelper = PreferenceHelper.getInstance("config");
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // requestFeature must run before setContentView, because Android rejects feature requests once
    // content has been added.
    setupWindow();
    setContentView(R.layout.act_gesture_pwd_login);
    ButterKnife.bind(this);

    setupGestureHint();
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Back does more than close the screen: it logs out, so leaving this way also discards the
        // stored gesture and the token.
        logout();
      }
    });
    tvName.setText(userName);

    lockViewGesturePwd.setCallBack(new Lock9View.CallBack() {
      @Override public void onFinish(String password) {
        verifyGesture(password);
      }
    });
    tvForget.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        gestureHint.show();
      }
    });
  }

  @Override protected void initListener() {

  }

  private void setupGestureHint() {
    gestureHint = new ConfirmDialog(context);
    gestureHint.setContent("忘记手势，可以使用账户密码登录，登录后需重新绘制手势图案");
    gestureHint.setListener(new ConfirmDialog.ConfirmDialogListener() {
      @Override public void onConfirm() {
        logout();
      }

      @Override public void onCancel() {

      }
    });
  }

  /**
   * Finishes first, then wipes the gesture by storing an empty string under memberId. It nulls the
   * token on the application's login user and saves that user as JSON under "user" before opening
   * the login screen.
   */
  private void logout() {
    finish();

    spHelper.put(memberId, "");
    StudentLoginEntity loginUser = StudentApplication.getInstance().getLoginUser();
    loginUser.setToken(null);
    spHelper.put("user", new Gson().toJson(loginUser));

    LoginActivity.start(context);
  }

  private void verifyGesture(String gesturePassword) {
    String savedPwd = spHelper.getString(memberId);
    // A pattern of fewer than four points is rejected without counting as a failed attempt.
    if (gesturePassword.length() < 4) {
      ToastUtils.show("手势密码不能少于四个点");
    } else if (gesturePassword.equals(savedPwd)) {
      finish();

      startActivity(new Intent(context, HomePageActivity.class));
    } else {
      errorCount++;
      // Example: the third wrong gesture makes errorCount 3 and the toast reports 2 attempts left;
      // the fifth logs out instead of reporting 0.
      if (errorCount == 5) {
        logout();
      } else {
        ToastUtils.show(new StringBuffer()
            .append("密码错误，还可以登录")
            .append(5 - errorCount)
            .append("次")
        );
      }
    }
  }

  private void setupWindow() {
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // setStatusBarColor exists only from Lollipop on and takes effect only with
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The layout flags let content draw under the
    // transparent bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      //设置状态栏颜色
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }
}
