/*
 * Checks password login on LoginActivity against the local backend. The cases are a seeded phone
 * that logs in and is saved, and client-side refusals of a short phone and a blank password.
 * Others are a server refusal for a wrong password, an unregistered phone sent to registration,
 * and the WeChat button leading to a bind screen whose next step starts nothing. tryLogin fills
 * both fields and taps login, and assertToastThenNothingOpens checks a refusal left the user on
 * the screen.
 */
package com.talvolor.goodreadingstudent.login;

import android.content.Intent;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.activity.login.MobileBindActivity;
import com.talvolor.goodreadingstudent.activity.login.RegisterActivity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (password login and its checks) and job 12 (the WeChat button). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Types a phone and a password on the login screen and taps login. */
    private static LoginActivity tryLogin(String phone, String password) {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        AppDriver.type(login, R.id.etPhone, phone);
        AppDriver.type(login, R.id.etLoginPwd, password);
        AppDriver.click(login, R.id.ivStudentLogin);
        return login;
    }

    private static void assertToastThenNothingOpens(String text) {
        // The toast may follow a network reply, so it is waited for. idle then lets any later
        // start happen before checking that none did.
        assertTrue(AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        AppDriver.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void seededPhoneLogsInAndIsStored() {
        AppDriver.server();
        AppDriver.login("13800000001", "123456");
        // The logged-in user is saved as JSON under the key user, and it must carry a non-null
        // token.
        StudentLoginEntity user = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("user"),
                StudentLoginEntity.class);
        assertEquals("m1", user.getMemberId());
        assertEquals("李明明", user.getName());
        assertNotNull(user.getToken());
    }

    @Test
    public void malformedPhoneIsRefused() {
        AppDriver.server();
        // Seven digits, against the eleven of the seeded phone.
        tryLogin("1380000", "123456");
        assertToastThenNothingOpens("手机格式不正确!");
    }

    @Test
    public void emptyPasswordIsRefused() {
        AppDriver.server();
        // A password of only spaces must count as empty.
        tryLogin("13800000001", "  ");
        assertToastThenNothingOpens("请输入密码!");
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        AppDriver.server();
        LoginActivity login = tryLogin("13800000001", "654321");
        assertToastThenNothingOpens("密码错误");
        // After the server refuses the password, the screen must stay open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void unregisteredPhoneOpensRegister() {
        AppDriver.server();
        tryLogin("13912345678", "123456");
        Intent next = AppDriver.nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Registration must open and also show the toast that the phone is not registered yet.
        assertEquals("该手机号还没有注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatButtonOpensMobileBindWhoseNextDoesNothing() {
        AppDriver.server();
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        AppDriver.click(login, R.id.ivWeChatLogin);
        MobileBindActivity bind = (MobileBindActivity) AppDriver.followNext();
        AppDriver.click(bind, R.id.ivMobileBindNextStep);
        // The bind screen's next step must neither start an activity nor close the screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(bind.isFinishing());
    }
}
