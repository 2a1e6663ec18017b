package com.ixmerex.apksure;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixmerex.apkfure";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "update";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.2.8";
  public static final int DEFAULT_THEME = 0;
  public static final int DEFAULT_DARK_THEME = 1;
  public static final boolean HIDE_DONATE_BUTTON = false;
}
