/*
 * Unchecked exception that carries a caller-supplied message; getMessageErrorFC returns that same
 * message through getMessage.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.throwable;

public class AddUserThrowable extends RuntimeException {

    public AddUserThrowable(String errorMessage) {
        super(errorMessage);
    }

    public String getMessageErrorFC() {
        return getMessage();
    }
}
