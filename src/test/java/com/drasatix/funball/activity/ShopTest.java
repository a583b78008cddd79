/*
 * Exercises the coin total, the shop panel and its coin, skin and pack lists through page
 * commands, row taps and billing. list() waits for a list's adapter, because the lists fill on
 * another thread, then lays the list out so its rows bind; tapRow and status both go through it.
 * Purchases run through BillingProcessor.markPaid, only after passSplash has started billing,
 * followed by an idle. Success is read from the events sent to the page, the success dialog's text
 * and image resource, the skin status texts and AdManager.
 */
package com.drasatix.funball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.drasatix.funball.AppTest;
import com.drasatix.funball.R;
import com.drasatix.funball.ads.AdManager;
import com.drasatix.funball.resources.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The coin total and the shop's coin, skin and pack pages.
 */
public class ShopTest extends AppTest {
    /**
     * Safe to call more than once: a later call finds the adapter at once and only lays the list
     * out again.
     */
    private RecyclerView list(int id) throws InterruptedException {
        RecyclerView list = view(id);
        waitUntil(() -> list.getAdapter() != null);
        layOut(list);
        return list;
    }

    /**
     * Rows are found by adapter position after layout; the click's work runs in the following
     * idle.
     */
    private void tapRow(int listId, int position) throws InterruptedException {
        list(listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String status(int position) throws InterruptedException {
        return texts(list(R.id.rv_skin_shop), R.id.statusTextView).get(position);
    }

    private String rewardText() {
        return ((TextView) view(R.id.tv_reward)).getText().toString();
    }

    /**
     * Returns the drawable resource id the reward image was created from, so it can be compared
     * with R.drawable values.
     */
    private int rewardImage() {
        return shadowOf(((ImageView) view(R.id.iv_reward)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePageReportsTheCoinTotal() {
        start();
        // The page's coin report sets both coinCount and the shop's coin label.
        page("coin_1500");
        assertEquals(1500, activity.coinCount);
        assertEquals("1500", ((TextView) view(R.id.tv_shop_coin)).getText().toString());
    }

    @Test
    public void theShopOpensOnItsPagesAndCloses() {
        start();
        ViewPager pages = view(R.id.vp_shop);
        // Each command opens the shop on its own page, 0 to 2, and asks the page for the current
        // coins.
        String[] actions = {"click_coin", "click_shop", "click_premium"};
        for (int page = 0; page < actions.length; page++) {
            clearPage();
            page(actions[page]);
            assertEquals(List.of("get_current_coin"), events());
            assertTrue(activity.shopView.isShowing());
            assertEquals(page, pages.getCurrentItem());
        }
        click(R.id.tab_coin);
        assertEquals(0, pages.getCurrentItem());
        click(R.id.tab_skin);
        assertEquals(1, pages.getCurrentItem());
        click(R.id.tab_package);
        assertEquals(2, pages.getCurrentItem());
        activity.onBackPressed();
        assertFalse(activity.shopView.isShowing());
        page("click_shop");
        click(R.id.btn_shop_close);
        assertFalse(activity.shopView.isShowing());
    }

    @Test
    public void theSkinPageListsUnlockedActiveAndLockedSkins() throws Exception {
        start();
        // As the assertions show, the first number is the active skin and the comma list the
        // unlocked ones: 0 and 1 read Select, 3 Selected, and the locked 2 and 4 show their prices
        // 1000 and 2000 with a lock.
        page("skin_3_0,1,3");
        RecyclerView skins = list(R.id.rv_skin_shop);
        List<String> statuses = texts(skins, R.id.statusTextView);
        assertEquals(15, statuses.size());
        assertEquals(List.of("Select", "Select", "1000", "Selected", "2000"), statuses.subList(0, 5));
        for (int i = 0; i < 5; i++) {
            View lock = skins.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lockIconImageView);
            assertEquals(i == 2 || i == 4, shown(lock));
        }
    }

    @Test
    public void tappingAnUnlockedSkinSelectsIt() throws Exception {
        start();
        page("skin_3_0,1,3");
        // Selecting skin 1 sends it at price 0 and moves Selected from row 3 to row 1.
        tapRow(R.id.rv_skin_shop, 1);
        assertEquals(List.of("setsactiveskin_1_0"), events());
        assertEquals("Selected", status(1));
        assertEquals("Select", status(3));
        // Tapping the active skin again only toasts; no second event is sent.
        tapRow(R.id.rv_skin_shop, 1);
        assertEquals("This skin has been activated", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events().size());
    }

    @Test
    public void tappingALockedSkinBuysItWithCoinsWhenThereAreEnough() throws Exception {
        start();
        page("skin_0_0");
        // 10 coins cannot cover the 1000 price, so a notice shows and nothing is sent.
        page("coin_10");
        tapRow(R.id.rv_skin_shop, 2);
        assertTrue(shown(view(R.id.tv_not_enough_coin)));
        assertTrue(events().isEmpty());

        // 2500 minus the 1000 price leaves 1500, and the event carries that price.
        page("coin_2500");
        tapRow(R.id.rv_skin_shop, 2);
        assertEquals(1500, activity.coinCount);
        assertEquals(List.of("setsactiveskin_2_1000"), events());
        idleFor(500);
        assertEquals(List.of("setsactiveskin_2_1000", "get_current_coin"), events());
        assertEquals("Selected", status(2));
        assertTrue(shown(view(R.id.buy_successful_dialog)));
        assertEquals(R.drawable.skin_2, rewardImage());
    }

    @Test
    public void theFreeCardPaysOutAVideoUntilTheDailyViewsRunOut() throws Exception {
        start();
        // One video view is left, so the free card pays once and then runs out.
        GamePrefs.setWatchVideoCoinsAvailable(activity, 1);
        passSplash();
        tapRow(R.id.rv_coin_shop, 0);
        assertTrue(shown(view(R.id.confirm_dialog)));
        click(R.id.btn_confirm_watch);
        assertTrue(events().contains("addcoin_300"));
        idleFor(500);
        assertEquals("get_current_coin", events().get(events().size() - 1));
        assertTrue(shown(view(R.id.buy_successful_dialog)));
        assertEquals("+300", rewardText());
        assertEquals(0, GamePrefs.getWatchVideoCoinsAvailable(activity));
        assertEquals("Claimed", texts(list(R.id.rv_coin_shop), R.id.coins_shop_item_text_price).get(0));
        // The second tap is made only after a further second of idle.
        idleFor(1000);
        tapRow(R.id.rv_coin_shop, 0);
        assertEquals("Out of video views today", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingCoinsGrantsThemOnlyWhenPaid() throws Exception {
        start();
        // Before passSplash billing has not started, so a purchase command only shows the error
        // toast.
        page("on_purchase_coins");
        assertEquals(activity.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
        passSplash();
        clearPage();
        // Row 2 is not paid yet, so tapping it sends nothing.
        tapRow(R.id.rv_coin_shop, 2);
        assertTrue(events().isEmpty());

        // Marking the product paid and idling lets the next tap grant its 15000 coins.
        BillingProcessor.markPaid("get_15000_coin");
        idleFor(1000);
        tapRow(R.id.rv_coin_shop, 2);
        assertEquals(List.of("addcoin_15000"), events());
        assertEquals("+15000", rewardText());
        assertEquals(R.drawable.img_bag_of_coins, rewardImage());
        idleFor(500);
        assertEquals(List.of("addcoin_15000", "get_current_coin"), events());
        assertFalse(activity.billing.D("get_15000_coin"));

        ShadowToast.reset();
        // Reporting the same product purchased again shows the error toast.
        activity.onProductPurchased("get_15000_coin", new TransactionDetails("get_15000_coin"));
        assertEquals(activity.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingAPackUnlocksItsSkinsAndRemovesAds() throws Exception {
        start();
        passSplash();
        // The skin list must be filled before the pack is bought, so its statuses can be checked
        // after the unlock.
        page("skin_0_0");
        list(R.id.rv_skin_shop);
        clearPage();
        tapRow(R.id.rv_package_shop, 0);
        assertTrue(events().isEmpty());

        BillingProcessor.markPaid("unlock_3_skin_nomal_1");
        idleFor(1000);
        tapRow(R.id.rv_package_shop, 0);
        // The pack sends skins 1 to 3 at price 0 in order, so skin 3, sent last, ends up Selected.
        assertEquals(List.of("setsactiveskin_1_0", "setsactiveskin_2_0", "setsactiveskin_3_0"), events());
        assertEquals("Select", status(1));
        assertEquals("Selected", status(3));
        assertTrue(AdManager.getInstance().isAdsDisabled());
        // Ads are disabled and the banner container is emptied.
        assertEquals(0, ((ViewGroup) view(R.id.rl_root)).getChildCount());
        assertTrue(shown(view(R.id.buy_successful_dialog)));
        assertEquals(R.drawable.img_ocean_combo, rewardImage());
        // The pack row now reads Purchased, and a later tap only toasts.
        assertEquals("Purchased", texts(list(R.id.rv_package_shop), R.id.priceTextView).get(0));
        idleFor(1000);
        tapRow(R.id.rv_package_shop, 0);
        assertEquals("You already own this item", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNoAdsProductRemovesAds() {
        start();
        passSplash();
        // After passSplash the container holds one child, which buying the no-ads product removes.
        assertEquals(1, ((ViewGroup) view(R.id.rl_root)).getChildCount());
        BillingProcessor.markPaid("com.drasatix.funball.noads");
        activity.onProductPurchased("com.drasatix.funball.noads", new TransactionDetails("com.drasatix.funball.noads"));
        assertTrue(AdManager.getInstance().isAdsDisabled());
        assertEquals(0, ((ViewGroup) view(R.id.rl_root)).getChildCount());
    }
}
