/*
 * Stand-in for the app's hidden native library "baseurl" (StaticLibrary). The real key, IV and ad
 * unit ids are not part of this source, so every value here is an empty string: the encrypted
 * game page stays closed and the ad stand-ins get empty ids.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getKey(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getVector(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getAdmobBannerId(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getAdmobInterestitialId(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getAdmobRewardedId(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getFacebookBannerId(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_drasatix_funball_StaticLibrary_getFacebookFullAdsId(JNIEnv *env, jclass cls) {
    return empty(env);
}
