/*
 * Contract for logging a user out: bind a callback target, then disconnect a given user.
 */
package com.pelvoria.lantevex.v5.account.presenter;

import com.pelvoria.lantevex.v5.account.view.base.DisconnectClass;

public interface DisconnectPresenter {

    void start(DisconnectClass disconnect);

    void disconnect(String userId);

}
