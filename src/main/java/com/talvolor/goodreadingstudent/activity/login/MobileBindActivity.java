/*
 * Mobile binding screen, opened from LoginActivity's WeChat login image. initData sets a
 * transparent status bar, inflates the layout, binds views and registers clicks for the send-code
 * text and the next-step image. onClick acts only on the send-code text, starting a countdown on
 * it.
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
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.ui.CountDownButtonTimer;

public class MobileBindActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tvMobileBindClickToSend)
    TextView tvMobileBindClickToSend;
    @BindView(R.id.ivMobileBindNextStep)
    ImageView ivMobileBindNextStep;

    /**
     * Starts the screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MobileBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before setContentView, since requestFeature is rejected once content has been
        // added.
        setTransparentStatusBar();
        setContentView(R.layout.act_mobile_bind);
        ButterKnife.bind( this );
        ivMobileBindNextStep.setOnClickListener(this);
        tvMobileBindClickToSend.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMobileBindClickToSend:
                // 1000*60 ms total with 1000 ms ticks gives a 60-second countdown on the text
                // view; each tap builds and starts a new timer.
                CountDownButtonTimer countDownButtonTimer = new CountDownButtonTimer(1000*60,1000,tvMobileBindClickToSend);
                countDownButtonTimer.start();
                break;
            default:
        }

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
}
