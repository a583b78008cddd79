/*
 * Starts the main activity with Robolectric and checks what its start-up shows and sets going,
 * from the first frame through the splash hand-off to destroy. Most tests call start() and then
 * either send the page's hide_splash event or use passSplash(). Billing, the shops and the daily
 * gift are therefore checked only after that hand-off. Timed steps are checked with idleFor. The
 * AdManager and the default EventBus checked here are shared singletons.
 */
package com.drasatix.funball.activity;

import com.drasatix.funball.AppTest;
import com.drasatix.funball.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.drasatix.funball.ads.AdManager;
import com.drasatix.funball.resources.GamePrefs;
import com.drasatix.funball.view.GameView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.junit.Test;

/**
 * The start, the splash hand-off, billing set-up and the lifecycle.
 */
public class StartTest extends AppTest {
    @Test
    public void startShowsTheGameWithEverythingElseHidden() {
        start();
        GameView gameView = view(R.id.gameView);
        assertTrue(gameView.getSettings().getJavaScriptEnabled());
        // The activity object itself must be the page's JavaScript interface under
        // GameView.JS_INTERFACE.
        assertSame(activity, shadowOf(gameView).getJavascriptInterface(GameView.JS_INTERFACE));
        // The stand-in library hides the key, so CryptoHelper gives "" and that is what loads.
        assertEquals("", shadowOf(gameView).getLastLoadDataWithBaseURL().data);
        // Only the splash is up at first. Every overlay stays hidden until the splash hands off,
        // including the rl_root banner area that the billing test later expects to be shown.
        assertTrue(shown(view(R.id.iv_splash)));
        for (int id : new int[]{R.id.shop_view, R.id.exit_game_dialog, R.id.continue_play_dialog,
                R.id.get_more_coins_dialog, R.id.buy_successful_dialog, R.id.daily_gift_dialog,
                R.id.double_gift_dialog, R.id.confirm_dialog, R.id.rl_root}) {
            assertFalse(shown(view(id)));
        }
        System.out.println("MainActivity is up: " + activity.getWindow().getDecorView().isShown());
    }

    @Test
    public void onCreateStartsServicesAdsAndTheShop() throws Exception {
        start();
        assertEquals(1, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        AdManager ads = AdManager.getInstance();
        assertNotNull(field(ads, "appOpenAd"));
        assertNotNull(field(ads, "interstitialAd"));
        // rl_root already holds one child after onCreate. An owned product in
        // ownedProductsDisableAdsAndReapplyPackSkinsOnFirstOpen leaves it with none.
        ViewGroup banner = view(R.id.rl_root);
        assertEquals(1, banner.getChildCount());
        // The prefs file named after the package, opened with mode 0 (MODE_PRIVATE), must hold a
        // last_day entry once onCreate has run.
        assertTrue(activity.getSharedPreferences("com.drasatix.funball", 0).contains("last_day"));
        assertEquals(List.of("logEvent sentFriendRequest"), logs("AppEventsLogger"));
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void hideSplashStartsBillingThenFadesTheSplashAndChecksTheDailyGift() {
        start();
        // Stores yesterday as the last day, which this test relies on to make the daily gift
        // dialog appear when the splash fades.
        yesterdayWasTheLastDay();
        page("hide_splash");
        // Billing has already begun on the hide_splash event itself, before any time passes.
        assertTrue(activity.billing.B());
        // The splash and the dialog change between 1900 and 2100 of idled time. At 1900 the splash
        // is still shown and the dialog is not; at 2100 the splash is GONE and the daily gift
        // dialog is up.
        idleFor(1900);
        assertTrue(shown(view(R.id.iv_splash)));
        assertFalse(shown(view(R.id.daily_gift_dialog)));
        idleFor(200);
        assertEquals(View.GONE, view(R.id.iv_splash).getVisibility());
        assertTrue(shown(view(R.id.daily_gift_dialog)));
    }

    @Test
    public void billingSetUpFillsTheShopsAndAsksThePageForSkinAndCoins() throws Exception {
        start();
        passSplash();
        assertTrue(activity.billingReady);
        assertFalse(AdManager.getInstance().isAdsDisabled());
        // After the hand-off the first-open flag is cleared.
        assertFalse(GamePrefs.isFirstOpen(activity));
        // The activity must have asked the page for the active skin and the current coins.
        // containsAll allows other events too.
        assertTrue(events().containsAll(List.of("get_active_skin", "get_current_coin")));
        assertTrue(shown(view(R.id.rl_root)));
        RecyclerView coins = view(R.id.rv_coin_shop);
        RecyclerView packs = view(R.id.rv_package_shop);
        // The shop adapters are set later than the hand-off, so the test waits for both before
        // laying them out.
        waitUntil(() -> coins.getAdapter() != null && packs.getAdapter() != null);
        layOut(coins);
        layOut(packs);
        // There are five coin offers: the first is free, and the other four read N/A, as do all
        // five packs.
        assertEquals(List.of("FREE", "N/A", "N/A", "N/A", "N/A"), texts(coins, R.id.coins_shop_item_text_price));
        assertEquals(5, packs.getAdapter().getItemCount());
        assertTrue(texts(packs, R.id.priceTextView).stream().allMatch("N/A"::equals));
    }

    @Test
    public void ownedProductsDisableAdsAndReapplyPackSkinsOnFirstOpen() {
        // Marked before start(), so the product already counts as paid when billing set-up runs.
        BillingProcessor.markPaid("unlock_3_skin_nomal_2");
        start();
        passSplash();
        assertTrue(AdManager.getInstance().isAdsDisabled());
        assertEquals(0, ((ViewGroup) view(R.id.rl_root)).getChildCount());
        // One setsactiveskin event is sent for each pack skin, 5, 6 and 7, each with 0.
        assertTrue(events().containsAll(List.of("setsactiveskin_5_0", "setsactiveskin_6_0", "setsactiveskin_7_0")));
    }

    @Test
    public void lifecycleRegistersOnTheBusAndReachesIronSourceAndBilling() {
        start();
        // Registration on the default EventBus and the IronSource onResume call both happen during
        // start(). Pause and stop undo the first and add onPause, and destroy leaves billing no
        // longer initialized.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertEquals(List.of("onResume"), logs("IronSource"));
        passSplash();
        controller.pause().stop();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertEquals(List.of("onResume", "onPause"), logs("IronSource"));
        controller.destroy();
        assertFalse(activity.billing.B());
    }
}
