/*
 * Events of one rewarded ad show, sent by the showing network.
 */
package com.galvofen.gamewrapper.ad;

public interface RewardAdCallback {
    void onSkip();

    void onReward();

    void onError();

    void onRewardStart();

    void onRewardClose();
}
