package com.ad;

import android.content.pm.ActivityInfo;

public class GameConfig {
    public static final String GAME_PATH = "kongfumaster/v2020040302";
    //SCREEN_ORIENTATION
    public static final int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    // 竖屏、横屏      1 竖屏  ； 0 横屏
    // banner 广告key
    public static final String FACEBOOK_BANNER_AD = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID"; //the key for facebook banner in this game
    public static final String ADMOB_BANNER_AD = "YOUR_ADMOB_BANNER_AD_UNIT_ID"; //the key for admob banner in this game
    // 看视频 广告key
    public static final String ADMOB_REWARD_AD = "YOUR_ADMOB_REWARD_AD_UNIT_ID"; //the key for admob reward ad
    public static final String FACEBOOK_REWARD_AD = "YOUR_FACEBOOK_REWARD_PLACEMENT_ID"; //the key for facebook reward ad
    // 开屏 广告key
    public static final String ADMOB_SPLASH_AD = "YOUR_ADMOB_SPLASH_AD_UNIT_ID"; //the key for admob splash ad
    public static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
}
