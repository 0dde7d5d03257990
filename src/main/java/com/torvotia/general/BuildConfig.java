package com.torvotia.general;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "";
  public static final String APP_KEY = "";
  public static final String BANNER_PLACEMENT_ID = "YOUR_BANNER_PLACEMENT_ID";
  public static final String BANNER_PLACEMENT_ID_2 = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "applovinCocos";
  public static final String FLAVOR_AD = "applovin";
  public static final String FLAVOR_PLATFORM = "cocos";
  public static final String INTERSTITIAL_PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
  public static final String INTERSTITIAL_PLACEMENT_ID_2 = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.torvotia.general";
  public static final String NATIVE_FEED_ID = "";
  public static final String NATIVE_FEED_ID_2 = "";
  public static final String NATIVE_PLACEMENT_ID = "";
  public static final String NATIVE_PLACEMENT_ID_2 = "";
  public static final String REWARD_INTERSTITIAL_PLACEMENT_ID = "";
  public static final String REWARD_INTERSTITIAL_PLACEMENT_ID_2 = "";
  public static final String REWARD_VIDEO_PLACEMENT_ID = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
  public static final String REWARD_VIDEO_PLACEMENT_ID_2 = "";
  public static final String SPLASH_PLACEMENT_ID = "YOUR_SPLASH_PLACEMENT_ID";
  public static final String SPLASH_PLACEMENT_ID_2 = "";
}
