package com.talvolor.goodreadingstudent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talvolor.goodreadingstudent.StudentApplication;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Device and app facts sent with requests, and the password digest.
 */
public class AppUtil {

    private static final String DEVICE_PREFS = "device";
    private static final String KEY_DEVICE_ID = "deviceId";
    /** The ANDROID_ID that many devices of one old model share, so it names no single device. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private AppUtil() {
    }

    /**
     * An id for this installation, made once and kept: the device's ANDROID_ID when it has a
     * usable one, otherwise a random UUID. It is stored on first use, so it never changes later.
     */
    public static synchronized String getDeviceId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0 || SHARED_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /** The client id is the device id. */
    public static String getClientId(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The app's versionCode from the package manager, 0 when it cannot be read. */
    public static int getVersionCode() {
        PackageInfo info = packageInfo(StudentApplication.getInstance());
        return info == null ? 0 : info.versionCode;
    }

    /** The app's versionName from the package manager, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits. */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
