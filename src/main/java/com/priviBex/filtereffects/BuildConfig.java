package com.priviBex.filtereffects;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priviBex.main";

  // Field from build type: release
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: installed
  public static final String FLAVOR = "installed";
}
