/*
 * Loads the native library "baseurl" when the class is first initialized, then returns each string
 * value from native code through static accessors.
 */
package com.drasatix.funball;

public class StaticLibrary {
    static {
        System.loadLibrary("baseurl");
    }

    public static native String getKey();

    public static native String getVector();

    public static native String getAdmobBannerId();

    public static native String getAdmobInterestitialId();

    public static native String getAdmobRewardedId();

    public static native String getFacebookBannerId();

    public static native String getFacebookFullAdsId();
}
