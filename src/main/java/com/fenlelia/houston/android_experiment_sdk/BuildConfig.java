package com.fenlelia.houston.android_experiment_sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.fenlelia.houston.android_experiment_sdk";

  public static final String BUILD_TYPE = "release";

  public static final String HOUSTON_VERSION_NAME = "1.5.0";
}
