package com.welrorel.protection.exceptions;

/**
 * The protection token could not be had because the network request failed.
 */
public final class NetworkFailureException extends ProtectionException {

    public NetworkFailureException(Exception cause, long createdMillis) {
        this(cause, createdMillis, 0L);
    }

    public NetworkFailureException(Exception cause, long createdMillis, long lifetimeInMillis) {
        super(cause, createdMillis, lifetimeInMillis);
    }
}
