/*
 * Base for screens: onCreate tints the status bar, registers the activity with AppManager and
 * stores itself as context. It then runs the subclass hooks initView, initData and initListener in
 * that order, locking portrait orientation just before listeners are set, and onDestroy
 * unregisters the activity. On each touch-down, if the focused view is an EditText away from the
 * touch, the soft keyboard is hidden and the touch is still dispatched normally.
 */
package com.talvolor.goodreadingstudent.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Assigned in onCreate before any hook runs, so subclasses can use it from initView on; it is
     * null before that.
     */
    protected Context context;

    /** 抽象方法，初始化控件 */
    protected abstract void initView();

    /** 抽象方法，加载数据 */
    protected abstract void initData(final Bundle savedInstanceState);

    /** 抽象方法，设置控件监听器 */
    protected abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21 on, hence the check; older devices keep
            // the theme color.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBar));
        }
        // 添加Activity到堆栈
        AppManager.getInstance().addActivity(this);
        context = this;
        initView();
        initData(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the destroyed activity is taken back out of
        // AppManager.
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 获取触摸事件
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                // v is non-null here, because isTouchOutsideEditText returns false for a null
                // view.
                hideSoftInput(v.getWindowToken());
            }
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击的屏幕位置是否在输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent e) {
        boolean returnValue = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            float xf = e.getX();
            float yf = e.getY();
            // Example: an EditText at (40, 200), 300 wide and 80 high, gives right 340 and bottom
            // 280. A touch at (100, 250) returns false and one at (100, 300) returns true; edges
            // are exclusive, so x of exactly 40 counts as outside.
            if (xf > left && xf < right && yf > top && yf < bottom) {
                returnValue = false;
            } else {
                returnValue = true;
            }
            return returnValue;
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
