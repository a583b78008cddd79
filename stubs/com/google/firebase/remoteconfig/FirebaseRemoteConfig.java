package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, whose service cannot be reached here. It serves the
 * defaults the app gives it; a fetch activates the values a test's own call to setRemoteValue set.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, Object> remoteValues = new HashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * For tests only: the value the next fetch brings for the key; null forgets it.
     */
    public static void setRemoteValue(String key, Object value) {
        if (value == null) {
            remoteValues.remove(key);
        } else {
            remoteValues.put(key, value);
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
        return new Task<>(true, null);
    }

    public Task<Boolean> fetchAndActivate() {
        activated.clear();
        activated.putAll(remoteValues);
        return new Task<>(true, !remoteValues.isEmpty());
    }

    public String getString(String key) {
        Object value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
