package com.oblera.notification;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.oblera.notification";
  public static final String BUILD_TYPE = "release";
  public static final String KNOCKER_VERSION_HEADER = "android/2.3.2";
}
