/*
 * Shows a sun-collecting screen. After the home request answers, homeCallback fills in the avatar,
 * sun count and ranking, and hands the list of suns to refreshSuns, which binds sun i to the i-th
 * child of rlSun. Each child floats up and down forever and carries its index as a tag. Tapping a
 * pickable sun runs collectSun, which flies the sun toward the count, raises sunNum locally, sends
 * the collect request, and then either refills that slot from the list or hides it. Suns being
 * picked run a PickCountDownTimer, and onDestroy cancels every timer started.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.CollectSunRequest;
import com.talvolor.goodreadingstudent.http.api.SunWorldHomeRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.entity.SunWorldHomeEntity;
import com.talvolor.goodreadingstudent.ui.PickCountDownTimer;
import com.talvolor.goodreadingstudent.utils.DateUtils;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SunWorldActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvSunNum)
    TextView tvSunNum;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    @BindView(R.id.rlSun)
    RelativeLayout rlSun;

    /**
     * Suns from the last home response, in display order: entry i is drawn on child i of rlSun
     * while i is below the child count; collectSun reorders and shrinks this list, so it can
     * differ from the server's copy.
     */
    private List<SunWorldHomeEntity.SunsBean> suns;
    /**
     * Raised locally when a fly animation ends. collectSunCallback ignores the collect response,
     * so this count is not re-read from the server.
     */
    private int sunNum;
    /** The countdowns of suns being picked, cancelled when the screen goes. */
    private List<PickCountDownTimer> countDownTimers = new ArrayList<>();

    private HttpOnNextListener<SunWorldHomeEntity> homeCallback = new HttpOnNextListener<SunWorldHomeEntity>() {
        @Override
        public void onNext(SunWorldHomeEntity data) {
            // A null response leaves the screen as it was, with rlSun still hidden by initData.
            if (data != null) {
                ImageLoader.loadImage(context, data.getAvatar(), ivAvatar);
                // Seeds the local count that collectSun later increments.
                sunNum = data.getSunNum();
                tvSunNum.setText(String.valueOf(sunNum));
                tvRanking.setText(String.valueOf(data.getRanking()));

                suns = data.getSuns();
                refreshSuns();
            }
        }
    };

    private HttpOnNextListener<StudentLoginEntity> collectSunCallback = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity data) {
        }
    };

    @Override
    protected void onDestroy() {
        // Stops every countdown that bindSunView started, so none keeps running after the screen
        // is gone.
        for (PickCountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // requestFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is set, so this order is fixed.
        setupStatusBar();

        setContentView(R.layout.act_sun_world);
        ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Kept hidden until refreshSuns finds at least one sun.
        rlSun.setVisibility(View.GONE);
        // Each child gets its own float animation and its index as a tag; the click handler reads
        // that tag back as the position into suns, so child order in the layout must match list
        // order.
        for (int i = 0; i < rlSun.getChildCount(); i++) {
            View childView = rlSun.getChildAt(i);
            Animation anim = createFloatAnimation();
            childView.startAnimation(anim);
            childView.setTag(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    collectSun(position);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // homeCallback writes to views bound in initData, so those views must be bound before a
        // response is delivered.
        SunWorldHomeRequest homeRequest = new SunWorldHomeRequest(homeCallback, SunWorldActivity.this);
        homeRequest.setToken(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(homeRequest);
    }

    private void refreshSuns() {
        // A null or empty list hides the whole area.
        if (null != suns && suns.size() > 0) {
            rlSun.setVisibility(View.VISIBLE);
            // With more suns than child views, only the first childCount suns are shown; the rest
            // wait in the list until collectSun swaps one in.
            if (suns.size() > rlSun.getChildCount()) {
                for (int i = 0; i < rlSun.getChildCount(); i++) {
                    TextView sunView = (TextView) rlSun.getChildAt(i);
                    sunView.setVisibility(View.VISIBLE);
                    bindSunView(suns.get(i), sunView);
                }
            } else {
                // Example with 5 suns and 8 children: views 0 to 4 are bound and shown, while
                // views 5 to 7 lose their float animation, turn invisible but keep their layout
                // space, and stop taking taps.
                for (int i = 0; i < suns.size(); i++) {
                    TextView sunView = (TextView) rlSun.getChildAt(i);
                    sunView.setVisibility(View.VISIBLE);
                    bindSunView(suns.get(i), sunView);
                }
                for (int i = suns.size(); i < rlSun.getChildCount(); i++) {
                    TextView sunView = (TextView) rlSun.getChildAt(i);
                    sunView.clearAnimation();
                    sunView.setVisibility(View.INVISIBLE);
                    sunView.setClickable(false);
                }
            }
        } else {
            rlSun.setVisibility(View.GONE);
        }
    }

    /**
     * 1-待确认、2-捡取中、3-待捡取
     */
    private void bindSunView(SunWorldHomeEntity.SunsBean sun, TextView sunView) {
        // Only status 3 makes a view tappable; a status other than 1, 2 or 3 matches no case and
        // leaves the view's background, text and clickability as they were.
        switch (sun.getStatus()) {
            case 1:
                sunView.setBackgroundResource(R.drawable.sun_world_stay_confirmed);
                sunView.setText("待确认");
                sunView.setClickable(false);
                break;
            case 2:
                sunView.setBackgroundResource(R.drawable.sun_world_going_pick);

                // counts down the rest of 30 minutes since the start time
                long elapsedMillis = DateUtils.getElapsedMillis(sun.getStartTime(), 1);
                // Example: a start time 10 minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms,
                // so the timer ticks each second for 20 more minutes; each timer is kept so
                // onDestroy can cancel it.
                PickCountDownTimer countDownTimer = new PickCountDownTimer(1800000L - elapsedMillis, 1000L, sunView);
                countDownTimer.start();
                countDownTimers.add(countDownTimer);

                sunView.setClickable(false);
                break;
            case 3:
                sunView.setBackgroundResource(R.drawable.sun_world_can_pick);
                sunView.setText("");
                sunView.setClickable(true);
                break;
        }
    }

    private void collectSun(final int position) {
        final TextView sunView = (TextView) rlSun.getChildAt(position);
        // Stops the infinite float so only the fly set moves the view; a second tap during the fly
        // would clear the fly itself and collect the sun twice.
        sunView.clearAnimation();
        sunView.setClickable(false);
        AnimationSet animSet = buildFlyAnimation(sunView);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The count rises when the fly ends, not on tap, so the number changes as the sun
                // arrives.
                sunNum++;
                tvSunNum.setText(String.valueOf(sunNum));

                // The record id is read before the list is reordered below, because after the swap
                // this position holds a different sun.
                CollectSunRequest request = new CollectSunRequest(collectSunCallback, SunWorldActivity.this);
                request.setParams(suns.get(position).getSunRecordId(), StudentApplication.getInstance().getLoginUser().getToken());
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);

                TextView sunView = (TextView) rlSun.getChildAt(position);

                // Example with 10 suns: collecting position 2 swaps entries 2 and 8, removes index
                // 8 (now the collected sun), and binds the former entry 8 to view 2 with a fresh
                // float, leaving 9 suns. With 8 or fewer suns the view is hidden and stops taking
                // taps.
                if (suns.size() > 8) {
                    // 互换位置，删除第九个太阳
                    Collections.swap(suns, position, 8);
                    suns.remove(8);
                    bindSunView(suns.get(position), sunView);
                    Animation anim = createFloatAnimation();
                    sunView.startAnimation(anim);
                } else {
                    sunView.setVisibility(View.INVISIBLE);
                    sunView.setClickable(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The fly set replaces the float on this view, and the listener above runs once the set
        // finishes.
        sunView.startAnimation(animSet);
    }

    private AnimationSet buildFlyAnimation(TextView sunView) {
        // Passing true makes the scale and translate share one interpolator, and setDuration on
        // the set applies to both.
        AnimationSet animationSet = new AnimationSet(true);
        // Shrinks the view to 37% of its size around its centre while it moves.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.37f, 1.0f, 0.37f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        final int[] targetPosition = new int[2];
        final int[] selfPosition = new int[2];
        // Reading both locations in window coordinates puts them in the same frame, so their
        // difference is the distance to travel.
        sunView.getLocationInWindow(selfPosition);
        tvSunNum.getLocationInWindow(targetPosition);

        // Example at a density where dp2px(20) is 40 and dp2px(30) is 60: a sun at (500, 900) and
        // a count at (100, 200) give deltas of 100 − 500 − 40 = −440 and 200 − 900 − 60 = −760
        // pixels.
        TranslateAnimation translateAnim = new TranslateAnimation(
                0.0f,
                targetPosition[0] - selfPosition[0] - DensityUtils.dp2px(20.0f),
                0.0f,
                targetPosition[1] - selfPosition[1] - DensityUtils.dp2px(30.0f));

        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(translateAnim);
        animationSet.setDuration(2000);
        animationSet.setRepeatCount(1);
        return animationSet;
    }

    private Animation createFloatAnimation() {
        // Moves from 10 dp above to 10 dp below the laid-out position over 2 seconds, then
        // reverses, forever and at constant speed; it only stops when clearAnimation is called.
        TranslateAnimation animation = new TranslateAnimation(
                0.0f,
                0.0f,
                -DensityUtils.dp2px(10.0f),
                DensityUtils.dp2px(10.0f));
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private void setupStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and up the layout extends under a transparent status bar; on older versions
        // only the title bar is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
