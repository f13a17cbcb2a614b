/*
 * Checked exception that is created either empty or with a message and an underlying cause to
 * chain.
 */
package com.pelvoria.lantevex.v5.throwables;

public class InboxMessagingAdapterThrowable extends Exception {

    public InboxMessagingAdapterThrowable() {
    }

    public InboxMessagingAdapterThrowable(String message, Throwable internalException) {
        super(message, internalException);
    }
}
