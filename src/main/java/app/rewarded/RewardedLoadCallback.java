package app.rewarded;

import app.ads.LoadCallback;

/**
 * Told how a rewarded ad load ended.
 */
public class RewardedLoadCallback extends LoadCallback {
}
