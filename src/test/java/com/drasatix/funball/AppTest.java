package com.drasatix.funball;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.drasatix.funball.activity.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Runs the app under Robolectric with fresh stand-ins, and records what the app sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.PageShadow.class)
public abstract class AppTest {
    /**
     * Keeps every URL the game view was given, not only the last one.
     */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void resetServices() throws Exception {
        clearPage();
        // The shop cards spin for ever; under Robolectric each idle would run their frames and
        // move the clock on by seconds, so animations finish at once here.
        ValueAnimator.setDurationScale(0);
        ShadowLog.clear();
        BillingProcessor.clearPaid();
        MobileAds.setTestBehaviour(false, false, true);
        MobileAds.setTestLoadsHang(false);
        IronSource.setTestRewardedVideo(true, true);
        for (String key : new String[]{"ads_type", "ads_enabled", "full_ads_delay_time"}) {
            FirebaseRemoteConfig.setRemoteValue(key, null);
        }
        // The app's singletons outlive a test: each test starts with new ones.
        for (Class<?> type : new Class<?>[]{com.drasatix.funball.ads.AdManager.class,
                com.drasatix.funball.config.RemoteConfigManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void closeActivity() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** The page reports the splash done: billing starts, and the splash is gone 2.3 s later. */
    protected void passSplash() {
        page("hide_splash");
        idleFor(2500);
    }

    protected void page(String action) {
        activity.getActionFromJavaScript(action);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread until the condition holds, for work done on background threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Forgets what the page has received so far. */
    protected static void clearPage() {
        PageShadow.urls.clear();
    }

    /** What the app sent to the page through eventFromAndroid, in order. */
    protected static List<String> events() {
        return PageShadow.urls.stream()
                .filter(url -> url.startsWith("javascript:eventFromAndroid('"))
                .map(url -> url.substring("javascript:eventFromAndroid('".length(), url.length() - "');".length()))
                .collect(Collectors.toList());
    }

    /** The last rewardedFromAndroid call the page received, e.g. "'tag','true'". */
    protected static String lastRewardResult() {
        String result = null;
        for (String url : PageShadow.urls) {
            if (url.startsWith("javascript:rewardedFromAndroid(")) {
                result = url.substring("javascript:rewardedFromAndroid(".length(), url.length() - ");".length());
            }
        }
        return result;
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** A returning player whose last visit was yesterday. */
    protected void yesterdayWasTheLastDay() {
        activity.getSharedPreferences("com.drasatix.funball", 0).edit().putBoolean("first_open", false)
                .putLong("last_day", System.currentTimeMillis() - 24 * 3600 * 1000L).apply();
    }

    /** Lays out a list that is in a hidden page, so that it binds its rows. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The text of the given view in each row of the list, in order. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
