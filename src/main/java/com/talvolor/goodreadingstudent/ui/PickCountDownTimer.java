package com.talvolor.goodreadingstudent.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts down on a sun of the sun world until it can be picked: the sun shows the time left as
 * "mm:ss"; when the time is up it turns into a pickable sun (the can-pick picture, no text,
 * clickable). Starting a timer on a sun stops the one that was running on it before, and a timer
 * whose sun was given another text meanwhile (the view was bound to another sun) stops by itself,
 * so a reused view is only ever changed by its current timer.
 */
public class PickCountDownTimer {

    /** The timer running on each sun view. */
    private static final Map<TextView, PickCountDownTimer> RUNNING = new WeakHashMap<>();

    private final TextView sunView;
    private final long millisInFuture;
    private final CountDownTimer timer;
    /** The text this timer last put on the sun. */
    private String shownText;

    public PickCountDownTimer(long millisInFuture, long countDownInterval, TextView sunView) {
        this.sunView = sunView;
        this.millisInFuture = millisInFuture;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (stillOwnsView()) {
                    showTimeLeft(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // a sun that was taken away or rebound meanwhile stays as it is
                if (stillOwnsView()) {
                    RUNNING.remove(PickCountDownTimer.this.sunView);
                    if (PickCountDownTimer.this.sunView.getVisibility() == View.VISIBLE) {
                        PickCountDownTimer.this.sunView.setBackgroundResource(R.drawable.sun_world_can_pick);
                        PickCountDownTimer.this.sunView.setText("");
                        PickCountDownTimer.this.sunView.setClickable(true);
                    }
                }
            }
        };
    }

    public void start() {
        PickCountDownTimer previous = RUNNING.put(sunView, this);
        if (previous != null && previous != this) {
            previous.timer.cancel();
        }
        showTimeLeft(millisInFuture);
        timer.start();
    }

    /** Stops the countdown; the sun keeps the time it shows. */
    public void cancel() {
        timer.cancel();
    }

    /** False (and the timer stopped) once the sun shows a text this timer did not put there. */
    private boolean stillOwnsView() {
        if (RUNNING.get(sunView) == this && sunView.getText().toString().equals(shownText)) {
            return true;
        }
        timer.cancel();
        if (RUNNING.get(sunView) == this) {
            RUNNING.remove(sunView);
        }
        return false;
    }

    private void showTimeLeft(long millisLeft) {
        long seconds = Math.max(0, (millisLeft + 999) / 1000);
        shownText = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        sunView.setText(shownText);
    }
}
