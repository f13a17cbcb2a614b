package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.android.ipc.IPCProtection;
import com.welrorel.protection.android.ipc.ProtectionContext;
import com.welrorel.protection.exceptions.ProtectionException;

import java.net.URL;

/**
 * Public entry point; holds only the IPCProtection it wraps and adds no state of its own.
 */
public final class Protection {

  private final IPCProtection core;

  private Protection(IPCProtection core) {
    this.core = core;
  }

  /**
   * Creates a Protection with the default configuration.
   *
   * @param serverUrl The server URL passed on to the protection service
   * @return Protection object
   */
  public static Protection protection(Context context, URL serverUrl) {
    // A fresh default config means biometrics off and a 45-second token timeout.
    return protection(context, serverUrl, ProtectionConfig.protectionConfig());
  }

  /**
   * Creates a Protection with the given {@link ProtectionConfig}.
   *
   * @param serverUrl The server URL passed on to the protection service
   * @param config {@link ProtectionConfig}
   * @return Protection object
   */
  public static Protection protection(Context context, URL serverUrl, ProtectionConfig config) {
    // Checked here so a missing config fails before any service binding starts.
    if (config == null) {
      throw new NullPointerException("config should not be null");
    }
    // The optional data slot is always null through this API.
    return new Protection(IPCProtection.protection(context, serverUrl,
                                                   null,
                                                   config.getBiometricsCollectionEnabled(),
                                                   config.getTimeout(),
                                                   config.getTimeoutUnit()));
  }

  public static boolean isInProtectionProcess(Context context) {
    return ProtectionContext.isInProtectionProcess(context);
  }

  /**
   * Blocks until a token is available or the configured timeout elapses.
   *
   * @throws com.welrorel.protection.exceptions.ProtectionException if no token could be obtained
   */
  public final String blockingGetToken() throws ProtectionException {
    // Blocks the calling thread for up to the configured timeout.
    return core.blockingGetToken();
  }
}
