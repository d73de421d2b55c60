package com.talvolor.goodreadingstudent.login;

import android.app.Activity;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.activity.login.LoadingActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunReachesLoginScreen() {
        AppDriver.server();
        AppDriver.launch(LoadingActivity.class);
        Activity next = AppDriver.followNext();
        assertTrue(next instanceof LoginActivity);
    }
}
