package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK, which cannot serve ads here. Every answer comes at once
 * on the main thread: initialization completes, loads give a loaded ad, shows run the ad's
 * callbacks in order (shown, the reward earned for a rewarded ad, dismissed). A test's own call to
 * setTestBehaviour makes loads or shows fail, or a rewarded ad close without its reward; one to
 * setTestLoadsHang makes loads never answer.
 */
public class MobileAds {
    static boolean loadFails;
    static boolean showFails;
    static boolean rewardEarned = true;
    static boolean loadsHang;

    /**
     * For tests only.
     */
    public static void setTestBehaviour(boolean loadsFail, boolean showsFail, boolean rewardsEarned) {
        loadFails = loadsFail;
        showFails = showsFail;
        rewardEarned = rewardsEarned;
    }

    /**
     * For tests only.
     */
    public static void setTestLoadsHang(boolean hang) {
        loadsHang = hang;
    }

    public static boolean isRewardEarned() {
        return rewardEarned;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Answers a load on the main thread: the loaded ad, or a "no fill" error when loads fail.
     */
    public static <T> void answerLoad(AdLoadCallback<T> callback, T ad) {
        if (loadsHang) {
            return;
        }
        post(() -> {
            if (loadFails) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /**
     * Runs a full-screen show: failed, or shown then (after the reward) dismissed.
     */
    public static void runShow(FullScreenContentCallback callback, Runnable reward) {
        if (callback == null) {
            return;
        }
        if (showFails) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad could not be shown."));
            return;
        }
        callback.onAdShowedFullScreenContent();
        reward.run();
        callback.onAdDismissedFullScreenContent();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
