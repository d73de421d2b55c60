/*
 * Tests the push broadcast receiver by sending it the push service's intents and checking either
 * what it logs under its tag or, for an opened notification, which activity it starts. push()
 * addresses each intent to the app's own package and category and then idles, so the receiver has
 * run before logged() scans the log.
 */
package com.talvolor.goodreadingstudent.home;

import android.content.Intent;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MyReceiver, registered in the manifest for the push service's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /** Sends the push broadcast to the app as the push service does. */
    private static void push(Intent intent) {
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling lets the receiver run before the caller reads the log or the started intents.
        AppDriver.idle();
    }

    private static boolean logged(String text) {
        // Only entries under this tag are searched, and a substring of the message is enough to
        // match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registrationIdIsReceived() {
        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "160a3797c8f"));
        assertTrue(logged("接收Registration Id : 160a3797c8f"));
    }

    @Test
    public void customMessageIsReceivedWithItsExtra() {
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "今天记得阅读")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"notice\"}"));
        assertTrue(logged("接收到推送下来的自定义消息: 今天记得阅读"));
        // The extra's JSON is logged as key and value pairs; the one pair here appears as type -
        // notice.
        assertTrue(logged("[type - notice]"));
    }

    @Test
    public void notificationIsReceivedWithItsId() {
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 42)
                .putExtra("cn.jpush.android.EXTRA", ""));
        assertTrue(logged("接收到推送下来的通知的ID: 42"));
    }

    @Test
    public void connectionChangeWithoutExtrasIsReceived() {
        push(new Intent("cn.jpush.android.intent.CONNECTION"));
        // With no extras at all, the connection state is logged as false.
        assertTrue(logged("connected state change to false"));
    }

    @Test
    public void openedNotificationStartsTheHomePage() {
        AppDriver.server();
        // A logged-in session is set up first, so the home page started by the receiver can load
        // the student's profile.
        AppDriver.follow(AppDriver.login("13800000001", "123456"));
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 42));
        Intent next = AppDriver.nextStarted();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two; any extra flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        HomePageActivity home = (HomePageActivity) AppDriver.follow(next);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("李明明")));
    }
}
