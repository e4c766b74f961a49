// Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public abstract void show(Activity activity, FullScreenContentCallback callback);
}
