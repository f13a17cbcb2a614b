/*
 * Checked exception with an optional message and cause; the trackers wrap asset-loading,
 * SDK-initialization and referrer-parsing errors in it before logging them to Crashlytics.
 */
package com.pelvoria.lantevex.v5.throwables;

public class InitializationFailedThrowable extends Exception {

    public InitializationFailedThrowable() {
    }

    public InitializationFailedThrowable(String message, Throwable internalException) {
        super(message, internalException);
    }
}
