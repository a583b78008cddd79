/*
 * Picks an ad network from the remote ad-type setting and shows banners, interstitials and
 * rewarded ads through AdMob, ironSource or Facebook, all through one lazily created shared
 * instance. Public show methods first check network access and the disable flags, then route to a
 * helper for the chosen network. Interstitial requests report back through the caller's dismiss
 * listener, and rewarded requests report through onRewarded or onFinished. AdMob interstitial and
 * rewarded ads are cached in package-visible fields so the helper callback classes in this package
 * can fill, show and clear them, and clearing one starts a reload. When an ad is fetched on
 * demand, a loading overlay is shown and the ad is displayed only after that overlay reports it
 * has hidden.
 */
package com.drasatix.funball.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.drasatix.funball.StaticLibrary;
import com.drasatix.funball.config.RemoteConfigManager;
import com.drasatix.funball.resources.NetworkUtil;
import com.drasatix.funball.view.LoadingView;

import java.util.ArrayList;

public class AdManager {

    /**
     * Also used as the log tag by the helper callback classes in this package.
     */
    static final String TAG = "AdManager"; //For logging

    /**
     * Created on the first getInstance call; the helper callbacks receive this same object, so
     * their writes to the ad fields land here.
     */
    private static AdManager instance;
    /**
     * Set true only when AdMob initialization completes, which happens only for the "admob" ad
     * type.
     */
    private boolean initialized;
    /**
     * Each entry is notified, in list order, once AdMob initialization completes.
     */
    private ArrayList<InitListener> initListeners = new ArrayList<>();
    /**
     * When true, banners and interstitials are skipped; the rewarded path does not read it.
     */
    private boolean adsDisabled = false;
    /**
     * Current ironSource banner, kept so the next banner request can destroy it and detach it
     * before creating a replacement.
     */
    private IronSourceBannerLayout ironSourceBanner;
    /**
     * Filled by the app-open load callback when a load succeeds.
     */
    private AppOpenAd appOpenAd;

    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Preloaded AdMob interstitial, null when none is ready; load callbacks set it and it is
     * cleared after the ad is dismissed or fails to show, so a non-null value lets the next show
     * skip loading.
     */
    InterstitialAd interstitialAd;
    /**
     * Preloaded AdMob rewarded ad, following the same rule: set on load, cleared on dismissal or
     * show failure.
     */
    RewardedAd rewardedAd;
    /**
     * Epoch milliseconds of the last interstitial attempt or earned reward, compared by
     * showInterstitial against the remote delay; starting at 0 lets the first check pass, since
     * the elapsed time is then the whole clock value.
     */
    long lastRewardTime = 0;

    /**
     * Casts context to Activity, so callers must pass an Activity. The layout is cleared up front,
     * but the new banner is attached only when its load succeeds, so a failed load leaves the
     * layout empty.
     */
    private void loadIronSourceBanner(final Context context, RelativeLayout layout) {
        // The earlier banner is destroyed before another is created so only one is held, and it is
        // detached first if it is still in the layout.
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
            if (ironSourceBanner.getParent() != null)
                layout.removeView(ironSourceBanner);
        }
        layout.removeAllViews();
        ironSourceBanner = IronSource.createBanner((Activity) context, ISBannerSize.d);
        ironSourceBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onBannerAdLoadFailed: " + ironSourceError.toString());
            }

            @Override
            public void onBannerAdLoaded() {
                try {
                    // addView throws if the banner already has a parent; the catch absorbs that
                    // instead of letting it escape the callback.
                    layout.addView(ironSourceBanner);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void e() {

            }
        });
        IronSource.loadBanner(ironSourceBanner);
    }

    /**
     * Builds a new 50-high Facebook banner on each call; the layout stays empty unless the ad
     * loads.
     */
    private void loadFacebookBanner(final Context context, final RelativeLayout layout) {
        layout.removeAllViews();
        final AdView adView = new AdView(context, StaticLibrary.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Detach first, because Android refuses to add a view that already has a
                    // parent.
                    if (adView.getParent() != null) {
                        layout.removeView(adView);
                    }
                    layout.addView(adView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void showIronSourceRewarded(final boolean finishedOnFailure, final AdResultListener listener) {
        // One-element array so the anonymous listener can record the reward; it is read when the
        // video closes.
        final boolean[] rewardFlag = {false};
        // Replaces any earlier global rewarded listener, so this call's listener and flag take
        // over from the last call's.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A video that closes without a reward reports onFinished(false), separate from
                // the failure cases below.
                if (listener != null) {
                    if (rewardFlag[0]) {
                        listener.onRewarded();
                    } else {
                        listener.onFinished(false);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                rewardFlag[0] = true;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // A show failure reports whatever value the caller passed as finishedOnFailure.
                if (listener != null) {
                    listener.onFinished(finishedOnFailure);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            // When no video is ready it reports onFinished(true) at once, without waiting for a
            // load.
            if (listener != null) {
                listener.onFinished(true);
            }
        }
    }

    /**
     * Shows the loading overlay and races the ad load against a 5000 ms timeout, and the load
     * callbacks cancel the timeout with removeCallbacks. The interstitial is created anew on each
     * call and stored in a field that both the callbacks and the timeout read.
     */
    private void loadAndShowFacebookInterstitial(final Context context, final AdDismissListener listener) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, StaticLibrary.getFacebookFullAdsId());

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Gives up only if nothing has loaded; an ad that has loaded by now is left for
                // onAdLoaded to show.
                if (!facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.destroy();
                    LoadingView.getInstance(context).hide(new LoadingView.LoadingDoneListener() {
                        @Override
                        public void onDone() {
                            if (listener != null) {
                                listener.onDismissed();
                            }
                        }
                    });
                }
            }
        };

        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Release the ad once it closes, then hand control back to the caller.
                facebookInterstitial.destroy();
                if (listener != null) {
                    listener.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                handler.removeCallbacks(runnable);
                // Without the timeout, finish here so the caller is not left waiting
                runnable.run();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                handler.removeCallbacks(runnable);
                // The ad is shown from the overlay's hide-done callback, so it appears only after
                // the overlay is gone.
                LoadingView.getInstance(context).hide(new LoadingView.LoadingDoneListener() {
                    @Override
                    public void onDone() {
                        try {
                            facebookInterstitial.show();
                        } catch (Exception ex) {
                            // If show throws, the caller still gets onDismissed and its flow
                            // continues.
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onDismissed();
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
        LoadingView.getInstance(context).show(context);
        // Posted last, after the load and overlay have started; any load callback removes it.
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The banner width comes from getBannerAdSize, which needs an Activity context. On failure the
     * layout is emptied, and on success the view is added once.
     */
    private void loadAdmobBanner(final Context context, final RelativeLayout layout) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(getBannerAdSize(context));
        adView.setAdUnitId(StaticLibrary.getAdmobBannerId());
        layout.removeAllViews();
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                layout.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    if (adView.getParent() != null) {
                        layout.removeView(adView);
                    }
                    layout.addView(adView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Background preload that fills interstitialAd on success and only logs on failure, so the
     * field may stay null and the next show will then load on demand.
     */
    final void loadAdmobInterstitial(final Context context) {
        // Create the InterstitialAd and set it up.
        // Use the static function InterstitialAd.load() to load an ad and setup the callback.
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Log.d(TAG, "onAdLoaded");
                AdManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());
            }
        };
        InterstitialAd.load(context, StaticLibrary.getAdmobInterestitialId(), new AdRequest.Builder().build(), callback);
    }

    /**
     * Same preload pattern for the rewarded ad, built with an ad-manager request.
     */
    final void loadAdmobRewarded(final Context context) {
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                AdManager.this.rewardedAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());
            }
        };
        RewardedAd.load(context, StaticLibrary.getAdmobRewardedId(), new AdManagerAdRequest.Builder().build(), callback);
    }

    /**
     * Precondition: interstitialAd is non-null. Both dismissal and show failure clear the cached
     * ad, notify the caller and start a new preload, so a later call can find an ad ready.
     */
    private void showAdmobInterstitial(final Context context, Activity activity, final AdDismissListener listener) {
        try {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    interstitialAd = null;
                    if (listener != null) {
                        listener.onDismissed();
                    }
                    loadAdmobInterstitial(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Called when fullscreen content failed to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    interstitialAd = null;
                    if (listener != null) {
                        listener.onDismissed();
                    }
                    loadAdmobInterstitial(context);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    super.onAdShowedFullScreenContent();
                }
            });

            interstitialAd.show(activity);
        } catch (Exception ex) {
            // Any exception here, such as a null cached ad, still reports onDismissed so the
            // caller's flow continues.
            ex.printStackTrace();
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    /**
     * Precondition: rewardedAd is non-null. There is no try block here, so a throw reaches the
     * catch in showRewarded, which reports onFinished(true).
     */
    private void showAdmobRewarded(final Context context, Activity activity, final boolean finishedOnFailure, final AdResultListener listener) {
        final boolean[] rewardFlag = {false};
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                rewardedAd = null;
                if (listener != null) {
                    if (rewardFlag[0]) {
                        // Stamping the time means the next interstitial after an earned reward
                        // also waits the full remote delay.
                        lastRewardTime = System.currentTimeMillis();
                        listener.onRewarded();
                    } else {
                        listener.onFinished(false);
                    }
                }
                // Preload the next rewarded ad whether or not the reward was earned.
                loadAdmobRewarded(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError);
                rewardedAd = null;
                if (listener != null) {
                    listener.onFinished(finishedOnFailure);
                }
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.toString());
                loadAdmobRewarded(context);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
            }
        });
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardFlag[0] = true;
            }
        });
    }

    /**
     * Called from the AdMob init-complete callback, before the preloads start.
     */
    private void notifyInitListeners() {
        for (InitListener listener : initListeners) {
            listener.onInitialized();
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density 2.75
     * gives 392.7, which is truncated to 392 dp. Casts context to Activity.
     */
    private com.google.android.gms.ads.AdSize getBannerAdSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Uses the cached interstitial when one is present. Otherwise it shows the overlay, starts a
     * fresh load handled by InterstitialLoadCallback and posts a 5000 ms timeout. If the timeout
     * fires, the overlay is hidden and the caller gets onDismissed.
     */
    private void showAdmobInterstitialWhenReady(final Context context, Activity activity, AdDismissListener listener) {
        if (interstitialAd != null) {
            showAdmobInterstitial(context, activity, listener);
        } else {
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Removing the content callback means that ad's later dismiss or show-failure
                    // events no longer reach this request's listener.
                    if (AdManager.this.interstitialAd != null) {
                        AdManager.this.interstitialAd.setFullScreenContentCallback(null);
                    }
                    LoadingView.getInstance(context).hide(new LoadingView.LoadingDoneListener() {
                        @Override
                        public void onDone() {
                            if (listener != null) {
                                listener.onDismissed();
                            }
                        }
                    });
                }
            };

            LoadingView.getInstance(context).show(context);

            InterstitialLoadCallback callback = new InterstitialLoadCallback(this, handler, runnable, listener, context, activity);
            InterstitialAd.load(context, StaticLibrary.getAdmobInterestitialId(), new AdRequest.Builder().build(), callback);
            // Posted after the load starts; InterstitialLoadCallback removes it on success and on
            // failure.
            handler.postDelayed(runnable, 5000);
        }
    }

    /**
     * No timeout on this path: the overlay stays up until RewardedLoadCallback reports either a
     * load or a failure.
     */
    private void showAdmobRewardedWhenReady(final Context context, Activity activity, final boolean finishedOnFailure, AdResultListener listener) {
        if (rewardedAd != null) {
            showAdmobRewarded(context, activity, finishedOnFailure, listener);
        } else {
            LoadingView.getInstance(context).show(context);
            RewardedAd.load(context, StaticLibrary.getAdmobRewardedId(), new AdManagerAdRequest.Builder().build(),
                    new RewardedLoadCallback(this, listener, context, finishedOnFailure, activity));
        }
    }

    /**
     * Loads a portrait app-open ad into appOpenAd; failures are only logged.
     */
    private void loadAppOpenAd(final Context context) {
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        Log.d(TAG, "onAdFailedToLoad: " + adError.toString());
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, "ca-app-pub-3940256099942544/3419835294", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Lazily creates the shared instance on first call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setAdsDisabled(boolean disabled) {
        adsDisabled = disabled;
    }

    /**
     * Only the "admob" type starts SDK initialization, and getAdsType must not return null here.
     * On completion it marks the manager initialized, notifies the listeners, then preloads the
     * app-open ad and an interstitial.
     */
    public void initialize(final Context context) {
        String adsType = RemoteConfigManager.getInstance().getAdsType();
        if (adsType.equals("admob")) {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initialized = true;
                    notifyInitListeners();
                    loadAppOpenAd(context);
                    loadAdmobInterstitial(context);
                }
            });
        }
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    /**
     * Does nothing when the layout is null, the device is offline, ads are disabled locally or
     * remotely, or the type is unrecognised; any exception is printed and swallowed.
     */
    public void showBanner(Context context, RelativeLayout layout) {
        if (layout == null) {
            return;
        }

        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                if (isAdsDisabled()) {
                    return;
                }
                if (!RemoteConfigManager.getInstance().isAdsEnabled()) {
                    return;
                }
                String adsType = RemoteConfigManager.getInstance().getAdsType();
                switch (adsType) {
                    case "admob":
                        loadAdmobBanner(context, layout);
                        break;
                    case "ironsource":
                        loadIronSourceBanner(context, layout);
                        break;
                    // Both loaders start here; each clears the layout and adds its own view when
                    // its ad loads, so the final contents depend on load order.
                    case "fb":
                        loadFacebookBanner(context, layout);
                        loadAdmobBanner(context, layout);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each early exit still calls onDismissed so the caller can resume: when offline, when
     * disabled locally or remotely, inside the delay window, for an unknown type, or after an
     * exception.
     */
    public void showInterstitial(final Context context, final boolean finishedOnFailure, final AdDismissListener listener) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (isAdsDisabled()) {
                if (listener != null) {
                    listener.onDismissed();
                }
                return;
            }
            if (!RemoteConfigManager.getInstance().isAdsEnabled()) {
                if (listener != null) {
                    listener.onDismissed();
                }
                return;
            }
            // The remote delay is in seconds: 30 gives 30000 ms, so a call made 12000 ms after the
            // last stamp is skipped.
            long delayTime = RemoteConfigManager.getInstance().getFullAdsDelayTime() * 1000L;
            if (System.currentTimeMillis() - lastRewardTime < delayTime) {
                if (listener != null) {
                    listener.onDismissed();
                }
                return;
            }
            // The time is stamped before showing, so the window starts at this attempt even if the
            // ad then fails.
            lastRewardTime = System.currentTimeMillis();
            String adsType = RemoteConfigManager.getInstance().getAdsType();
            try {
                switch (adsType) {
                    case "admob":
                        // Casts context to Activity; a non-Activity context throws
                        // ClassCastException, which the catch below turns into onDismissed.
                        showAdmobInterstitialWhenReady(context, (Activity) context, listener);
                        break;
                    case "fb":
                        loadAndShowFacebookInterstitial(context, listener);
                        break;
                    default:
                        if (listener != null) {
                            listener.onDismissed();
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        } else {
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    /**
     * Dispatches straight on the ad type. Being offline, an unknown type or an exception all
     * report onFinished(true).
     */
    public void showRewarded(Context context, boolean finishedOnFailure, AdResultListener listener) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            String adsType = RemoteConfigManager.getInstance().getAdsType();
            try {
                switch (adsType) {
                    case "admob":
                        showAdmobRewardedWhenReady(context, (Activity) context, finishedOnFailure, listener);
                        break;
                    case "ironsource":
                        showIronSourceRewarded(finishedOnFailure, listener);
                        break;
                    default:
                        if (listener != null) {
                            listener.onFinished(true);
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (listener != null) {
                    listener.onFinished(true);
                }
            }
        } else {
            if (listener != null) {
                listener.onFinished(true);
            }
        }
    }

    /**
     * Fired when AdMob initialization completes.
     */
    public interface InitListener {
        void onInitialized();
    }

    /**
     * onRewarded fires when a reward was earned before the ad closed. onFinished carries false
     * when the ad closed without a reward, and on failure paths it carries either the caller's
     * finishedOnFailure or true.
     */
    public interface AdResultListener {
        void onRewarded();

        void onFinished(boolean success);
    }

    /**
     * Signals that the interstitial flow has ended, whether the ad showed, failed or was skipped.
     */
    public interface AdDismissListener {
        void onDismissed();
    }
}
