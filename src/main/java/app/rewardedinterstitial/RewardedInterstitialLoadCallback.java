package app.rewardedinterstitial;

import app.ads.LoadCallback;

/**
 * Told how a rewarded interstitial ad load ended.
 */
public class RewardedInterstitialLoadCallback extends LoadCallback {
}
