package com.welrorel.protection.android;

import java.util.concurrent.TimeUnit;

/**
 * Protection settings: biometrics collection and token timeout. Use {@link #protectionConfig()}
 * to get a config object.
 */
public final class ProtectionConfig {

  /**
   * There are no setters, so every config carries these defaults: biometrics off, 45 seconds.
   */
  private boolean biometricsCollectionEnabled = false;
  private int timeout = 45;
  private TimeUnit timeoutUnit = TimeUnit.SECONDS;

  private ProtectionConfig() {
  }

  /**
   * Each call returns a new instance.
   */
  public static ProtectionConfig protectionConfig() {
    return new ProtectionConfig();
  }

  public final boolean getBiometricsCollectionEnabled() {
    return biometricsCollectionEnabled;
  }

  public final int getTimeout() {
    return timeout;
  }

  public final TimeUnit getTimeoutUnit() {
    return timeoutUnit;
  }
}
