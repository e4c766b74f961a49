// Stand-in for the Audience Network SDK: ad services are not rebuilt. The load settings of an ad: its listener.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L adListener;

    public LoadAdConfig<L> withAdListener(L adListener) {
        this.adListener = adListener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
