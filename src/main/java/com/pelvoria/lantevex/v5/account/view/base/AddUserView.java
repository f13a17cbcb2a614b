/*
 * Lists what a user registration screen must show: success, a server error message or a generic
 * error, and one message per failed field check, including differing mail and repeat mail and a
 * too short password.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public interface AddUserView {
    void addUserOK();

    void addUserError(String addUserError);

    void addUserGenericError();

    void showErrorValidateName();

    void showErrorValidateMail();

    void showErrorFormattedMail();

    void showErrorValidateRepeatMail();

    void showErrorMailAndRepeatMailNotEquals();

    void showErrorValidatePassword();

    void showErrorValidateShortPassword();

    void showErrorValidateClientTypeId();

    void showErrorValidatePhone();

    void showErrorValidateLegalConditions();
}
