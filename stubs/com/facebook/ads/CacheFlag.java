// Stand-in for the ad service's SDK (see README): what an interstitial caches before it shows.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
