/*
 * Unchecked exception whose no-argument constructor always sets the same fixed logout failure
 * message.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.throwable;

public class InvalidLogoutException extends RuntimeException {
    public InvalidLogoutException(){
        super("Invalid logout provided by server side.");
    }
}
