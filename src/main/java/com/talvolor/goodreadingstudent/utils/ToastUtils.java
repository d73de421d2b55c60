package com.talvolor.goodreadingstudent.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvolor.goodreadingstudent.StudentApplication;

/**
 * Shows a short toast over the application context; from another thread the toast is posted to
 * the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(final CharSequence text) {
        if (text == null) {
            return;
        }
        final String message = text.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(StudentApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(StudentApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
