package com.welrorel.protection.exceptions;

/**
 * The protection token could not be had for a reason inside the SDK (no answer from its service,
 * a broken answer). createdMillis is when it happened; lifetimeInMillis how long it stays valid
 * (0 when the caller gives none).
 */
public final class InternalFailureException extends ProtectionException {

    public InternalFailureException(Exception cause, long createdMillis) {
        this(cause, createdMillis, 0L);
    }

    public InternalFailureException(Exception cause, long createdMillis, long lifetimeInMillis) {
        super(cause, createdMillis, lifetimeInMillis);
    }
}
