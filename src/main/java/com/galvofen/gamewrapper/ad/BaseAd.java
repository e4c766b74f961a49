/*
 * Base class for each ad network: init stores the Context in a protected field that subclasses
 * read, then runs the network's own setup. Load methods report results through AdLoadCallback, and
 * show methods return whether this network started displaying an ad.
 */
package com.galvofen.gamewrapper.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAd {

    protected Context context;

    public void init(Context context) {
        this.context = context;
        init();
    }

    abstract protected void init();

    abstract protected void loadSplashAd(Activity activity, AdLoadCallback adLoadCallback);

    abstract protected void loadBanner(Activity activity, AdLoadCallback adLoadCallback);

    abstract protected boolean showBanner(ViewGroup container);

    abstract protected boolean showSplashAd(Activity activity);

    abstract protected void loadRewardAd(Activity activity, AdLoadCallback adLoadCallback);

    abstract protected boolean showRewardAd(Activity activity, RewardAdCallback rewardAdCallback);
}
