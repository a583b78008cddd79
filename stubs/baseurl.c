/*
 * Stand-in for the app's hidden native library "baseurl" (StaticLibrary). The real key, IV and ad
 * unit ids are not part of this source, so every value here is an empty string: the encrypted
 * game page stays closed and the ad stand-ins get empty ids.
 */
#include <jni.h>

#define EMPTY_VALUE(name) \
    JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY_VALUE(getKey)
EMPTY_VALUE(getVector)
EMPTY_VALUE(getAdmobBannerId)
EMPTY_VALUE(getAdmobInterestitialId)
EMPTY_VALUE(getAdmobRewardedId)
EMPTY_VALUE(getFacebookBannerId)
EMPTY_VALUE(getFacebookFullAdsId)
