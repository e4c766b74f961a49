/*
 * Ad formats reported through AdLoadCallback and tracked by AdManager.
 */
package com.galvofen.gamewrapper.ad;

public enum AdType {
    Splash,
    Banner,
    RewardVideo
}
