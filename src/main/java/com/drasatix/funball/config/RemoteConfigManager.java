/*
 * Keeps the ad settings in one shared instance that starts with the in-app defaults. fetchConfig
 * registers the same three values with Firebase Remote Config, then fetches and activates it. Only
 * a successful result overwrites the fields. Because the getters just read the fields, anything
 * read before that asynchronous callback runs sees the defaults.
 */
package com.drasatix.funball.config;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote ads settings. Until a fetch succeeds the in-app defaults apply: AdMob, ads on and 30
 * seconds between interstitials.
 */
public class RemoteConfigManager {
    private static final String DEFAULT_ADS_TYPE = "admob";
    private static final boolean DEFAULT_ADS_ENABLED = true;
    private static final long DEFAULT_FULL_ADS_DELAY_TIME = 30;

    private static RemoteConfigManager instance;

    private String adsType = DEFAULT_ADS_TYPE;
    private boolean adsEnabled = DEFAULT_ADS_ENABLED;
    private long fullAdsDelayTime = DEFAULT_FULL_ADS_DELAY_TIME;

    /**
     * Synchronized so that two threads making the first call at the same moment still create only
     * one instance.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void fetchConfig(Context context) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("ads_type", DEFAULT_ADS_TYPE);
        defaults.put("ads_enabled", DEFAULT_ADS_ENABLED);
        defaults.put("full_ads_delay_time", DEFAULT_FULL_ADS_DELAY_TIME);
        remoteConfig.setDefaultsAsync(defaults);
        // The callback runs after fetch and activate finish. On failure the fields keep whatever
        // they held before, which is the defaults or the values from an earlier successful fetch.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                adsType = remoteConfig.getString("ads_type");
                adsEnabled = remoteConfig.getBoolean("ads_enabled");
                // A delay of 0 or a negative number is stored as it comes; nothing here checks the
                // range.
                fullAdsDelayTime = remoteConfig.getLong("full_ads_delay_time");
            }
        });
    }

    public String getAdsType() {
        return adsType;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public long getFullAdsDelayTime() {
        return fullAdsDelayTime;
    }
}
