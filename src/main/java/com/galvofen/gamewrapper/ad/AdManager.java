/*
 * Static coordinator that loads, shows and removes banner, splash and rewarded ads across an
 * ordered list of ad networks. Loading walks the list from index 0, and each failure callback
 * moves on to the next network. When the last network fails a banner or rewarded load, the
 * activity is saved and a five-second countdown restarts the chain from index 0. Splash ads are
 * shown by the network that loaded them and are never retried. Showing asks each network in order
 * and stops at the first that reports success, and init must run first because networks read the
 * Context it stores.
 */
package com.galvofen.gamewrapper.ad;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * List order is the priority order: AdMob is index 0 and Facebook is index 1, so a failure at
     * index 1 is the last one.
     */
    static List<BaseAd> adList = new ArrayList<>();

    static {
        adList.add(new AdMobAd());
        adList.add(new FacebookAd());
    }

    /**
     * Types are only ever added here, so one success for a format keeps that format in the set.
     */
    static Set<AdType> loadedAdSet = new HashSet<>();


    /**
     * Each network receives the same Context in list order, and BaseAd.init stores it before the
     * network-specific setup runs.
     */
    public static void init(Context context) {
        for (BaseAd ad : adList) {
            ad.init(context);
        }
    }

    /**
     * Set only when the last network fails a banner load, so the countdown reloads with the
     * activity of that failed attempt.
     */
    static Activity bannerActivity;

    public static void loadBanner(Activity activity) {
        loadBanner(activity, 0);
    }

    /**
     * Shared timer lasting 5000 ms and ticking every 1000 ms, so it logs about five countdown
     * lines before onFinish restarts the banner chain at index 0.
     */
    static CountDownTimer bannerCountDown = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAG, millisUntilFinished / 1000 + "s 后重新加载Banner");
        }

        @Override
        public void onFinish() {
            loadBanner(bannerActivity);
        }
    };

    /**
     * The guard ends recursion past the end: with two networks, index 2 returns at once. A failure
     * at index 0 calls index 1, and a failure at index 1 (size - 1) starts the timer instead.
     */
    private static void loadBanner(Activity activity, final int index) {
        if (adList.size() <= index) {
            return;
        }
        adList.get(index).loadBanner(activity, new AdLoadCallback() {
            @Override
            public void onAdLoadSuccess(AdType adType) {
                // Success ends the chain, so no later network is asked and no timer starts.
                loadedAdSet.add(adType);
            }

            @Override
            public void onAdLoadFail(AdType adType) {
                if (index < adList.size() - 1) {
                    loadBanner(activity, index + 1);
                } else {
                    bannerActivity = activity;
                    bannerCountDown.start();
                }
            }
        });
    }

    /**
     * The first network whose showBanner returns true wins. If none does, the container is left as
     * it was.
     */
    public static void showBanner(ViewGroup container) {
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).showBanner(container)) {
                break;
            }
        }
    }

    /**
     * Only the container's views are removed; the networks keep their banner objects, so a later
     * showBanner can add the same view again.
     */
    public static void destroyBanner(ViewGroup container) {
        container.removeAllViews();
    }

    public static void loadSplashAd(Activity activity) {
        loadSplashAd(activity, 0);
    }

    /**
     * The ad is shown by the same network instance that loaded it. A failure at the last index
     * ends silently, with no timer. Both current networks fail splash loads at once, so the chain
     * ends during this call.
     */
    private static void loadSplashAd(Activity activity, final int index) {
        if (adList.size() <= index) {
            return;
        }
        final BaseAd baseAd = adList.get(index);
        baseAd.loadSplashAd(activity, new AdLoadCallback() {
            @Override
            public void onAdLoadSuccess(AdType adType) {
                baseAd.showSplashAd(activity);
            }

            @Override
            public void onAdLoadFail(AdType adType) {
                if (index < adList.size() - 1) {
                    loadSplashAd(activity, index + 1);
                }
            }
        });
    }

    /**
     * Saved only when the last network fails a rewarded load, and used by rewardedCountDown to
     * reload.
     */
    static Activity rewardActivity;

    public static void loadRewardAd(Activity activity) {
        loadRewardAd(activity, 0);
    }

    /**
     * Separate from the banner timer, so banner and rewarded retries count down independently.
     */
    static CountDownTimer rewardedCountDown = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAG, millisUntilFinished / 1000 + "s 后重新加载Rewarded");
        }

        @Override
        public void onFinish() {
            loadRewardAd(rewardActivity);
        }
    };

    /**
     * Public with an index, so a caller can start the chain at a later network. The failure and
     * retry rules are the same as for banners.
     */
    public static void loadRewardAd(Activity activity, final int index) {
        if (adList.size() <= index) {
            return;
        }
        adList.get(index).loadRewardAd(activity, new AdLoadCallback() {
            @Override
            public void onAdLoadSuccess(AdType adType) {
                loadedAdSet.add(adType);
            }

            @Override
            public void onAdLoadFail(AdType adType) {
                if (index < adList.size() - 1) {
                    loadRewardAd(activity, index + 1);
                } else {
                    rewardActivity = activity;
                    rewardedCountDown.start();
                }

            }
        });
    }

    /**
     * result becomes true as soon as one network starts a show. From then on, that network alone
     * sends events to rewardAdCallback.
     */
    public static void showReward(Activity activity, RewardAdCallback rewardAdCallback) {
        boolean result = false;
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).showRewardAd(activity, rewardAdCallback)) {
                result = true;
                break;
            }
        }
        // no network could show a rewarded ad
        if (!result) {
            rewardAdCallback.onError();
        }
    }

}
