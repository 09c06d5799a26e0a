package main.wowTalkies.com.customstickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priviBex.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
}
