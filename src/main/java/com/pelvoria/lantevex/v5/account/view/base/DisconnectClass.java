/*
 * Callbacks that report whether a disconnect succeeded or failed.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public interface DisconnectClass {
    void disconnectOk();
    void disconnectError();

}
