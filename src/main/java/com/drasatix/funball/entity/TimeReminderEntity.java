package com.drasatix.funball.entity;

/**
 * Time of day of the daily reminder, stored as JSON in the preferences.
 */
public class TimeReminderEntity {
    private int hour;
    private int minute;

    public TimeReminderEntity(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
