/*
 * Unchecked exception whose fixed message reports that the server returned an invalid
 * delete-account result.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable;

public class DeleteAccountThrowable extends RuntimeException {
    public DeleteAccountThrowable() {
        super("Invalid delete account provided by server side.");
    }
}
