// Stand-in for the Audience Network SDK: ad services are not rebuilt. A banner is a plain View whose load reports "loaded" at once and is never invalidated.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        config.adListener.onAdLoaded(this);
    }

    public boolean isAdInvalidated() {
        return false;
    }
}
