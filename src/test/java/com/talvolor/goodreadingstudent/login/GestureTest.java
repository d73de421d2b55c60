/*
 * Tests setting a gesture password and logging in with one. Each test draws patterns on the
 * Lock9View with synthetic touch events, then reads the toasts, the gesture stored under member id
 * m1, and the next started screen. setGestureScreen and gestureLoginScreen both start the local
 * backend and log in with the seeded phone before launching their screen. gestureLoginScreen also
 * stores pattern 1235 for m1 so there is a gesture to match. assertLoggedOut groups the checks
 * shared by the two ways gesture login ends in logout.
 */
package com.talvolor.goodreadingstudent.login;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.login.GesturePwdLoginActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.activity.login.SetGesturePwdActivity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9 (set a gesture) and job 10 (gesture login). */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private static PreferenceHelper prefs() {
        // The gesture and the saved user both live in the config preferences, and the gesture's
        // key is the member id.
        return PreferenceHelper.getInstance("config");
    }

    /** Draws a pattern (node numbers 1..9, row by row) on the screen's lock view with a finger. */
    private static void draw(Activity screen, String pattern) {
        Lock9View lock = screen.findViewById(R.id.lockViewGesturePwd);
        // The view must already be laid out, because every touch point is derived from its width
        // and height.
        assertTrue(lock.getWidth() > 0);
        float cellX = lock.getWidth() / 3f;
        float cellY = lock.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            // Digits map onto a 3 by 3 grid. For '6', node is 5, column 5 % 3 = 2 and row 5 / 3 =
            // 1, so the touch lands 2.5 cell widths across and 1.5 cell heights down, the centre
            // of that cell.
            int node = pattern.charAt(i) - '1';
            x = cellX * (node % 3 + 0.5f);
            y = cellY * (node / 3 + 0.5f);
            // The first node presses the finger down and each later node moves it there.
            lock.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last node's centre ends the pattern; x and y still hold that last point.
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /** The gesture screen as the set-login-password screen (type 0) or the personal centre (1) opens it. */
    private static Activity setGestureScreen(int type) {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        return AppDriver.launch(SetGesturePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetGesturePwdActivity.class).putExtra("memberId", "m1").putExtra("type", type));
    }

    /** The gesture login screen as the start screen opens it for a member with a stored gesture. */
    private static Activity gestureLoginScreen() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        // 1235 is the stored gesture the success cases draw, while its reverse 5321 serves as the
        // wrong one.
        prefs().putString("m1", "1235");
        return AppDriver.launch(GesturePwdLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GesturePwdLoginActivity.class).putExtra("memberId", "m1").putExtra("name", "李明明"));
    }

    private static void assertStarted(Class<?> screen) {
        Intent next = AppDriver.nextStarted();
        // A null intent is compared as null, so a missing start fails with the expected screen
        // name instead of throwing.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private static void assertLoggedOut() {
        assertStarted(LoginActivity.class);
        // After logout, m1's gesture reads back empty and the app user's token is null. The saved
        // user JSON keeps MemberId m1 but no longer contains a Token field.
        assertEquals("", prefs().getString("m1"));
        assertNull(StudentApplication.getInstance().getLoginUser().getToken());
        assertTrue(prefs().getString("user").contains("\"MemberId\":\"m1\""));
        assertTrue(!prefs().getString("user").contains("Token"));
    }

    @Test
    public void sameGestureTwiceIsStoredAndOpensHome() {
        Activity screen = setGestureScreen(0);
        draw(screen, "1235");
        // The first drawing only records the pattern and asks for a repeat; nothing is stored
        // until the second drawing matches it.
        assertEquals("请再次设置密码", ShadowToast.getTextOfLatestToast());
        draw(screen, "1235");
        assertEquals("手势密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1235", prefs().getString("m1"));
        assertStarted(HomePageActivity.class);
    }

    @Test
    public void fromPersonalCentreTheScreenClosesWhenSet() {
        Activity screen = setGestureScreen(1);
        draw(screen, "14789");
        draw(screen, "14789");
        assertEquals("14789", prefs().getString("m1"));
        // With type 1, storing the gesture must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void differentSecondGestureIsRefused() {
        Activity screen = setGestureScreen(0);
        draw(screen, "1235");
        draw(screen, "3578");
        assertEquals("两次密码设置不一致请重新设置", ShadowToast.getTextOfLatestToast());
        // A mismatch leaves nothing stored for m1.
        assertEquals("", prefs().getString("m1"));
    }

    @Test
    public void skipOpensHome() {
        Activity screen = setGestureScreen(0);
        AppDriver.click(screen, R.id.ivGestureSkip);
        assertStarted(HomePageActivity.class);
    }

    @Test
    public void storedGestureOpensHome() {
        Activity screen = gestureLoginScreen();
        assertEquals("李明明", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        draw(screen, "1235");
        assertStarted(HomePageActivity.class);
    }

    @Test
    public void wrongGestureTellsTriesLeft() {
        Activity screen = gestureLoginScreen();
        draw(screen, "5321");
        // One wrong try leaves four, so five wrong tries in all reach the logout the next test
        // checks.
        assertEquals("密码错误，还可以登录4次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveWrongGesturesLogOut() {
        Activity screen = gestureLoginScreen();
        for (int i = 0; i < 5; i++) {
            draw(screen, "5321");
        }
        assertLoggedOut();
    }

    @Test
    public void forgotGestureConfirmedLogsOut() {
        Activity screen = gestureLoginScreen();
        AppDriver.click(screen, R.id.tvForget);
        // The confirm dialog's OK is clicked directly, and idle lets the logout complete before
        // the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        AppDriver.idle();
        assertLoggedOut();
    }
}
