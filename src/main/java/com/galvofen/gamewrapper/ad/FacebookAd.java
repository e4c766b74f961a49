/*
 * Connects Audience Network to AdManager's network chain. Integration errors are set to callback
 * mode before the SDK is initialized with the stored Context. Banners are loaded like AdMobAd's,
 * but showBanner also checks whether the ad was invalidated. For rewarded video, one listener per
 * load receives both load and show events. The shared rewardAdCallback field decides whether an
 * onError counts as a load failure or a show error. Splash ads are not supported, and their load
 * always fails.
 */
package com.galvofen.gamewrapper.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;

public class FacebookAd extends BaseAd {

    /**
     * Null while a load is pending; set by showRewardAd and cleared by the next loadRewardAd.
     */
    private RewardAdCallback rewardAdCallback;

    AdView adView;

    RewardedVideoAd rewardedVideoAd;

    @Override
    protected void init() {
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AudienceNetworkAds.initialize(context);
    }

    @Override
    protected void loadSplashAd(Activity activity, AdLoadCallback adLoadCallback) {
        // Reported synchronously, just as in AdMobAd, so AdManager's splash chain ends here as the
        // last network.
        adLoadCallback.onAdLoadFail(AdType.Splash);
    }

    @Override
    protected void loadBanner(Activity activity, final AdLoadCallback adLoadCallback) {
        // The banner is built with the activity, while the rewarded video below uses the Context
        // stored at init.
        adView = new AdView(activity, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike AdMobAd, adView is kept on error, so showBanner depends on
                // isAdInvalidated() instead.
                adLoadCallback.onAdLoadFail(AdType.Banner);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoadCallback.onAdLoadSuccess(AdType.Banner);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    @Override
    protected boolean showBanner(ViewGroup container) {
        if (adView != null && !adView.isAdInvalidated()) {
            container.removeAllViews();
            container.addView(adView);
            return true;
        }
        return false;
    }

    @Override
    protected void loadRewardAd(Activity activity, final AdLoadCallback adLoadCallback) {
        // Clearing before the new load routes any error during this load to adLoadCallback (see
        // onError).
        rewardAdCallback = null;
        rewardedVideoAd = new RewardedVideoAd(context, "YOUR_FACEBOOK_REWARDED_PLACEMENT_ID");
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdExtendedListener() {
            // The show this video plays for, kept because the next load clears rewardAdCallback.
            RewardAdCallback shownCallback;

            @Override
            public void onRewardedVideoCompleted() {
                if (shownCallback != null) {
                    shownCallback.onReward();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression marks the start of a show, so the callback in place at that
                // moment is captured for completion and close events.
                shownCallback = rewardAdCallback;
                if (rewardAdCallback != null) {
                    rewardAdCallback.onRewardStart();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                if (shownCallback != null) {
                    shownCallback.onRewardClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Before any show, rewardAdCallback is null and the error counts as a load
                // failure, which lets AdManager try the next network or start its retry timer.
                // After showRewardAd has run, the same error goes to the show's onError instead.
                if (rewardAdCallback != null) {
                    rewardAdCallback.onError();
                } else {
                    adLoadCallback.onAdLoadFail(AdType.RewardVideo);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reported only once the video has loaded, which matches the isAdLoaded() check in
                // showRewardAd.
                adLoadCallback.onAdLoadSuccess(AdType.RewardVideo);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onRewardedVideoActivityDestroyed() {

            }
        }).build());
    }

    @Override
    protected boolean showRewardAd(Activity activity, RewardAdCallback rewardAdCallback) {
        // Like AdMobAd, this requires the load to have finished.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            // Assigned only for a show, so errors of a pending load still reach its load callback.
            this.rewardAdCallback = rewardAdCallback;
            // Show events arrive through the listener attached in loadRewardAd, not through this
            // method.
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }

    @Override
    protected boolean showSplashAd(Activity activity) {
        // Always false, so AdManager never shows a splash ad through this network.
        return false;
    }

}
