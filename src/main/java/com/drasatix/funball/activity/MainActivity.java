/*
 * Hosts the game page in gameView and bridges it to native dialogs, ads, in-app billing and
 * analytics. The page calls the @JavascriptInterface methods, which turn its actions into
 * EventBusEntity posts. getEventBus hands each entity to an EventTask on the main-thread handler,
 * and native code answers the page through sendJsEvent and sendRewardResult. coinCount mirrors the
 * page's balance, and rewardTag records which reward a pending ad or continue dialog is for, so
 * onRewarded and onFinished branch on it. Billing is created only when the page sends hide_splash;
 * e() then sets billingReady, decides ad removal from owned products, and asks the page for skins
 * and coins.
 */
package com.drasatix.funball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.appevents.AppEventsLogger;
import com.ironsource.mediationsdk.IronSource;
import com.drasatix.funball.R;
import com.drasatix.funball.StaticLibrary;
import com.drasatix.funball.ads.AdManager;
import com.drasatix.funball.config.RemoteConfigManager;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.entity.CoinShopEntity;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.entity.PackageShopEntity;
import com.drasatix.funball.resources.AnalyticsTracker;
import com.drasatix.funball.resources.CryptoHelper;
import com.drasatix.funball.resources.GamePrefs;
import com.drasatix.funball.resources.ReminderScheduler;
import com.drasatix.funball.resources.SleepSoundPrefs;
import com.drasatix.funball.ui.FullScreenActivity;
import com.drasatix.funball.view.GameView;
import com.drasatix.funball.view.ShopView;
import com.drasatix.funball.view.dialog.BuySuscessfulDialog;
import com.drasatix.funball.view.dialog.ConfirmWatchVideoAdToGetCoinDialog;
import com.drasatix.funball.view.dialog.ContinuePlayDialog;
import com.drasatix.funball.view.dialog.DailyGiftDialog;
import com.drasatix.funball.view.dialog.DoubleGiftDialog;
import com.drasatix.funball.view.dialog.ExitGameDialog;
import com.drasatix.funball.view.dialog.GetMoreCoinDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends FullScreenActivity implements BillingProcessor.IBillingHandler, AdManager.AdResultListener {

    /**
     * Passed when the BillingProcessor is built and with each purchase call in EventTask.
     */
    static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    /**
     * Which reward the pending ad or continue dialog is for: "300" from the watch-ad dialog,
     * "doubleGift_<coins>" from the double-gift dialog, or the tag the page passes to
     * requestRewardVideoFromJavaScript, for example "show_continue".
     */
    String rewardTag = "";
    /**
     * Native copy of the page's coin balance. It is set from coin_ actions, lowered at once when
     * EventTask unlocks a skin, and compared with continue prices in onUseCoin.
     */
    int coinCount = 0;

    /**
     * Active skin index as last reported by a skin_ action.
     */
    private int skinIndex = 0;

    private GameView gameView;
    private RelativeLayout rootLayout;
    private ExitGameDialog exitGameDialog;

    ImageView splashView;
    /**
     * Null until EventTask handles hide_splash; purchase paths also require billingReady before
     * using it.
     */
    BillingProcessor billing;
    boolean billingReady;
    ConfirmWatchVideoAdToGetCoinDialog confirmWatchAdDialog;
    ContinuePlayDialog continuePlayDialog;

    ShopView shopView;

    private GetMoreCoinDialog getMoreCoinDialog;
    private BuySuscessfulDialog buySuccessfulDialog;
    private DailyGiftDialog dailyGiftDialog;
    private DoubleGiftDialog doubleGiftDialog;

    /**
     * Number of continues offered since the last level finished. Indexes ShopData.continuePrices,
     * so each continue can cost more than the one before.
     */
    int continueCount = 0;

    /**
     * Created while the activity is constructed on the main thread, so its tasks run on the main
     * looper; bridge and EventBus work is routed through it to reach views.
     */
    Handler handler = new Handler();

    //region dialog

    public void showCoinRewardDialog(int coinAmount) {
        // Amounts without a case keep the empty name; 300 and 1000 share the pile image.
        String drawableName = "";
        switch (coinAmount) {
            case 300:
                drawableName = "img_pile_of_coins";
                break;
            case 1000:
                drawableName = "img_pile_of_coins";
                break;
            case 15000:
                drawableName = "img_bag_of_coins";
                break;
            case 200000:
                drawableName = "img_sack_of_coins";
                break;
            case 1000000:
                drawableName = "img_chest_of_coins";
                break;
        }
        // The first argument is 0 for coin rewards, 2 in showPackRewardDialog and 1 in
        // showSkinRewardDialog.
        buySuccessfulDialog.show(0, coinAmount, drawableName);
    }

    public void showPackRewardDialog(String productId) {
        String drawableName = "";
        switch (productId) {
            case "unlock_3_skin_nomal_1":
                drawableName = "img_ocean_combo";
                break;
            case "unlock_3_skin_nomal_2":
                drawableName = "img_cool_combo";
                break;
            case "unlock_2_skin_pro":
                drawableName = "img_pro_combo";
                break;
            case "unlock_2_skin_pro_sale":
                drawableName = "img_pro_combo_2";
                break;
            case "unlock_3_skin_vip_get_1000000_coin":
                drawableName = "img_vip_combo";
                break;
        }
        buySuccessfulDialog.show(2, 0, drawableName);
    }

    public void showSkinRewardDialog(int skinIndex) {
        // The drawable name is built from the index, so skin 7 uses skin_7.
        buySuccessfulDialog.show(1, 0, "skin_" + skinIndex);
    }

    //endregion

    // bridge
    //region java to js


    final void checkDailyGift() {
        // Runs once the splash fade ends, from SplashFadeListener, and compares the current date
        // with the stored last day.
        Calendar nowDay = Calendar.getInstance();
        nowDay.setTimeInMillis(System.currentTimeMillis());
        Calendar previousDay = Calendar.getInstance();
        previousDay.setTimeInMillis(GamePrefs.getLastDay(this));
        // a new day has started since the last check (also across a year change)
        if (nowDay.get(Calendar.YEAR) > previousDay.get(Calendar.YEAR)
                || nowDay.get(Calendar.DAY_OF_YEAR) > previousDay.get(Calendar.DAY_OF_YEAR)) {
            // A new day restores three watch-video coin rewards.
            GamePrefs.setWatchVideoCoinsAvailable(this, 3);
            if (dailyGiftDialog != null) {
                int lastDailyGiftClaimed = GamePrefs.getLastDailyGiftClaimed(this);
                // The gift dialog is offered only while the last claimed index is below the final
                // one. With 7 daily gifts, a claimed index of 5 shows it and an index of 6 does
                // not.
                if (lastDailyGiftClaimed < ShopData.dailyGiftCoins.length - 1) {
                    dailyGiftDialog.show();
                }
            }
            // Updated only inside the new-day branch, after the gift decision.
            GamePrefs.updateLastDay(this);
        }
    }

    final void sendJsEvent(String event) {
        // Example: addcoin_300 becomes javascript:eventFromAndroid('addcoin_300'); the event text
        // is placed as is inside the single quotes.
        String url = "javascript:eventFromAndroid('" + event + "');";
        gameView.runJavascript(url);
    }

    // send reward result
    final void sendRewardResult(String tag, boolean rewarded) {
        // Posted to a Handler on the calling thread, so the page receives rewardedFromAndroid with
        // the tag and 'true' or 'false' after the current work finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (rewarded) {
                    gameView.runJavascript("javascript:rewardedFromAndroid('" + tag + "','true');");
                } else {
                    gameView.runJavascript("javascript:rewardedFromAndroid('" + tag + "','false');");
                }
            }
        });
    }

    private void recordDie() {
        // The counter is stored as a string, and an empty value counts as no deaths yet. The first
        // death stores "1", and later ones parse and add one, so "4" becomes "5".
        String dieCount = SleepSoundPrefs.getStringValue(this, "die_count");
        if (dieCount.equals("")) {
            SleepSoundPrefs.setStringValue(this, "die_count", "1");
        } else {
            int count = Integer.parseInt(dieCount);
            count++;
            SleepSoundPrefs.setStringValue(this, "die_count", "" + count);
        }
        // The user property is read back from storage after the write.
        AnalyticsTracker.getInstance(this).setUserProperty("die_count", SleepSoundPrefs.getStringValue(this, "die_count"));
    }

    final void recordLevelResult(boolean isPass, int currentLevel) {
        Bundle bundle = new Bundle();
        bundle.putString("pass", String.valueOf(isPass));
        // On a pass, level_up gets currentLevel, the stored level becomes currentLevel, and
        // level_finish reports currentLevel - 1. For example, 12 logs level_up 12 and level_finish
        // level 11 with pass true. A failure counts a death and logs currentLevel unchanged.
        if (isPass) {
            Bundle levelUpBundle = new Bundle();
            levelUpBundle.putString("level", "" + currentLevel);
            AnalyticsTracker.getInstance(this).logEvent("level_up", levelUpBundle);

            SleepSoundPrefs.setCurrentLevel(this, currentLevel);
            bundle.putString("level", "" + (currentLevel - 1));
        } else {
            recordDie();
            bundle.putString("level", "" + currentLevel);
        }
        AnalyticsTracker.getInstance(this).logEvent("level_finish", bundle);
        // Taken from the stored level, so a failed attempt repeats the previously stored value.
        AnalyticsTracker.getInstance(this).setUserProperty("level", "" + SleepSoundPrefs.getCurrentLevel(this));
    }

    public void logFriendRequest() {
        // Runs on every loadGame; any exception is printed and swallowed so startup continues.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("sentFriendRequest");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    //endregion

    // js to java
    //region js to java

    @JavascriptInterface
    public void getActionFromJavaScript(final String action) {
        // Page JavaScript calls this off the main thread, so results go through EventBus or
        // handler. The checks run in order and use contains, so game_pass_ wins over skin_, and
        // skin_ over coin_. Example: game_pass_1_12 splits into game, pass, 1, 12, which gives a
        // pass of level 12.
        if (action.contains("game_pass_")) {
            int levelToPass = Integer.parseInt(action.split("_")[3]);
            boolean isPass = Integer.parseInt(action.split("_")[2]) == 1;
            EventBus.getDefault().post(new EventBusEntity("on_level_finished", levelToPass, isPass));
        } else if (action.contains("skin_")) {
            // Example: skin_3_1,2,5 gives skinIndex 3 and the list 1, 2, 5.
            skinIndex = Integer.parseInt(action.split("_")[1]);
            String[] skinList = action.split("_")[2].split(",");
            EventBus.getDefault().post(new EventBusEntity("on_setup_skin_shop", skinList, skinIndex));
            // update recyclerview
        } else if (action.contains("coin_")) {
            // Example: coin_250 sets coinCount to 250. The text update is posted because views may
            // only change on the main thread.
            coinCount = Integer.parseInt(action.split("_")[1]);
            //update coin text
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shopView.setCoinText(action.split("_")[1]);
                }
            });
        } else {
            // Any other action becomes a command for EventTask.run, for example click_shop or
            // hide_splash.
            EventBus.getDefault().post(new EventBusEntity(action));
        }
    }

    @JavascriptInterface
    public void requestRewardVideoFromJavaScript(final String reward) {
        // The tag is stored before the post so EventTask sees it when choosing between the
        // continue dialog and a rewarded ad.
        rewardTag = reward;
        EventBus.getDefault().post(new EventBusEntity("on_start_reward_video"));
    }
    //endregion

    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // EventBus delivers on the posting thread by default, so each entity is moved to the
        // main-thread handler before EventTask touches views.
        handler.post(new EventTask(this, entity));
    }

    private void bindViews() {
        // The dialogs are views in activity_main found by id; loadGame relies on these fields
        // being set first.
        gameView = findViewById(R.id.gameView);
        rootLayout = findViewById(R.id.rl_root);
        shopView = findViewById(R.id.shop_view);
        splashView = findViewById(R.id.iv_splash);
        exitGameDialog = findViewById(R.id.exit_game_dialog);
        continuePlayDialog = findViewById(R.id.continue_play_dialog);
        getMoreCoinDialog = findViewById(R.id.get_more_coins_dialog);
        buySuccessfulDialog = findViewById(R.id.buy_successful_dialog);
        dailyGiftDialog = findViewById(R.id.daily_gift_dialog);
        doubleGiftDialog = findViewById(R.id.double_gift_dialog);
        confirmWatchAdDialog = findViewById(R.id.confirm_dialog);

        // An empty listener makes the splash clickable, so taps stop there instead of reaching the
        // game beneath it.
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        exitGameDialog.setExitGameDialogListener(new ExitGameDialog.ExitGameListener() {
            @Override
            public void onExit() {
                MainActivity.this.finish();
            }
        });
        continuePlayDialog.setContinuePlayDialogListener(new ContinuePlayDialog.ContinuePlayListener() {
            @Override
            public void onClose() {
                // Closing without paying tells the page the continue was not rewarded.
                sendRewardResult(rewardTag, false);
            }

            @Override
            public void onWatchVideo() {
                //watch video ad to continue
                AdManager.getInstance().showRewarded(MainActivity.this, true, MainActivity.this);
            }

            @Override
            public void onUseCoin(int coinUse) {
                // Example: coinCount 1200 with coinUse 1000 passes the check, while 800 with 1000
                // opens the get-more-coin dialog.
                if (coinCount - coinUse >= 0) {
                    // The page deducts the coins through a negative addcoin and the continue is
                    // reported as rewarded; the balance is asked for again 500 ms later.
                    sendJsEvent("addcoin_-" + coinUse);
                    sendRewardResult(rewardTag, true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendJsEvent("get_current_coin");
                        }
                    }, 500);
                    continuePlayDialog.hide();
                } else {
                    // The listener is replaced on every shortfall. Its buy path posts
                    // on_get_more_coin_to_continue, which EventTask turns into the 15000-coin
                    // purchase.
                    getMoreCoinDialog.setGetMoreCoinListener(new GetMoreCoinDialog.GetMoreCoinListener() {
                        @Override
                        public void onClose() {
                            continuePlayDialog.hide();
                            sendRewardResult(rewardTag, false);
                        }

                        @Override
                        public void onGetMoreCoin() {
                            EventBus.getDefault().post(new EventBusEntity("on_get_more_coin_to_continue"));
                        }
                    });
                    getMoreCoinDialog.show();
                }
            }
        });
        dailyGiftDialog.setDailyGiftDialogListener(new DailyGiftDialog.DailyGiftListener() {
            @Override
            public void onGiftReceived(int giftCoin) {
                if (giftCoin > 0) {
                    // A positive gift first offers doubling when that dialog is not already open;
                    // otherwise the coins animate at once.
                    if (doubleGiftDialog != null && !doubleGiftDialog.isShowing()) {
                        //show double dialog
                        doubleGiftDialog.show(giftCoin);
                    } else {
                        sendJsEvent("animatecoin_" + giftCoin);
                    }
                } else {
                    // the gift is skin 4
                    sendJsEvent("animateskin_4");
                    sendJsEvent("setsactiveskin_4_0");
                    // on_skin_unlocked follows 500 ms after the page activates skin 4.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEntity("on_skin_unlocked", 4));
                        }
                    }, 500);
                }
            }
        });
        confirmWatchAdDialog.setConfirmWatchAdToGetCoinDialogListener(new ConfirmWatchVideoAdToGetCoinDialog.ConfirmWatchAdListener() {
            @Override
            public void onConfirm() {
                // Tag "300" selects the 300-coin branches of onRewarded and onFinished.
                rewardTag = "300";
                AdManager.getInstance().showRewarded(MainActivity.this, true, MainActivity.this);
            }
        });
        doubleGiftDialog.setDoubleGiftDialogListener(new DoubleGiftDialog.DoubleGiftListener() {
            @Override
            public void onClaim(int giftCoin) {
                sendJsEvent("animatecoin_" + giftCoin);
            }

            @Override
            public void onDouble(int giftCoin) {
                //show watch ad to double
                rewardTag = "doubleGift_" + giftCoin;
                // The coin amount travels in the tag, for example doubleGift_200, and onRewarded
                // and onFinished parse it back. Because the tag is not show_continue, EventTask
                // plays a rewarded ad.
                EventBus.getDefault().post(new EventBusEntity("on_start_reward_video"));
            }
        });
    }

    private void loadGame() {
        // rootLayout is the container handed to the banner; ad removal in e() and
        // onProductPurchased empties it with removeAllViews.
        AdManager.getInstance().showBanner(this, rootLayout);

        if (GamePrefs.isFirstOpen(this)) {
            // On first open the last day is updated here, and e() updates it again before marking
            // the first open done.
            GamePrefs.updateLastDay(this);
        }
        logFriendRequest();
        if (shopView != null) {
            shopView.init();
        }

        final CryptoHelper cryptoHelper = new CryptoHelper();
        // The page content is decrypted with the key and IV from StaticLibrary, and the web view
        // is set up before that content is loaded into it.
        cryptoHelper.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());

        gameView.setupWebView();
        String pageContent = cryptoHelper.decrypt("pAcUDnvy2195VGMvFy5tewg8IUvh34Z0TsCVhl0ENTd4DHvrgnvbP31P10zBn95pnmwE/ix/wBwTqEc4XAMj4CAEsF2NDzBO+TTfFo8sTYxN91appfpjnE1C8jJbbOxP9OZGEupOFqsNc1//yi5zKipmrHIPkrQh9KyOQT75WL2Y1rqctvu9AkgFvysZQoPg6MAx/KOHWx3PVo3163ScIl0YJnjoI8P6BeV+xRKbmrfsEb8EspCuB6oiX5nWAm21FO15X+VLmHc/figwF+5uJZENEOKxx+wljCa/YjCoVkDTmpdGRZArtfbBSHPdaIwmP46KMhyDjq/YfM90vU8ZGFDOssBojsJ3tF3QKTkFinTY55D+U1WTZOOV8dkRGme7jQxASRGevY1agbjO10gkphQ34DkfpIO+xL06PCIYomhqR2tblcyLGnZOnX4Lg71UokJ2pzdkPLzjvsqIpI9l5YFar/1pxYQAX+h9l2KTz8hMH/LaqO3wRgXkHfymUGFezchNwWxi/UBswP8bb7U9TfuyA6FOHzRRe82Fwu0SUpL36HYLDKt8ulN99TmHsz/tqXlGNSKOIgppbtXROgjOt193XXslC5+Z3vtYBJknMANR8mmXlNvL5xrA2hqthD6Gkg97jMaAtow8Y2eQEFY8W3AmBQLdgqzWMRbHM//4Mw/lLvyCCIfmLqBasZ2pAnRmo2ENPeJeytkLp1UVN9ClWTh+/lMvpe/9e0JPPH40QPNIOQBr5X/SvO53/nXM4S4sG+7U+XagGG+eE0nYZFwSEzqNN/xIZHoc2TLwPLYJCuCnTFDCSHyBHptjr9xXla1zfiXo4wmt6HDlotDSx5yEMkNnyGnMhmqB6N4ZlJQz57UoqsmYdyAkAhTg0IrO7Ajp65MOauSHZkZcSrw8sa5qyXxmuYCqgBj4O6cSzSbVSKOmw1iXMdi7s+2dh3+U/Jaz3ojVF2RfCsZaMPXgdmL+Dg3DVVOHPXvgfXLLpl3TCmL7S8SWRlbIGwj9W8E/gIBX5/2mYXHOvwNjFhkfKb86f4rGcaXQwd81Q05ApxSbWt4A8firNk1F1DTphiB5YpIVE/MlJPg3b0oSE9N6fcWZNNxV0As2CRnvm1+N+oqMINuCUT6nSmHNgrbWnPxWQlMZpiX1x+dgAQV9B8LZEk5NBe4kTdvnx4cl9YPEoYkVdrC3ziK659o573JwuASlCpj5uKBCmvt5BOI/M/fl+DOeRaqRYxOyOkkBDKb3UF942emQhmeHsk4N7Ec6hPpfzePmADuA82VYwLJWt+/Q1X8+hderUGwfNVesf2mOq20m4axfnw9KUm3WMM92M3s/1j/mZILAGZtB4sSiSR+dbezFF844LQg02J2SYcoP/lnjM5sihbHwfobiA+FpIaHaLjZz4qtsBNFaV1AIVQDMr8MbmzawwlSUx7rrfP19BDsjh+0YOij08zO4Gsy2KeizlKedoAg4uxRx2pK+P3YjbcEmf2Y7plZP8nRxwYQ1LWOP4KUW3v1MEcoEhJrS59cZjQyScieM7+b4VMoB5cIYjI0+1YjMvOpwN9iOuIZGsYYT9tkyKaJza8XHes4LCeL8Zlf4Fd8QpMMouVgOzkQEZxRJzIJ2+1uJkyGUIv0dt9ycDeVdXRD/LaYV+gza+YVbKN7xB4IOW9rW6Rkz7xcogvAyU/6z9eDlTz8X+WkgJ1mWnNKYT1VRKBKgFrqbCjxZ98Y9PmTamunFkYEhf60HJ93f93fJ9J4wQHi1nXRGnscGFamv5nMVGoQf8QuNrjmDOu06x6OI10CyQ22BJ0oRmnkwWUdMrLNU6h4dnwbS8jcZzQ3+0bt4qLttjz37IXOq3bh2swlXF/PLmByVgUfT9pmKOwZDaYGFRGjc9BT4GfMLbnc8bJj6hIUWzX2j7edOe5NyvxthDWmwdszdAJLKJiYUnT6HHWP59XPg4PqCaJk67IokH6Gbib7IRhdr7TKmumH/PXqZ3nYnL3sCQWogkTj21pPCIlPNCUjoABEPYOJ9FwXP1xEEgI/aMtmiHr+jUKcrq1Bn2tpLu7LEcpU/s/yQdhfDiD7UJxGCy6OmkPHRrkvY8s7ZbVRjAGZcjOf3y9BzXYOZzAUaoP6thK5D8kKS3aKNiITDmhEPzDM/dHWzb0NsMNn4eF9jrTtAQxMX8WXvdj/x+ZdDPqMjQ9EAJgYARdOMXIuQqZ2PY5SJcKblcTDsUh08tUHx8wDwtWmOCwfX4QwDAhclU7OoHwdXW7CrNPhgK75llnr55h61bt1jm7D8wiMFfT//24wEPoWw4p/fEAWXTTVCHsdgC2jwX8Rb+0V/6HN5MShy9hOP8e+XmMxt+J5k1vRcB95n62JFzBADagwwDqC5MBdj9soAE3+KAZ6xPtlzxt8CUjoDtzk2TCr6ocGNtYU6y6aH1+6rWqEh/s97c33dJeOsp16SWs2vKZ5REgaZnZPVItj9VPUFJFbGFdR1y7I2kNXEO2sm/JDMQJBsGLdq9p35FQDJmXPuY5hl92tfKg9bWnolYnWAAMQB/cYHXlWO3TghaUTOyzveeydLX8HWRVs+J94p5BSzxS/+BL71mPMDUbcHNkAcYqJ1OwQ4LDzU6Fh82CMsmtsviTPCc9K9Umf/TUSSCc4eZU8A9ZFZay3kiy20S4FrX8yaF+OpqbH4YFxUx8mVPBwU2Q7BcbecH7vaFda9P7OyDRUkW3O1aLeXKQLxzD2Z/QRKPLY+yd0YoHm6YKktGnxh5TpMfJ16AyPCs6Xjfs7GJ0wkMdCaK0lW+KVFcdSVgtMRoRXukd92wkudaVdtPhQ22fqdUPzamB0tIDHiBWcXqHDgnkOJReS8f+tm23v3mxO02kf0CjE8EGGmIeH7eIPF0DXvt23WwBQomw/fUY80wM6Ij4bKX86d2syH6U+KJah5NyKkcTZJP9MDtI0UKlAqn8Rlc5Kc/4MjbcKACbBMOjHeftOp3Yut2K0BHyp/R877nYXzvnWTzoTMl10xpZ45n15yU5xgrmqCPFEA35zgUAZJIWSrJjXEE2ABLdrWhj2LNzG4IGZFsCkJf3VWsg9MIMfw51yVT4ey3YPjtLWpvbIEyJIHgd+5D1cBfcQWJ+KV9SrP0XruLJTnBW89WTA7n6j1nmfE6ycZcJZJsr3EnxRnVVo4Of7c+udFxHDnexICplMguwlpLziSuonSOZRDzZv1ukpB6cgA3dXr/PwF+UOy7S9OXVsTbbNLzdlPaQWYl7wKt4YsvGRoUxMBke/GX9fdHk9rEwq9oh7/UupMaPmE+nbgX+fIwb70ePGXR7kodPhRIEkfNwLjgVWHNRoC+y61GDLXe0xTzMQpTE8046LUV1BTIg8+VsUmyZHYvoTMnTpyjhmkDm8N8b8FSMjvRZGK9MAYvtVHXelC1rf0LVaaJGaDLidtVy1iyAdrY6V+RjglB9l3SZ1QNRuPvYb/J4EAd6NG/4bqGE8jKwOuxSyZ6cQhzsb8SlYpwGkCzWMUMbvgcCscxCHiXY3rBOEfd8hKELFcIpX7o5TULVDfoZ3PBTnsDPa94a/4mQhuZ7conjXFRMtyw32OP5vlgB9pp8DYN0KURm4og2J8q7qdZWNAwyLHPLt36GBjOok5mZYrcjXhaydL0JMjkZtBY4lH2bMNcEmmc02lOVNSqvlVbpZoI1I8+8vvTMp3feLfRvW3kXTFy0Ixr34XIhC17hNuIbNVHFGvwP64tLduv81hqQ6Pav8pWKmnnPp0DrTxkCU4kNAWR6CSLsec8U0ShIPSE+/7bnXCScAJozHCaKgbR9bysT7NRdtx3DMWbWHPTZqkVrlbqTjb4LP+3hCwKnoBnoN92ZN8bNeYv1kDAjmYx5DZrN7AH/03PYU1vBBAg61ocusK8dF6bG9MYTkTMQFIR1LsHOX7IlB78rVGdHQWmO8g9azSos/WzKkt7JfNRdS6YYJiPJVynJqD1ClOqR3adRBZgCkvvEV7SDRVZ0PQ3ww3UZGEBTmvk1");
        gameView.loadContent(pageContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remote config, the daily reminder and ads start before the layout exists. bindViews must
        // run before loadGame, which uses gameView, rootLayout and shopView.
        RemoteConfigManager.getInstance().fetchConfig(this);
        ReminderScheduler.scheduleDailyReminder(this);
        AdManager.getInstance().initialize(this);

        setContentView(R.layout.activity_main);

        bindViews();
        loadGame();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The isRegistered check avoids a second registration. The activity receives EventBus
            // posts only between onStart and onStop, so events posted while it is stopped are
            // missed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void a() {

    }

    @Override
    public void onRewarded() {
        // A 300 tag adds coins, then after 500 ms refreshes the balance, shows the reward dialog
        // and posts on_watch_video_coin_rewarded. A doubleGift_ tag grants the full amount in the
        // tag, or skin 4 when that amount is 0 or less. Any other tag is reported to the page as
        // rewarded.
        if (rewardTag.equals("300")) {
            sendJsEvent("addcoin_300");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendJsEvent("get_current_coin");
                    showCoinRewardDialog(300);
                    EventBus.getDefault().post(new EventBusEntity("on_watch_video_coin_rewarded"));
                }
            }, 500);
        } else if (rewardTag.contains("doubleGift_")) {
            // Example: doubleGift_200 gives 200 here.
            int giftCoin = Integer.parseInt(rewardTag.split("_")[1]);
            if (giftCoin > 0) {
                sendJsEvent("animatecoin_" + giftCoin);
            } else {
                // the gift is skin 4
                sendJsEvent("animateskin_4");
                sendJsEvent("setsactiveskin_4_0");

                EventBus.getDefault().post(new EventBusEntity("on_skin_unlocked", 4));
            }
        } else {
            // Tags from the page, such as show_continue from the continue dialog's video path, end
            // up here.
            sendRewardResult(rewardTag, true);
        }
    }

    @Override
    public void onFinished(boolean isShow) {
        if (isShow) {
            // An error toast appears whenever isShow is true.
            Toast.makeText(this, getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
        }
        // A 300 tag needs nothing more. A doubleGift_ tag animates half the amount, so
        // doubleGift_200 gives 100, or grants skin 4. Any other tag is reported to the page as not
        // rewarded.
        if (!rewardTag.equals("300")) {
            if (rewardTag.contains("doubleGift_")) {
                int giftCoin = Integer.parseInt(rewardTag.split("_")[1]);
                if (giftCoin > 0) {
                    sendJsEvent("animatecoin_" + giftCoin / 2);
                } else {
                    // the gift is skin 4
                    sendJsEvent("animateskin_4");
                    sendJsEvent("setsactiveskin_4_0");

                    EventBus.getDefault().post(new EventBusEntity("on_skin_unlocked", 4));
                }
            } else {
                sendRewardResult(rewardTag, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Billing sees the result first; the superclass gets it only when billing exists and did
        // not handle it.
        if (billing != null && !billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the top overlay in this order. The buy-success dialog and the shop are
        // hidden, while the double-gift, daily-gift, get-more-coin and continue dialogs take the
        // press without closing. Only with none of them open does Back toggle the exit dialog.
        boolean handled = false;
        if (buySuccessfulDialog != null && buySuccessfulDialog.isShowing()) {
            buySuccessfulDialog.hide();
            handled = true;
        } else if (doubleGiftDialog != null && doubleGiftDialog.isShowing()) {
            handled = true;
        } else if (dailyGiftDialog != null && dailyGiftDialog.isShowing()) {
            handled = true;
        } else if (shopView != null && shopView.isShowing()) {
            shopView.hide();
            handled = true;
        } else if (getMoreCoinDialog != null && getMoreCoinDialog.isShowing()) {
            handled = true;
        } else if (continuePlayDialog != null && continuePlayDialog.isShowing()) {
            handled = true;
        }

        if (!handled) {
            if (!exitGameDialog.isShowing()) {
                exitGameDialog.show();
            } else {
                exitGameDialog.hide();
            }
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The purchase goes ahead only with details for which billing.F returns true; otherwise
        // the error toast is shown.
        if (details != null && billing.F(details)) {
            // The no-ads product only removes ads. Other IDs are matched first against coin items,
            // then against packages, and an ID in neither list changes nothing.
            if (!productId.equals("com.drasatix.funball.noads")) {
                boolean isBuyCoin = false;
                ArrayList<CoinShopEntity> coinShopList = ShopData.getCoinShopItems(this);
                for (int i = 0; i < coinShopList.size(); i++) {
                    CoinShopEntity curItem = coinShopList.get(i);
                    if (curItem.getProductId().equals(productId)) {
                        int coinToAdd = curItem.getCoinValue();
                        isBuyCoin = true;

                        sendJsEvent("addcoin_" + coinToAdd);
                        showCoinRewardDialog(coinToAdd);
                        // After 500 ms, billing.n is called with the product ID and the page is
                        // asked for the balance.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                billing.n(productId);
                                sendJsEvent("get_current_coin");
                            }
                        }, 500);

                        break;
                    }
                }
                if (!isBuyCoin) {
                    ArrayList<PackageShopEntity> packageList = ShopData.getPackageShopItems();
                    for (int i = 0; i < packageList.size(); i++) {
                        PackageShopEntity curItem = packageList.get(i);
                        if (curItem.getProductId().equals(productId)) {
                            if (curItem.getCoin() > 0) {
                                sendJsEvent("addcoin_" + curItem.getCoin());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendJsEvent("get_current_coin");
                                    }
                                }, 500);
                            }
                            // Each skin in the pack is activated on the page and announced with
                            // on_skin_unlocked.
                            for (int j : curItem.getSkinList()) {
                                sendJsEvent("setsactiveskin_" + j + "_0");
                                EventBus.getDefault().post(new EventBusEntity("on_skin_unlocked", j));
                            }

                            // Buying any pack also removes ads, as e() does for an owned pack.
                            AdManager.getInstance().setAdsDisabled(true);

                            rootLayout.removeAllViews();

                            showPackRewardDialog(curItem.getProductId());

                            EventBus.getDefault().post(new EventBusEntity("on_pack_purchased", productId));

                            break;
                        }
                    }
                }
            } else {
                AdManager.getInstance().setAdsDisabled(true);
                rootLayout.removeAllViews();
            }
        } else {
            // Also reached when details is null.
            Toast.makeText(this, getResources().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Billing errors are only printed; nothing reaches the user or the page.
        if (error != null) {
            error.printStackTrace();
        }
    }

    @Override
    public void e() {
        // When the in-app billing service is unavailable, the only effect is that ads are enabled.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                // billingReady becomes true only when billing.B and billing.G both return true.
                // Then owning the no-ads product or any of the five packs disables ads and empties
                // rootLayout; otherwise ads are enabled.
                if (billing.B() && billing.G()) {
                    billingReady = true;
                    boolean isRemoveAllAdsBought = billing.D("com.drasatix.funball.noads");
                    boolean isPack1Bought = billing.D("unlock_3_skin_nomal_1");
                    boolean isPack2Bought = billing.D("unlock_3_skin_nomal_2");
                    boolean isPack3Bought = billing.D("unlock_2_skin_pro");
                    boolean isPack4Bought = billing.D("unlock_2_skin_pro_sale");
                    boolean isPack5Bought = billing.D("unlock_3_skin_vip_get_1000000_coin");


                    if (isRemoveAllAdsBought || isPack1Bought ||
                            isPack2Bought || isPack3Bought || isPack4Bought || isPack5Bought) {
                        AdManager.getInstance().setAdsDisabled(true);
                        rootLayout.removeAllViews();
                    } else {
                        AdManager.getInstance().setAdsDisabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even if the checks above throw, so the coin shop event,
                // the skin and coin queries and showing rootLayout still happen. On first open it
                // also re-activates on the page the skins of each package for which billing.D
                // returns true.
                if (GamePrefs.isFirstOpen(MainActivity.this)) {
                    GamePrefs.updateLastDay(MainActivity.this);
                    GamePrefs.markFirstOpenDone(MainActivity.this);
                    //check skin
                    ArrayList<PackageShopEntity> packageList = ShopData.getPackageShopItems();
                    for (int i = 0; i < packageList.size(); i++) {
                        PackageShopEntity curItem = packageList.get(i);
                        if (billing.D(curItem.getProductId())) {
                            for (int j : curItem.getSkinList()) {
                                sendJsEvent("setsactiveskin_" + j + "_0");
                            }
                        }
                    }
                }

                // The billing instance itself travels in the on_setup_coin_shop event.
                EventBus.getDefault().post(new EventBusEntity("on_setup_coin_shop", billing));

                sendJsEvent("get_active_skin");
                sendJsEvent("get_current_coin");
                // rootLayout is made visible only here.
                rootLayout.setVisibility(View.VISIBLE);
            }
        } else {
            AdManager.getInstance().setAdsDisabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told about pause and resume along with the activity lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onDestroy() {

        // billing is null if hide_splash never arrived, hence the check.
        if (billing != null) {
            billing.M();
        }

        super.onDestroy();
    }

}
