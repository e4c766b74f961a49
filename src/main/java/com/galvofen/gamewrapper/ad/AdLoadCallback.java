/*
 * Reports whether a network's load of one ad format succeeded.
 */
package com.galvofen.gamewrapper.ad;

public interface AdLoadCallback {
    void onAdLoadSuccess(AdType adType);

    void onAdLoadFail(AdType adType);
}
