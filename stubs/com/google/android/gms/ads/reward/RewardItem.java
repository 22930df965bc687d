// Stand-in for Google Mobile Ads' RewardItem: a plain placeholder, not the real SDK.
package com.google.android.gms.ads.reward;

/**
 * Empty here; the real item has getType and getAmount.
 */
public interface RewardItem {
}
