// Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdFailedToShow(AdError adError) {
    }

    public void onRewardedAdClosed() {
    }
}
