/*
 * Receives the result of an on-demand AdMob interstitial load that AdManager started along with a
 * timeout runnable. Either outcome first cancels that timeout, then hides the loading overlay and
 * continues in a done action: InterstitialShowAction on success, InterstitialFailedAction on
 * failure. Its fields carry the request's manager, handler, listener, context and activity to
 * those helper classes.
 */
package com.drasatix.funball.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.drasatix.funball.view.LoadingView;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdManager adManager;
    final Handler handler;
    final Runnable timeout;
    final AdManager.AdDismissListener listener;
    final Context context;
    final Activity activity;

    InterstitialLoadCallback(AdManager adManager, Handler handler, Runnable timeout, AdManager.AdDismissListener listener, Context context, Activity activity) {
        this.adManager = adManager;
        this.handler = handler;
        this.timeout = timeout;
        this.listener = listener;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The ad must be stored on the manager before the show action runs, because that action
        // reads it from there.
        adManager.interstitialAd = interstitialAd;
        handler.removeCallbacks(timeout);
        adManager.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        LoadingView.getInstance(context).hide(new InterstitialShowAction(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d(AdManager.TAG, "onAdFailedToLoad: " + loadAdError.toString());
        handler.removeCallbacks(timeout);
        LoadingView.getInstance(context).hide(new InterstitialFailedAction(this));
        // A background reload follows, so a later request may find an ad ready.
        adManager.loadAdmobInterstitial(context);
    }
}
