/*
 * Adds foreground enter and exit notifications to the consent-driven init contract.
 */
package com.zalsafen.lantevex.base.sdk.comscore;

import com.zalsafen.lantevex.consents.base.SdkCookieAware;

public interface ComscoreWrapper extends SdkCookieAware {

    void notifyEnterForeground();

    void notifyExitForeground();

}
