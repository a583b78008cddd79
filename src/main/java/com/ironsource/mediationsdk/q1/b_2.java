package com.ironsource.mediationsdk.q1;

/**
 * One-shot timer whose delay is given in seconds. For example, 30 becomes 30000 ms.
 */
public class b_2 extends com.ironsource.mediationsdk.q1.a_2<b_2.a_2> {
    //region - Ctor
    /**
     * @param delayInSec the delay in seconds (fired once after this delay)
     */
    public b_2(int delayInSec) {
        // 0 or a negative value disables the timer.
        super(delayInSec * 1000);
    }
    //endregion


    //region - Public Methods
    public void e(a_2 listener) {
        c(listener);
    }

    public void f() {
        d();
    }
    //endregion


    //region - Implementation

    @Override
    void b() {
        // Runs on the Timer thread, not the UI thread.
        if (c != null) {
            c.D();
        }
    }
    //endregion

    //region - Listener

    public interface a_2 {
        void D();
    }

//endregion
}
