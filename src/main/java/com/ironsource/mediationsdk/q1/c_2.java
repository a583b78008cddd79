package com.ironsource.mediationsdk.q1;

/**
 * One-shot timer whose delay is given in milliseconds.
 */
public class c_2 extends com.ironsource.mediationsdk.q1.a_2<c_2.a_2> {
    //region - Ctor
    /**
     * Create a Delay timer
     *
     * @param delay the delay in millisec (fired once after this delay)
     */
    public c_2(long delay) {
        // 0 or a negative value disables the timer.
        super(delay);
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
            c.s();
        }
    }
    //endregion

    //region - Listener

    public interface a_2 {
        void s();
    }

//endregion
}
