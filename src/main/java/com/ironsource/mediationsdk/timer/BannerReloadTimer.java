package com.ironsource.mediationsdk.timer;

/**
 * One-shot timer whose delay is given in seconds. For example, 30 becomes 30000 ms.
 */
public class BannerReloadTimer extends AbstractTimer<BannerReloadTimer.ReloadIntervalInterface> {
    //region - Ctor
    /**
     * @param delayInSec the delay in seconds (fired once after this delay)
     */
    public BannerReloadTimer(int delayInSec) {
        // 0 or a negative value disables the timer.
        super(delayInSec * 1000);
    }
    //endregion


    //region - Public Methods
    public void startReloadTimer(ReloadIntervalInterface listener) {
        startTimer(listener);
    }

    public void stopReloadTimer() {
        stopTimer();
    }
    //endregion


    //region - Implementation

    @Override
    void onTick() {
        // Runs on the Timer thread, not the UI thread.
        if (mListener != null) {
            mListener.onReloadInterval();
        }
    }
    //endregion

    //region - Listener

    public interface ReloadIntervalInterface {
        void onReloadInterval();
    }

//endregion
}
