/*
 * LoginView whose methods all do nothing, for use where a login view is required but nothing
 * should be shown.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public class LoginNullView implements LoginView {
    @Override
    public void showLoginOK() {

    }

    @Override
    public void showLoginMessageError(String messageLoginError) {

    }

    @Override
    public void showLoginMessageGenericError() {

    }

    @Override
    public void closeLogin() {

    }

    @Override
    public void showErrorValidateMail() {

    }
}
