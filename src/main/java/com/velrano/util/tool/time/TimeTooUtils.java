/*
 * Runs a 60-second countdown. startCountdown resets the count and starts a Timer whose background
 * thread posts an empty message to tickHandler every second. tickHandler decrements the count on
 * its own looper thread and, at zero, cancels the timer and notifies doneHandler.
 */
package com.velrano.util.tool.time;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTooUtils {

    private Timer timer;
    private int secondsLeft = 60;
    private boolean running = false;

    private Handler doneHandler;
    private Button button;
    private TextView textView;

    public TimeTooUtils(Handler handler, Button btn, TextView txt) {
        this.doneHandler = handler;
        this.button = btn;
        this.textView = txt;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        secondsLeft = 60;
        // Cancels any earlier timer, so a restart does not leave two timers ticking and counting
        // down twice per second.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms, so the sixtieth tick, at
        // about 60 s, brings the count to zero.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The message moves the decrement off the Timer thread onto tickHandler's looper,
                // so secondsLeft changes on only one thread.
                tickHandler.sendMessage(Message.obtain());
            }
        }, 1000, 1000);
    }

    /**
     * Counts down one second per tick and notifies doneHandler with what == 1 when finished.
     */
    Handler tickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            secondsLeft--;

            // Ticks queued before cancel still arrive; only the tick that reaches zero sends
            // what == 1.
            if (secondsLeft == 0) {
                if (timer != null) timer.cancel();
                if (doneHandler != null) {
                    Message messageDone = new Message();
                    messageDone.what = 1;
                    doneHandler.sendMessage(messageDone);
                }
            }
        }
    };

}
