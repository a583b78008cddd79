package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource mediation SDK, which cannot serve ads here. A banner load answers at
 * once on the main thread with a loaded banner; a rewarded video is available, and its show opens
 * it, grants the reward and closes it. A test's own call to setTestRewardedVideo makes it
 * unavailable or close without the reward. Pause and resume are logged under the tag "IronSource".
 */
public class IronSource {
    static final String TAG = "IronSource";

    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable = true;
    private static boolean rewardGranted = true;

    /**
     * For tests only.
     */
    public static void setTestRewardedVideo(boolean available, boolean granted) {
        rewardedVideoAvailable = available;
        rewardGranted = granted;
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.listener != null) {
                banner.listener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        rewardedVideoListener.onRewardedVideoAdOpened();
        if (rewardGranted) {
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        }
        rewardedVideoListener.onRewardedVideoAdClosed();
    }
}
