package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.o1.a_2;

/**
 * Stand-in for the IronSource banner view.
 */
public class IronSourceBannerLayout extends FrameLayout {
    a_2 listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(a_2 listener) {
        this.listener = listener;
    }
}
