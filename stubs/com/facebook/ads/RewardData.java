// Stand-in for the ad service's SDK (see README): the reward an interstitial would grant. The
// stand-in shows no ad, so it grants none.
package com.facebook.ads;

public class RewardData {
    public RewardData(String userId, String currency, int amount) {
    }
}
