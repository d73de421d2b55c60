package com.talvolor.goodreadingstudent.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" button: from start() on the button is disabled and shows the
 * seconds left ("59秒后重新获取"); when the time is up it gets its own text back and is enabled
 * again.
 */
public class CountDownButtonTimer {

    private final TextView button;
    private final long millisInFuture;
    private final CountDownTimer timer;
    private CharSequence originalText;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval, TextView button) {
        this.button = button;
        this.millisInFuture = millisInFuture;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSecondsLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownButtonTimer.this.button.setText(originalText);
                CountDownButtonTimer.this.button.setEnabled(true);
            }
        };
    }

    public void start() {
        originalText = button.getText();
        button.setEnabled(false);
        showSecondsLeft(millisInFuture);
        timer.start();
    }

    private void showSecondsLeft(long millisLeft) {
        // rounded up, so the first text shows the full count (60, not 59)
        long seconds = (millisLeft + 999) / 1000;
        button.setText(seconds + "秒后重新获取");
    }
}
