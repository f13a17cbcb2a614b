/*
 * Single-method contract that starts an SDK, passing the consent flag.
 */
package com.zalsafen.lantevex.consents.base;

public interface SdkCookieAware {

    void init(boolean isConsent);

}
