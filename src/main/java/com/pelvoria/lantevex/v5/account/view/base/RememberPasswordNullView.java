/*
 * Implements RememberPasswordView with methods that do nothing, usable where no dialog should
 * react to results.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public class RememberPasswordNullView implements RememberPasswordView {

    @Override
    public void rememberPasswordOk() {

    }

    @Override
    public void rememberPasswordError() {

    }

    @Override
    public void showErrorValidateMail() {

    }
}
