/*
 * Runs one EventBusEntity command on the main thread, where MainActivity.getEventBus posts it,
 * working directly on the activity's package-private fields and methods. Each case reads or
 * changes shared activity state such as coinCount, continueCount, rewardTag and billing. It then
 * sends events to the page through sendJsEvent, or opens a dialog, the shop, an ad or a purchase.
 * Commands with no case, such as on_skin_unlocked or on_setup_skin_shop, pass through the switch
 * and do nothing here. Two cases finish later in delayed tasks: hide_splash in SplashDelayTask and
 * on_unlock_skin in UnlockSkinTask, which both get this task so they can reach the activity and
 * the entity.
 */
package com.drasatix.funball.activity;

import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.drasatix.funball.R;
import com.drasatix.funball.ads.AdManager;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.entity.EventBusEntity;

class EventTask implements Runnable {
    /**
     * Read by SplashDelayTask and UnlockSkinTask through their task reference.
     */
    final MainActivity activity;
    final EventBusEntity entity;

    EventTask(MainActivity activity, EventBusEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    //region event bus

    public void run() {
        switch (entity.getCommand()) {
            case "hide_splash":
                // billing stays null until the page sends hide_splash, which is why the purchase
                // cases below check for null. The activity is passed as the handler, so purchase
                // results reach its onProductPurchased.
                activity.billing = new BillingProcessor(activity, MainActivity.LICENSE_KEY, activity);
                activity.billing.y();

                // The splash stays up for 2000 ms before SplashDelayTask starts the fade.
                activity.handler.postDelayed(new SplashDelayTask(this), 2000L);
                break;
            case "on_level_finished":
                // Resets the continue count so the next continue is priced at continuePrices[0].
                activity.continueCount = 0;
                activity.sendJsEvent("get_current_coin");
                activity.recordLevelResult(entity.isPassed(), entity.getLevel());
                AdManager.getInstance().showInterstitial(activity, false, null);
                break;
            case "on_watch_video_get_coin":
                // The check stops a repeated request from re-showing a dialog that is already
                // open.
                if (!activity.confirmWatchAdDialog.isShowing()) {
                    activity.confirmWatchAdDialog.show();
                }
                break;
            case "on_unlock_skin":
                // The unlock price travels in the entity's level field. Example: with coinCount
                // 1200 and price 1000, 200 coins are left. With 800 coins the shop shows its
                // not-enough-coin message instead. A balance equal to the price is enough.
                int price = entity.getLevel();
                int curCoin = activity.coinCount;
                if (curCoin >= price) {
                    activity.coinCount -= price;
                    // The local balance drops at once, and the page is told both the skin position
                    // and the price paid.
                    activity.sendJsEvent("setsactiveskin_" + entity.getPosition() + "_" + price);
                    activity.handler.postDelayed(new UnlockSkinTask(this), 500);
                } else {
                    activity.shopView.showNotEnoughCoin();
                }
                break;
            case "on_select_skin":
                // Selecting an already owned skin sends a price of 0.
                activity.sendJsEvent("setsactiveskin_" + entity.getPosition() + "_0");
                break;
            case "on_purchase_coins":
                // billingReady is set only in MainActivity.e(), so a purchase asked for before
                // then shows the error toast.
                if (activity.billing != null && activity.billingReady) {
                    activity.billing.I(activity, entity.getProductId(), MainActivity.LICENSE_KEY);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
                }
                break;
            case "on_get_more_coin_to_continue":
                if (activity.billing != null && activity.billingReady) {
                    // A fixed product, reached from the get-more-coin dialog when a continue costs
                    // more coins than the player has.
                    activity.billing.I(activity, "get_15000_coin", MainActivity.LICENSE_KEY);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
                }
                break;
            case "on_start_reward_video":
                if (activity.rewardTag.equals("show_continue")) {
                    if (activity.continuePlayDialog != null) {
                        int rewardCount = activity.continueCount;
                        // Counts past the end use the last price. With 3 prices, the 5th continue
                        // costs continuePrices[2].
                        if (rewardCount > ShopData.continuePrices.length - 1) {
                            rewardCount = ShopData.continuePrices[ShopData.continuePrices.length - 1];
                        } else {
                            rewardCount = ShopData.continuePrices[rewardCount];
                        }
                        activity.continuePlayDialog.show(rewardCount);
                        // The count rises only after the dialog has taken its price, so the next
                        // offer uses the next price.
                        activity.continueCount++;
                    } else {
                        // Without a continue dialog, the page is told at once that no reward was
                        // given.
                        activity.sendRewardResult(activity.rewardTag, false);
                    }
                } else {
                    // Any other tag, such as doubleGift_ or the page's own, plays a rewarded ad
                    // with the activity as listener, and its onRewarded and onFinished branch on
                    // rewardTag.
                    AdManager.getInstance().showRewarded(activity, true, activity);
                }
                break;
            case "click_shop":
                activity.sendJsEvent("get_current_coin");
                // The shop tab is 1 here, 0 for click_coin and 2 for click_premium, and each case
                // asks the page for the current coin balance first.
                activity.shopView.show(1);
                break;
            case "click_coin":
                activity.sendJsEvent("get_current_coin");
                activity.shopView.show(0);
                break;
            case "click_premium":
                activity.sendJsEvent("get_current_coin");
                activity.shopView.show(2);
                break;
        }
    }

    //endregion
}
