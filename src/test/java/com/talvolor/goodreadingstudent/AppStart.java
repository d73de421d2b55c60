package com.talvolor.goodreadingstudent;

import android.app.Activity;
import android.content.Intent;

import com.talvolor.goodreadingstudent.activity.login.LoadingActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The app's start here: starts the backend stand-in, launches LoadingActivity with
 * StudentApplication under Robolectric (the app's host on this machine), follows the screens the
 * app opens by itself, and prints the screen it reaches: the activity and its visible texts.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        BackendServer.start();
        Activity screen = AppDriver.launch(LoadingActivity.class);
        Intent next;
        while ((next = AppDriver.nextStarted()) != null) {
            screen = AppDriver.follow(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
