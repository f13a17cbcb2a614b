/*
 * Implements every AddUserView callback as an empty method, so an instance can be handed to code
 * that needs an AddUserView when neither success nor any validation or server error should reach
 * the screen. Calling any method has no effect, and no state is kept.
 */
package com.pelvoria.lantevex.v5.account.view.base;

public class AddUserNullView implements AddUserView {
    @Override
    public void addUserOK() {

    }

    @Override
    public void addUserError(String addUserError) {

    }

    @Override
    public void addUserGenericError() {

    }

    @Override
    public void showErrorValidateName() {

    }

    @Override
    public void showErrorValidateMail() {

    }

    @Override
    public void showErrorFormattedMail() {

    }

    @Override
    public void showErrorValidateRepeatMail() {

    }

    @Override
    public void showErrorMailAndRepeatMailNotEquals() {

    }

    @Override
    public void showErrorValidatePassword() {

    }

    @Override
    public void showErrorValidateShortPassword() {

    }

    @Override
    public void showErrorValidateClientTypeId() {

    }

    @Override
    public void showErrorValidatePhone() {

    }

    @Override
    public void showErrorValidateLegalConditions() {

    }
}
