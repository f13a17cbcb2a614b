/*
 * Implements the wrapper with empty bodies, so init and both foreground notifications have no
 * effect.
 */
package com.zalsafen.lantevex.base.sdk.comscore;

public final class ComscoreInstantWrapper implements ComscoreWrapper {

    @Override
    public void init(boolean isConsent) {

    }

    @Override
    public void notifyEnterForeground() {

    }

    @Override
    public void notifyExitForeground() {

    }

}
