/*
 * Checks the daily gift dialog, claiming and doubling a gift, the skin gift and the daily reminder
 * by driving MainActivity through AppTest's helpers. Each test starts the activity, usually passes
 * the splash, then seeds shared preferences or forces dialog visibility before clicking buttons.
 * Results are read back from the events sent to the page, from GamePrefs and from the row views of
 * the gift list. The reminder test reads the next alarm from the AlarmManager shadow and then
 * fires AlarmReceiver by hand with that alarm's saved intent.
 */
package com.drasatix.funball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.funball.AppTest;
import com.drasatix.funball.R;
import com.drasatix.funball.receiver.AlarmReceiver;
import com.drasatix.funball.resources.GamePrefs;
import com.drasatix.funball.resources.ReminderScheduler;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

/**
 * The daily gift, its claim and double, the skin gift, and the daily reminder.
 */
public class DailyGiftTest extends AppTest {
    /**
     * Stores count minus one under the claim key, so claimedDays(2) writes 1 and claimedDays(0)
     * writes -1; the next claim then takes row count, e.g. row 2 here or row 0 for zero.
     */
    private void claimedDays(int count) {
        activity.getSharedPreferences("com.drasatix.funball", 0).edit()
                .putInt("last_daily_gift_clarmed", count - 1).apply();
    }

    @Test
    public void dailyGiftOpensOnceADayAndShowsTheDays() {
        start();
        passSplash();
        // Not on the day of first open.
        assertFalse(shown(view(R.id.daily_gift_dialog)));

        // With first_open cleared and last_day a day back, the next checkDailyGift sees a new day.
        yesterdayWasTheLastDay();
        claimedDays(2);
        // Zeroing the video-coin allowance first shows that the daily check refills it to 3.
        GamePrefs.setWatchVideoCoinsAvailable(activity, 0);
        activity.checkDailyGift();
        assertTrue(shown(view(R.id.daily_gift_dialog)));
        assertEquals(3, GamePrefs.getWatchVideoCoinsAvailable(activity));
        RecyclerView days = view(R.id.rv_daily_gift);
        // Binds all seven rows so that each findViewHolderForAdapterPosition below returns a
        // holder.
        layOut(days);
        assertEquals(List.of("Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7"),
                texts(days, R.id.daily_gift_item_text_day));
        assertEquals(List.of("+100", "+200", "+300", "+500", "+800", "+1000", "Gift"),
                texts(days, R.id.daily_gift_item_tv_reward));
        // With two days claimed, rows 0 and 1 show the check, rows 0 to 2 show the lock image, and
        // the backgrounds are tick, current and lock for rows 1, 2 and 3.
        int[] backgrounds = new int[7];
        for (int i = 0; i < 7; i++) {
            View row = days.findViewHolderForAdapterPosition(i).itemView;
            backgrounds[i] = shadowOf(row.getBackground()).getCreatedFromResId();
            assertEquals(i < 2, shown(row.findViewById(R.id.daily_gift_item_img_check)));
            assertEquals(i < 3, shown(row.findViewById(R.id.daily_gift_item_img_lock)));
        }
        assertEquals(R.drawable.bg_daily_gift_tick, backgrounds[1]);
        assertEquals(R.drawable.bg_daily_gift_current, backgrounds[2]);
        assertEquals(R.drawable.bg_daily_gift_lock, backgrounds[3]);

        // Today is stored, so the gift is offered once a day.
        view(R.id.daily_gift_dialog).setVisibility(View.GONE);
        // The dialog is hidden by hand first, so a second check that stays hidden proves the
        // stored day blocks it.
        activity.checkDailyGift();
        assertFalse(shown(view(R.id.daily_gift_dialog)));
    }

    @Test
    public void claimingACoinGiftOffersToDoubleIt() {
        start();
        passSplash();
        // No claim index is seeded, so the claim takes row 0: the stored index becomes 0 and the
        // double offer shows +100.
        view(R.id.daily_gift_dialog).setVisibility(View.VISIBLE);
        click(R.id.btn_daily_gift_claim);
        assertEquals(0, GamePrefs.getLastDailyGiftClaimed(activity));
        assertFalse(shown(view(R.id.daily_gift_dialog)));
        assertTrue(shown(view(R.id.double_gift_dialog)));
        assertEquals("+100", ((TextView) view(R.id.tv_double_gift_coin)).getText().toString());
        // Claiming without doubling sends the single 100 to the page.
        click(R.id.btn_double_gift_claim);
        assertEquals("animatecoin_100", last(events()));
    }

    @Test
    public void doublingAGiftGrantsTwiceOnlyWhenTheVideoRewards() {
        start();
        passSplash();
        // rewarded, closed unrewarded, failed to show
        boolean[][] behaviours = {{false, true}, {false, false}, {true, true}};
        String[] granted = {"animatecoin_200", "animatecoin_100", "animatecoin_100"};
        for (int i = 0; i < behaviours.length; i++) {
            MobileAds.setTestBehaviour(false, behaviours[i][0], behaviours[i][1]);
            // Resets the index to -1 every round so each claim is row 0, worth 100.
            claimedDays(0);
            view(R.id.daily_gift_dialog).setVisibility(View.VISIBLE);
            click(R.id.btn_daily_gift_claim);
            click(R.id.btn_double_gift_double);
            assertEquals(granted[i], last(events()));
        }
    }

    @Test
    public void theSkinGiftUnlocksAndSelectsSkin4() throws Exception {
        start();
        passSplash();
        // Reports skins 0 and 1 to the app; the skin list fills on another thread, so the test
        // polls for its adapter.
        page("skin_0_0,1");
        RecyclerView skins = view(R.id.rv_skin_shop);
        waitUntil(() -> skins.getAdapter() != null);
        // Stores 5, so the claim takes row 6, the Gift row, which offers no doubling.
        claimedDays(6);
        view(R.id.daily_gift_dialog).setVisibility(View.VISIBLE);
        click(R.id.btn_daily_gift_claim);
        assertFalse(shown(view(R.id.double_gift_dialog)));
        // After 500 ms of idle the last two events are the skin animation and selecting skin 4 at
        // price 0.
        idleFor(500);
        List<String> events = events();
        assertEquals(List.of("animateskin_4", "setsactiveskin_4_0"), events.subList(events.size() - 2, events.size()));
        layOut(skins);
        assertEquals("Selected", texts(skins, R.id.statusTextView).get(4));
        assertEquals("Select", texts(skins, R.id.statusTextView).get(0));
    }

    @Test
    public void theDailyReminderIsSetAndItsNotificationOpensTheGame() {
        start();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Without a saved time the reminder repeats daily at 20:00.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // A saved time already passed today starts tomorrow.
        activity.getSharedPreferences("com.drasatix.funball", 0).edit()
                .putString("alarm_time", "{\"hour\":0,\"minute\":0}").apply();
        ReminderScheduler.scheduleDailyReminder(activity);
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(next > System.currentTimeMillis());
        assertTrue(next <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

        // Delivering the saved intent posts exactly one notification whose tap opens MainActivity.
        new AlarmReceiver().onReceive(activity, fired);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * Throws on an empty list, so it is only called after an event has been sent.
     */
    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
