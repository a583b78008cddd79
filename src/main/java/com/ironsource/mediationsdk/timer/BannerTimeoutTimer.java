package com.ironsource.mediationsdk.timer;

/**
 * One-shot timer whose delay is given in milliseconds.
 */
public class BannerTimeoutTimer extends AbstractTimer<BannerTimeoutTimer.TimeoutInterface> {
    //region - Ctor
    /**
     * Create a Delay timer
     *
     * @param delay the delay in millisec (fired once after this delay)
     */
    public BannerTimeoutTimer(long delay) {
        // 0 or a negative value disables the timer.
        super(delay);
    }
    //endregion


    //region - Public Methods
    public void startTimeoutTimer(TimeoutInterface listener) {
        startTimer(listener);
    }

    public void stopTimeoutTimer() {
        stopTimer();
    }
    //endregion


    //region - Implementation

    @Override
    void onTick() {
        // Runs on the Timer thread, not the UI thread.
        if (mListener != null) {
            mListener.onTimeout();
        }
    }
    //endregion

    //region - Listener

    public interface TimeoutInterface {
        void onTimeout();
    }

//endregion
}
