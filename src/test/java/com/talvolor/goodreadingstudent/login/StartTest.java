/*
 * Robolectric tests of which screen the app opens when it starts. Each test first calls
 * AppDriver.server() and launches LoadingActivity, which spends the first run and sets the isFirst
 * flag. A later launch then shows the result of the state built up in between: a login through
 * AppDriver.login, a gesture string in the shared "config" preferences, or no login at all. Checks
 * read the class of the started Intent, the application's login user and the JSON kept under
 * "user".
 */
package com.talvolor.goodreadingstudent.login;

import android.app.Activity;
import android.content.Intent;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.login.GesturePwdLoginActivity;
import com.talvolor.goodreadingstudent.activity.login.LoadingActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the app's start, first run and later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance("config");
    }

    /** The class of the screen the next start of the app opens. */
    private static String nextRun() {
        // Gives null when the launch starts no screen, and otherwise the component class name, so
        // results compare directly with Class.getName().
        AppDriver.launch(LoadingActivity.class);
        Intent next = AppDriver.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunLogsTheDeviceInAndOpensLoginScreen() {
        AppDriver.server();
        AppDriver.launch(LoadingActivity.class);
        Activity next = AppDriver.followNext();
        assertTrue(next instanceof LoginActivity);
        // isFirst defaults to true when the key is absent, so false here shows that the first run
        // wrote the flag.
        assertFalse(prefs().getBoolean("isFirst", true));
    }

    @Test
    public void laterRunWithTokenOpensHome() {
        AppDriver.server();
        // The first launch uses up the first run, so the launch after login is already a later
        // run.
        assertEquals(LoginActivity.class.getName(), nextRun());
        AppDriver.login("13800000001", "123456");
        assertEquals(HomePageActivity.class.getName(), nextRun());
    }

    @Test
    public void laterRunWithStoredGestureOpensGestureLogin() {
        AppDriver.server();
        // This launch only spends the first run; its result is not checked.
        nextRun();
        AppDriver.login("13800000001", "123456");
        // A gesture string stored under the member id is what switches the next start from home to
        // the gesture screen.
        prefs().putString("m1", "1235");
        AppDriver.launch(LoadingActivity.class);
        Intent next = AppDriver.nextStarted();
        assertEquals(GesturePwdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("memberId"));
        assertEquals("李明明", next.getStringExtra("name"));
    }

    @Test
    public void unknownTokenIsClearedAndLoginScreenOpens() {
        AppDriver.server();
        nextRun();
        AppDriver.login("13800000001", "123456");
        AppDriver.server(); // the server restarts from its seed and no longer knows the token
        assertEquals(LoginActivity.class.getName(), nextRun());
        // Both the in-memory login user and the JSON stored under "user" lose the token, while the
        // stored member id is kept.
        assertNull(StudentApplication.getInstance().getLoginUser().getToken());
        StudentLoginEntity saved = new Gson().fromJson(prefs().getString("user"), StudentLoginEntity.class);
        assertEquals("m1", saved.getMemberId());
        assertNull(saved.getToken());
    }

    @Test
    public void laterRunWithoutTokenOpensLoginScreen() {
        AppDriver.server();
        nextRun();
        // Only the second launch is checked; no login took place, so no token exists for it.
        assertEquals(LoginActivity.class.getName(), nextRun());
    }
}
