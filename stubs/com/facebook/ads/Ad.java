package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad, which cannot be served here.
 */
public interface Ad {
}
