/*
 * Bridge object that the game page calls as RewardVideo to show or hide a banner in the given
 * container and to play a rewarded video. The constructor preloads a banner and a reward ad. Each
 * JavaScript call is posted to the UI thread before it touches AdManager. When a rewarded play
 * closes, it reports success to AdCallback if a reward was granted and skip otherwise; an error is
 * reported as failure.
 */
package com.galvofen.gamewrapper;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galvofen.gamewrapper.ad.AdManager;
import com.galvofen.gamewrapper.ad.AdType;
import com.galvofen.gamewrapper.ad.RewardAdCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * js与原生激励视频互操作类
 */
public class RewardVideoInterface {
    private static final String TAG = "RewardVideo";
    private Set<AdType> loadedAdSet = new HashSet<>();

    private Activity activity;
    private AdCallback adCallback;
    boolean isReward = false;
    private ViewGroup mBannerContainer;

    public RewardVideoInterface(Activity activity, FrameLayout bannerContainer, AdCallback adCallback) {
        this.activity = activity;
        this.adCallback = adCallback;
        this.mBannerContainer = bannerContainer;
        AdManager.loadBanner(activity);
        AdManager.loadRewardAd(activity);
    }

    @JavascriptInterface
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.destroyBanner(mBannerContainer);
            }
        });
    }

    @JavascriptInterface
    public void showBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showBanner(mBannerContainer);
            }
        });
    }

    @JavascriptInterface
    public void showInteractionAd() {
        // Only shows a toast with the method name; no ad is requested.
        Toast.makeText(activity, "showInteractionAd", Toast.LENGTH_LONG).show();
    }


    @JavascriptInterface
    public void startRewardVideo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showReward(activity, new RewardAdCallback() {
                    @Override
                    public void onRewardStart() {
                        // The flag is cleared on each start so an earlier grant cannot count, and
                        // the next reward ad starts loading right away for the following play.
                        isReward=false;
                        adCallback.onAdStart();
                        AdManager.loadRewardAd(activity);
                    }

                    @Override
                    public void onReward() {
                        isReward=true;
                    }

                    @Override
                    public void onRewardClose() {
                        // For example, start, then onReward, then close reports success; start,
                        // then onSkip or no onReward, then close reports skip.
                        if (isReward) {
                            adCallback.onAdShowSuccess();
                        } else {
                            adCallback.onAdShowSkip();
                        }
                    }

                    @Override
                    public void onSkip() {
                        isReward=false;
                    }

                    @Override
                    public void onError() {
                        adCallback.onAdShowFailed();
                    }
                });
            }
        });
    }


    /**
     * Implemented by MyWebActivity, which forwards the three result events to the page and ignores
     * onAdStart.
     */
    public interface AdCallback {
        void onAdStart();

        void onAdShowSuccess();

        void onAdShowFailed();

        void onAdShowSkip();
    }


}
