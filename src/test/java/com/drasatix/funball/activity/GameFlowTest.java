/*
 * Sends page commands and rewarded-video requests to MainActivity and checks what comes back:
 * calls loaded into the page, saved prefs and Firebase log lines. rewardVideo enters through the
 * same method the page calls and idles once so posted work runs; lastRewardResult then reads the
 * latest rewardedFromAndroid argument pair. Between requests, MobileAds.setTestBehaviour changes
 * the ad outcome, and setting its third argument to false makes the page receive 'false'. The
 * continue offer's price is read from its dialog, and dialogs are opened either by page commands
 * or by setting their visibility directly.
 */
package com.drasatix.funball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.drasatix.funball.AppTest;
import com.drasatix.funball.R;
import com.drasatix.funball.ads.AdManager;
import com.drasatix.funball.resources.SleepSoundPrefs;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Level results, rewarded videos for the page, the continue offer, other commands and
 * the back key.
 */
public class GameFlowTest extends AppTest {
    /**
     * Idles once so the reply posted to the main thread reaches the page before any assertion.
     */
    private void rewardVideo(String tag) {
        activity.requestRewardVideoFromJavaScript(tag);
        idle();
    }

    private String continuePrice() {
        return ((TextView) view(R.id.tv_continue_price)).getText().toString();
    }

    @Test
    public void aPassedLevelIsSavedAndLogged() throws Exception {
        start();
        // In game_pass_1_5 the 1 marks a pass and 5 the new level; the finish log names level 4,
        // one below.
        page("game_pass_1_5");
        assertEquals(List.of("logEvent level_up level=5", "logEvent level_finish level=4 pass=true",
                "setUserProperty level=5"), logs("FirebaseAnalytics"));
        assertEquals(5, SleepSoundPrefs.getCurrentLevel(activity));
        assertEquals(List.of("get_current_coin"), events());
        // The interstitial ran.
        assertNotEquals(0L, field(AdManager.getInstance(), "lastRewardTime"));
    }

    @Test
    public void aFailedLevelCountsADeath() {
        start();
        // Two fails leave die_count at "2"; the first fail logs die_count=1 before its finish
        // event, whose level is the 7 given.
        page("game_pass_0_7");
        page("game_pass_0_7");
        assertEquals("2", SleepSoundPrefs.getStringValue(activity, "die_count"));
        assertEquals(List.of("setUserProperty die_count=1", "logEvent level_finish level=7 pass=false",
                "setUserProperty level=1"), logs("FirebaseAnalytics").subList(0, 3));
    }

    @Test
    public void aRewardedVideoTellsThePageWhetherItRewarded() {
        start();
        rewardVideo("revive");
        assertEquals("'revive','true'", lastRewardResult());
        // With the third argument false the same tag now gets 'false'.
        MobileAds.setTestBehaviour(false, false, false);
        rewardVideo("revive");
        assertEquals("'revive','false'", lastRewardResult());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request answers 'false' and shows the error toast, even with
        // the reward flag back on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MobileAds.setTestBehaviour(false, false, true);
        rewardVideo("skip_level");
        assertEquals("'skip_level','false'", lastRewardResult());
        assertEquals(activity.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContinueOfferRisesInPriceUntilTheLevelEnds() {
        start();
        // Each close answers 'false' and raises the price 200, 500, 1000, after which it holds at
        // 1000; a passed level resets it to 200.
        String[] prices = {"200", "500", "1000", "1000"};
        for (String price : prices) {
            rewardVideo("show_continue");
            assertTrue(shown(view(R.id.continue_play_dialog)));
            assertEquals(price, continuePrice());
            click(R.id.btn_continue_close);
            assertFalse(shown(view(R.id.continue_play_dialog)));
            assertEquals("'show_continue','false'", lastRewardResult());
        }
        page("game_pass_1_2");
        rewardVideo("show_continue");
        assertEquals("200", continuePrice());
    }

    @Test
    public void continuingWithCoinsPaysThePriceWhenThereAreEnough() {
        start();
        // 200 coins exactly cover the first offer: the page gets addcoin_-200 at once and a coin
        // refresh after 500 ms.
        page("coin_200");
        rewardVideo("show_continue");
        click(R.id.btn_continue_use_coin);
        assertEquals(List.of("addcoin_-200"), events());
        assertEquals("'show_continue','true'", lastRewardResult());
        assertFalse(shown(view(R.id.continue_play_dialog)));
        idleFor(500);
        assertEquals(List.of("addcoin_-200", "get_current_coin"), events());

        // The second offer costs 500, so the coins fall short and the get-more-coins dialog opens
        // instead.
        rewardVideo("show_continue");
        click(R.id.btn_continue_use_coin);
        assertTrue(shown(view(R.id.get_more_coins_dialog)));
        click(R.id.btn_get_more_coin);
        assertEquals(activity.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
        // Closing the get-more-coins dialog also closes the continue offer and answers 'false'.
        click(R.id.btn_continue_use_coin);
        click(R.id.btn_get_more_coin_close);
        assertFalse(shown(view(R.id.get_more_coins_dialog)));
        assertFalse(shown(view(R.id.continue_play_dialog)));
        assertEquals("'show_continue','false'", lastRewardResult());
    }

    @Test
    public void continuingWithAVideoDependsOnTheReward() {
        start();
        rewardVideo("show_continue");
        click(R.id.btn_continue_watch_video);
        assertFalse(shown(view(R.id.continue_play_dialog)));
        assertEquals("'show_continue','true'", lastRewardResult());
        // Turning the reward off makes the same video path answer 'false'.
        MobileAds.setTestBehaviour(false, false, false);
        rewardVideo("show_continue");
        click(R.id.btn_continue_watch_video);
        assertEquals("'show_continue','false'", lastRewardResult());
    }

    @Test
    public void otherPageCommandsReachTheBus() {
        start();
        page("on_watch_video_get_coin");
        assertTrue(shown(view(R.id.confirm_dialog)));
        click(R.id.btn_confirm_cancel);
        // jump sends no event and no reward reply, and it leaves the confirm dialog closed.
        page("jump");
        assertFalse(shown(view(R.id.confirm_dialog)));
        assertTrue(events().isEmpty());
        assertNull(lastRewardResult());
    }

    @Test
    public void backClosesWhatItMayAndOtherwiseTogglesTheExitDialog() {
        start();
        // The coin reward dialog is closed by back.
        activity.showCoinRewardDialog(300);
        activity.onBackPressed();
        assertFalse(shown(view(R.id.buy_successful_dialog)));

        // Back leaves each of these dialogs open and does not bring up the exit dialog while one
        // shows.
        int[] kept = {R.id.double_gift_dialog, R.id.daily_gift_dialog, R.id.get_more_coins_dialog, R.id.continue_play_dialog};
        for (int id : kept) {
            view(id).setVisibility(android.view.View.VISIBLE);
            activity.onBackPressed();
            assertTrue(shown(view(id)));
            assertFalse(shown(view(R.id.exit_game_dialog)));
            view(id).setVisibility(android.view.View.GONE);
        }
        // An open shop is closed by back before anything else.
        page("click_shop");
        activity.onBackPressed();
        assertFalse(activity.shopView.isShowing());

        // With nothing left to close, back toggles the exit dialog; confirming it finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(shown(view(R.id.exit_game_dialog)));
        activity.onBackPressed();
        assertFalse(shown(view(R.id.exit_game_dialog)));
        activity.onBackPressed();
        click(R.id.btn_exit_yes);
        assertTrue(activity.isFinishing());
    }
}
