/*
 * Callbacks a login screen receives: success, error messages, closing, and a mail validation
 * error.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public interface LoginView {
    void showLoginOK();
    void showLoginMessageError(String messageError);
    void showLoginMessageGenericError();
    void closeLogin();
    void showErrorValidateMail();
}
