/*
 * Drives the AdManager singleton against a bare Robolectric Activity and a banner layout. It
 * checks which banner views end up in the layout and which listener outcomes each interstitial,
 * rewarded and app-open call reports. Ad type, the ads switch and the network come from remote()
 * and noNetwork(), while MobileAds and IronSource test settings choose how loads and shows behave.
 * Results are read from the outcomes list the two listeners append to, and from whether the shared
 * LoadingView is attached. Tests that need a second interstitial shown reset lastRewardTime to 0,
 * because an interstitial called too soon after the last one is skipped.
 */
package com.drasatix.funball.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasatix.funball.AppTest;
import com.drasatix.funball.config.RemoteConfigManager;
import com.drasatix.funball.view.LoadingView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Banners, interstitials, rewarded and app-open ads through AdManager on the stand-ins.
 */
public class AdManagerTest extends AppTest {
    private Activity host;
    private AdManager ads;
    private RelativeLayout banner;
    /**
     * Every listener callback appends one entry here, in call order: "rewarded", "finished
     * <success>" or "dismissed". Tests compare the whole sequence.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final AdManager.AdResultListener rewardListener = new AdManager.AdResultListener() {
        @Override
        public void onRewarded() {
            outcomes.add("rewarded");
        }

        @Override
        public void onFinished(boolean success) {
            outcomes.add("finished " + success);
        }
    };

    private final AdManager.AdDismissListener dismissListener = () -> outcomes.add("dismissed");

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdManager.getInstance();
        banner = new RelativeLayout(host);
        // The plain View child lets a test tell the two kinds of showBanner call apart: a refused
        // call leaves it in place, while an accepted one empties the layout before the ad loads.
        banner.addView(new View(host));
    }

    private void remote(String key, Object value) {
        // The value only reaches AdManager after fetchConfig runs again, so both steps are needed
        // on each change.
        FirebaseRemoteConfig.setRemoteValue(key, value);
        RemoteConfigManager.getInstance().fetchConfig(host);
    }

    private void noNetwork() {
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private boolean loading() {
        // The loading view counts as shown while it has a parent. In these tests it is attached
        // only while an on-demand load is pending.
        return LoadingView.getInstance(host).getParent() != null;
    }

    private List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            kinds.add(banner.getChildAt(i).getClass().getName());
        }
        return kinds;
    }

    @Test
    public void anAdmobBannerAsWideAsTheScreenFillsTheLayoutWhenItLoads() {
        ads.showBanner(host, banner);
        // The layout is emptied at once, and the banner is added only when the load answers during
        // idle().
        assertEquals(0, banner.getChildCount());
        idle();
        assertEquals(1, banner.getChildCount());
        com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) banner.getChildAt(0);
        android.util.DisplayMetrics metrics = host.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp, truncated; for example, 480 pixels at
        // density 1.5 give 320.
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());

        // With this setting the banner load fails, and the layout stays empty rather than keeping
        // the old banner.
        MobileAds.setTestBehaviour(true, false, true);
        ads.showBanner(host, banner);
        idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void ironSourceKeepsOneBannerAndFacebookAddsItsOwnBesideAdmob() {
        remote("ads_type", "ironsource");
        ads.showBanner(host, banner);
        // The second IronSource call adds no second banner; one IronSourceBannerLayout remains.
        ads.showBanner(host, banner);
        idle();
        assertEquals(List.of(IronSourceBannerLayout.class.getName()), kinds());

        remote("ads_type", "fb");
        // With fb the layout ends with a Facebook banner and an AdMob banner side by side.
        ads.showBanner(host, banner);
        idle();
        assertEquals(2, banner.getChildCount());
        assertTrue(kinds().contains(com.facebook.ads.AdView.class.getName()));
        assertTrue(kinds().contains(com.google.android.gms.ads.AdView.class.getName()));
    }

    @Test
    public void noBannerWhenAdsAreOffOrThereIsNoNetwork() {
        ads.setAdsDisabled(true);
        ads.showBanner(host, banner);
        ads.setAdsDisabled(false);
        remote("ads_enabled", false);
        ads.showBanner(host, banner);
        remote("ads_enabled", true);
        noNetwork();
        ads.showBanner(host, banner);
        idle();
        // Each of the three refused calls returns before the layout is emptied, so only the
        // original plain View is left.
        assertEquals(List.of(View.class.getName()), kinds());
    }

    @Test
    public void aPreloadedInterstitialShowsAndANewOneIsPreloaded() {
        ads.initialize(host);
        idle();
        InterstitialAd preloaded = ads.interstitialAd;
        assertNotNull(preloaded);
        // A preloaded ad shows without the loading view and reports its dismissal before any
        // idling. The next idle then preloads a different ad.
        ads.showInterstitial(host, false, dismissListener);
        assertFalse(loading());
        assertEquals(List.of("dismissed"), outcomes);
        idle();
        assertNotNull(ads.interstitialAd);
        assertNotEquals(preloaded, ads.interstitialAd);
    }

    @Test
    public void anInterstitialLoadsOnDemandBehindTheLoadingView() {
        ads.showInterstitial(host, false, dismissListener);
        assertTrue(loading());
        idle();
        assertFalse(loading());
        assertEquals(List.of("dismissed"), outcomes);
        // After the dismissal, 5000 more of idled time brings no second callback, so the on-demand
        // timeout does not fire once the load has answered.
        idleFor(5000);
        assertEquals(List.of("dismissed"), outcomes);
    }

    @Test
    public void aFailedOrTimedOutInterstitialLoadEndsDismissed() {
        MobileAds.setTestBehaviour(true, false, true);
        ads.showInterstitial(host, false, dismissListener);
        idle();
        assertFalse(loading());
        assertEquals(List.of("dismissed"), outcomes);
        // The failed load preloads again, and that load fails too.
        assertEquals(2, logs(AdManager.TAG).size());

        // Clearing the last show time keeps the next call from being skipped as too soon after the
        // previous one.
        ads.lastRewardTime = 0;
        MobileAds.setTestLoadsHang(true);
        ads.showInterstitial(host, false, dismissListener);
        // A load that never answers holds the loading view for 5000 after the call. It is still
        // attached at 4900, gone at 5000, and the call ends in one more dismissal.
        idleFor(4900);
        assertTrue(loading());
        idleFor(100);
        assertFalse(loading());
        assertEquals(List.of("dismissed", "dismissed"), outcomes);
    }

    @Test
    public void interstitialsAreSkippedWithinTheDelayWhenOffOrWithoutNetwork() {
        ads.showInterstitial(host, false, dismissListener);
        idle();
        // A call right after a shown interstitial is skipped: there is no loading view and
        // lastRewardTime is unchanged, yet it still reports dismissed.
        long shownAt = ads.lastRewardTime;
        outcomes.clear();
        ads.showInterstitial(host, false, dismissListener);
        assertFalse(loading());
        assertEquals(shownAt, ads.lastRewardTime);

        ads.lastRewardTime = 0;
        ads.setAdsDisabled(true);
        ads.showInterstitial(host, false, dismissListener);
        ads.setAdsDisabled(false);
        remote("ads_enabled", false);
        ads.showInterstitial(host, false, dismissListener);
        remote("ads_enabled", true);
        remote("ads_type", "ironsource");
        ads.showInterstitial(host, false, dismissListener);
        remote("ads_type", "admob");
        noNetwork();
        ads.showInterstitial(host, false, dismissListener);
        assertFalse(loading());
        // Five dismissals: the call skipped as too soon, plus the four skipped for ads disabled,
        // ads_enabled false, the ironsource type and no network.
        assertEquals(5, outcomes.size());
        assertTrue(outcomes.stream().allMatch("dismissed"::equals));
    }

    @Test
    public void aFacebookInterstitialLoadsOnDemandAndShows() {
        remote("ads_type", "fb");
        ads.showInterstitial(host, false, dismissListener);
        assertTrue(loading());
        idle();
        assertFalse(loading());
        assertEquals(List.of("dismissed"), outcomes);
    }

    @Test
    public void anAdmobRewardedAdRewardsOnlyWhenEarned() {
        // A rewarded ad loads on demand behind the loading view. An earned reward gives only
        // "rewarded", with no finished call, and records lastRewardTime.
        ads.showRewarded(host, true, rewardListener);
        assertTrue(loading());
        idle();
        assertFalse(loading());
        assertEquals(List.of("rewarded"), outcomes);
        assertNotEquals(0L, ads.lastRewardTime);

        // Preloaded after the first one closed.
        assertNotNull(ads.rewardedAd);
        // The preloaded ad shows at once, with no loading view. Under this setting no reward is
        // earned, so the listener gets finished false.
        MobileAds.setTestBehaviour(false, false, false);
        ads.showRewarded(host, true, rewardListener);
        assertFalse(loading());
        assertEquals(List.of("rewarded", "finished false"), outcomes);
    }

    @Test
    public void aFailedRewardedLoadOrShowReportsTheCallersFlag() {
        MobileAds.setTestBehaviour(true, false, true);
        // A failed load called with false reports finished false, and a failed show called with
        // true reports finished true, so the flag passed in is what comes back.
        ads.showRewarded(host, false, rewardListener);
        idle();
        assertFalse(loading());
        MobileAds.setTestBehaviour(false, true, true);
        ads.showRewarded(host, true, rewardListener);
        idle();
        assertEquals(List.of("finished false", "finished true"), outcomes);
    }

    @Test
    public void ironSourceRewardsWhenTheRewardCameAndOtherTypesFinish() {
        remote("ads_type", "ironsource");
        // With ironsource, the outcome follows the IronSource test setting in force at each call.
        // The fb type and the call with no network both end with finished true, although the
        // caller passed false.
        ads.showRewarded(host, false, rewardListener);
        IronSource.setTestRewardedVideo(true, false);
        ads.showRewarded(host, false, rewardListener);
        IronSource.setTestRewardedVideo(false, true);
        ads.showRewarded(host, false, rewardListener);
        remote("ads_type", "fb");
        ads.showRewarded(host, false, rewardListener);
        remote("ads_type", "admob");
        noNetwork();
        ads.showRewarded(host, false, rewardListener);
        assertEquals(List.of("rewarded", "finished false", "finished true", "finished true", "finished true"), outcomes);
    }

    @Test
    public void anAppOpenAdIsLoadedOnceMobileAdsIsReady() throws Exception {
        ads.initialize(host);
        // The app-open ad is not requested at initialize(), only after idle() once the initialized
        // flag is true.
        assertNull(field(ads, "appOpenAd"));
        idle();
        assertTrue((Boolean) field(ads, "initialized"));
        assertNotNull(field(ads, "appOpenAd"));
    }
}
