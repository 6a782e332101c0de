// JW Player SDK stand-in (SDK not served): the next-up card of the playlist overlay.
package com.jwplayer.ui.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NextUpCardView extends LinearLayout {
    private final TextView nextUpView;
    private final TextView titleView;
    private final TextView countdownView;
    private CountDownTimer timer;

    public NextUpCardView(Context context) {
        this(context, null);
    }

    public NextUpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nextUpView = new TextView(context);
        titleView = new TextView(context);
        countdownView = new TextView(context);
        addView(nextUpView);
        addView(titleView);
        addView(countdownView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNextUpText(String text) {
        nextUpView.setText(text);
    }

    /** Counts down the seconds left before the next item plays. */
    public void startCountdown(int totalSeconds, int remainingSeconds) {
        stopCountdown();
        int start = remainingSeconds > 0 ? Math.min(remainingSeconds, totalSeconds) : totalSeconds;
        countdownView.setText(String.valueOf(start));
        timer = new CountDownTimer(start * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownView.setText("0");
            }
        }.start();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdownView.setText("");
    }
}
