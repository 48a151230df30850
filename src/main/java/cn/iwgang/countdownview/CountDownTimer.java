package cn.iwgang.countdownview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * Example of showing a 30 second countdown in a text field:
 * <pre class="prettyprint">
 * new CountDownTimer(30000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class CountDownTimer {

    /**
     * Countdown duration, padded by 15 ms when the interval exceeds one second.
     */
    private final long adjustedMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countdownInterval;

    private boolean isCancelled = false;
    private boolean isPaused = false;
    private long stopTimeInFuture;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        // Padding applies only to intervals strictly above one second: 30000 ms with a 2000 ms
        // interval becomes 30015, while a 1000 ms interval leaves 30000.
        adjustedMillisInFuture = countDownInterval > 1000 ? millisInFuture + 15 : millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // The flag also stops a message already dispatched and waiting on this lock, which
        // removeMessages cannot reach.
        isCancelled = true;
        handler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final void start() {
        startLocked(adjustedMillisInFuture);
    }

    private synchronized CountDownTimer startLocked(long millisInFuture) {
        isCancelled = false;
        // A non-positive duration calls onFinish at once, on the caller's thread, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime is monotonic and includes deep sleep, so wall-clock changes do not move
        // the deadline.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The first onTick runs as soon as the handler processes this message, not after one
        // interval.
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    private static final int MSG = 1;


    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                // A cancelled or paused timer drops the message without scheduling another one.
                if (isCancelled || isPaused) {
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                // The countdown ends with onFinish, never with onTick(0).
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // The time is taken before onTick so that its run time is subtracted from the
                    // next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countdownInterval;

                    // never schedule past the end of the countdown
                    delay = Math.min(delay, stopTimeInFuture - SystemClock.elapsedRealtime());

                    // Example: interval 1000 and an onTick taking 2300 ms give -1300, raised to
                    // 700, so missed ticks are skipped rather than replayed.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
