/*
 * Connects Google Mobile Ads to the network chain that AdManager drives. loadBanner and
 * loadRewardAd each build a new ad object, store it in a field and start an asynchronous request.
 * The outcome goes back through the AdLoadCallback, which lets AdManager move to the next network
 * or stop. The show methods later read those fields. Rewarded show events from the SDK are
 * translated into RewardAdCallback calls, and splash loading is reported as a failure at once.
 */
package com.galvofen.gamewrapper.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobAd extends BaseAd {

    private static final String TAG = "AdMobAd";
    /**
     * Each field holds the latest object created by its load call. The field is set before that
     * load completes; a banner that fails to load is dropped.
     */
    AdView adView;
    RewardedAd rewardedAd;
    AppOpenAd appOpenAd;


    @Override
    protected void init() {
        // Uses the Context that BaseAd.init stored just before calling this method.
        MobileAds.initialize(context);
    }

    @Override
    protected void loadSplashAd(Activity activity, AdLoadCallback adLoadCallback) {
        // The failure is reported synchronously, so AdManager tries the next network within this
        // same call.
        adLoadCallback.onAdLoadFail(AdType.Splash);
    }

    @Override
    protected void loadBanner(Activity activity, final AdLoadCallback adLoadCallback) {
        // Each load replaces the previous AdView. A banner already added to a container stays
        // there until the container is cleared.
        adView = new AdView(activity);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, "onAdFailedToLoad: " + loadAdError.toString());
                // Clearing the field makes showBanner return false, so AdManager.showBanner falls
                // through to the next network.
                adView = null;
                adLoadCallback.onAdLoadFail(AdType.Banner);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // On this path adView stays set, and AdManager records Banner in loadedAdSet.
                adLoadCallback.onAdLoadSuccess(AdType.Banner);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });


        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected boolean showBanner(ViewGroup container) {
        // True once loadBanner has run, unless its banner failed to load.
        if (adView != null) {
            container.removeAllViews();
            // Removing the container's views first keeps at most this one banner in it, even after
            // repeated calls.
            container.addView(adView);
            return true;
        }
        return false;
    }

    @Override
    protected boolean showSplashAd(Activity activity) {
        // Nothing returns true unless appOpenAd has been set, and a successful show reports true
        // before any of the full-screen callbacks fire.
        if (appOpenAd != null) {
            appOpenAd.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void loadRewardAd(Activity activity, final AdLoadCallback adLoadCallback) {
        // Each call replaces rewardedAd, so an earlier loaded but unshown ad can no longer be
        // shown.
        rewardedAd = new RewardedAd(activity, "YOUR_ADMOB_REWARDED_UNIT_ID");
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                super.onRewardedAdLoaded();
                adLoadCallback.onAdLoadSuccess(AdType.RewardVideo);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                super.onRewardedAdFailedToLoad(loadAdError);
                Log.e(TAG, "onRewardedAdFailedToLoad: " + loadAdError.toString());
                // rewardedAd is not cleared on failure, so showRewardAd relies on isLoaded() to
                // skip it.
                adLoadCallback.onAdLoadFail(AdType.RewardVideo);
            }
        });
    }

    @Override
    protected boolean showRewardAd(Activity activity, RewardAdCallback rewardAdCallback) {
        // Checks that the latest load finished and its ad has not been shown yet.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            // SDK events map one to one: earned reward to onReward, opened to onRewardStart,
            // failed to show to onError, and closed to onRewardClose. onSkip is never called from
            // here.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardAdCallback.onReward();
                }

                @Override
                public void onRewardedAdOpened() {
                    super.onRewardedAdOpened();
                    rewardAdCallback.onRewardStart();
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    super.onRewardedAdFailedToShow(adError);
                    rewardAdCallback.onError();
                }

                @Override
                public void onRewardedAdClosed() {
                    super.onRewardedAdClosed();
                    rewardAdCallback.onRewardClose();
                }
            };
            // True is returned once show is requested. A later display failure arrives through
            // onRewardedAdFailedToShow, not through this return value.
            rewardedAd.show(activity, adCallback);
            return true;
        }
        return false;
    }

}
