/*
 * Wraps one token request to the protection service. Construction gets the process-wide
 * ProtectionConnection, which queues a new TokenReceiver and sends the request parameters, so the
 * request is registered before any token is asked for. getToken then waits on that receiver using
 * this instance's timeout and unit. blockingGetToken only delegates to getToken under the broader
 * declared ProtectionException.
 */
package com.welrorel.protection.android.ipc;

import android.content.Context;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;
import com.welrorel.protection.exceptions.ProtectionException;
import com.welrorel.protection.exceptions.TokenTimeoutException;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Gets tokens through the protection service.
 */
public final class IPCProtection {

  private final TokenReceiver tokenReceiver;
  private final int timeout;
  private final TimeUnit timeoutUnit;

  private IPCProtection(Context context, URL serverUrl,
                        boolean biometricsCollectionEnabled, String data,
                        int timeout, TimeUnit timeoutUnit) {
    this.timeout = timeout;
    this.timeoutUnit = timeoutUnit;
    // instance() returns one shared object and stores only the first application context, so every
    // IPCProtection in the process uses the same binding.
    ProtectionConnection c = ProtectionConnection.instance(context);
    tokenReceiver = c.connectToService(context.getApplicationContext(), serverUrl, data,
                                       biometricsCollectionEnabled);
  }

  public static IPCProtection protection(Context context, URL serverUrl, String data,
                                         boolean biometricsCollectionEnabled,
                                         int timeout, TimeUnit timeoutUnit) {
    // The factory and the constructor list data and biometricsCollectionEnabled in opposite order,
    // and the arguments here are placed to match.
    return new IPCProtection(context, serverUrl, biometricsCollectionEnabled, data, timeout,
                             timeoutUnit);
  }

  /**
   * Waits up to the configured timeout for a token from the protection service.
   */
  public final String getToken() throws NetworkFailureException,
                                        InternalFailureException,
                                        TokenTimeoutException {
    return tokenReceiver.waitForToken(timeout, timeoutUnit);
  }

  public final String blockingGetToken() throws ProtectionException {
    return getToken();
  }
}
