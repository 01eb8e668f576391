/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (the SDK is not served by any registry
 * reachable here): the reward handed to onRewarded.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
