/*
 * At process start, sets up the ad manager and then the platform helper, before any activity runs.
 */
package com.galvofen.gamewrapper;

import androidx.multidex.MultiDexApplication;

import com.galvofen.gamewrapper.ad.AdManager;
import com.platform.PlatformHelper;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.init(this);
        PlatformHelper.init(this);
    }
}
