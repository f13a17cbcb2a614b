/*
 * Results the password reminder screen receives; RememberPasswordDialog implements it.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public interface RememberPasswordView {
    void rememberPasswordOk();
    void rememberPasswordError();
    void showErrorValidateMail();
}
