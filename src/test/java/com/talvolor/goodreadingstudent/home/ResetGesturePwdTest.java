/*
 * Tests the change-pattern screen, opened with a stored old pattern. screen() logs in, stores
 * pattern 1235 under member m1 and starts the screen. draw() replays a finger stroke on the 3x3
 * grid, and hint() reads the resource the hint image was created from, which shows the step the
 * screen is on. The tests cover the old pattern followed by the new one twice, short patterns
 * being refused, a mismatch returning to the new-pattern step, and five wrong old patterns logging
 * out.
 */
package com.talvolor.goodreadingstudent.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.takwolf.android.lock9.Lock9View;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.homepage.ResetGesturePwdActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 更改手势密码: the stored pattern 1235 of 李明明, then the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class ResetGesturePwdTest {

    /**
     * Kept so fiveWrongOldPatternsLogOut can check that the home page is finishing as well.
     */
    private HomePageActivity home;

    /** Logs in with a stored pattern and opens the screen as the personal centre does. */
    private ResetGesturePwdActivity screen() {
        AppDriver.server();
        home = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000001", "123456"));
        // Stored under the member id before the screen starts, so it is the old pattern the screen
        // compares against.
        PreferenceHelper.getInstance("config").putString("m1", "1235");
        ResetGesturePwdActivity.start(home);
        return (ResetGesturePwdActivity) AppDriver.followNext();
    }

    /** Draws the pattern with the finger: down on its first node, through the others, up. */
    private static void draw(ResetGesturePwdActivity screen, String pattern) {
        Lock9View view = screen.findViewById(R.id.lvGesturePwd);
        long t = SystemClock.uptimeMillis();
        // k runs one step past the last digit and the index is clamped to the last digit, so the
        // final UP lands on the last node; for 1235 that is DOWN on 1, MOVE on 2, 3 and 5, then UP
        // on 5.
        for (int k = 0; k <= pattern.length(); k++) {
            int node = pattern.charAt(Math.min(k, pattern.length() - 1)) - '1';
            // Digits 1 to 9 run row by row: node gives column node % 3 and row node / 3, and the
            // extra 0.5 puts the point at the cell centre; digit 5 is node 4, column 1 and row 1,
            // the middle of the view.
            float x = view.getWidth() / 3f * (node % 3 + 0.5f), y = view.getHeight() / 3f * (node / 3 + 0.5f);
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the down time t and the event times step by 1 ms, so the stroke
            // is a single gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k, action, x, y, 0));
        }
        AppDriver.idle();
    }

    private static int hint(ResetGesturePwdActivity screen) {
        // Compares resource ids, because Robolectric's drawable shadow records the resource each
        // drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(R.id.ivResetGestureHint)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void oldThenNewTwiceStoresTheNewPattern() {
        ResetGesturePwdActivity screen = screen();
        draw(screen, "1235");
        // The correct old pattern moves the hint to the new-pattern step.
        assertEquals(R.drawable.again_change_pass_hint, hint(screen));
        draw(screen, "14789");
        assertEquals(R.drawable.set_gesture_pass_again, hint(screen));
        draw(screen, "14789");
        assertEquals("密码更改成功!", AppDriver.toast());
        assertEquals("14789", PreferenceHelper.getInstance("config").getString("m1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mismatchAsksForTheNewPatternAgain() {
        ResetGesturePwdActivity screen = screen();
        draw(screen, "1235");
        draw(screen, "14789");
        draw(screen, "3652");
        assertEquals("两次密码设置不一致请重新设置", AppDriver.toast());
        // After a mismatch the hint goes back to the new-pattern step, not to the old-pattern one,
        // and the old pattern stays stored.
        assertEquals(R.drawable.set_gesture_pass_third, hint(screen));
        assertEquals("1235", PreferenceHelper.getInstance("config").getString("m1"));
        draw(screen, "3652");
        draw(screen, "3652");
        assertEquals("3652", PreferenceHelper.getInstance("config").getString("m1"));
    }

    @Test
    public void fewerThanFourPointsAreRefusedWithoutCounting() {
        ResetGesturePwdActivity screen = screen();
        // Five short strokes end without a logout and the old pattern is still accepted
        // afterwards, so refused strokes are not counted as wrong tries.
        for (int i = 0; i < 5; i++) {
            draw(screen, "123");
            assertEquals("至少连接四个点哦", AppDriver.toast());
        }
        assertFalse(screen.isFinishing());
        draw(screen, "1235");
        assertEquals(R.drawable.again_change_pass_hint, hint(screen));
    }

    @Test
    public void fiveWrongOldPatternsLogOut() {
        ResetGesturePwdActivity screen = screen();
        for (int i = 0; i < 4; i++) {
            draw(screen, "14789");
        }
        // After four wrong old patterns the toast reports one try left.
        assertEquals("原手势密码错误，还有1次机会", AppDriver.toast());
        draw(screen, "14789");
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The stored pattern is cleared to an empty string, and the saved user loses its token.
        assertEquals("", PreferenceHelper.getInstance("config").getString("m1"));
        StudentLoginEntity saved = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("user"), StudentLoginEntity.class);
        assertNull(saved.getToken());
        assertTrue(screen.isFinishing() && home.isFinishing());
    }
}
