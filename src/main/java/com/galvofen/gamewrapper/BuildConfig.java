package com.galvofen.gamewrapper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvofen.kongfuking";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kongfukingGoogle";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_game = "kongfuking";
  public static final String FLAVOR_platform = "google";
}
