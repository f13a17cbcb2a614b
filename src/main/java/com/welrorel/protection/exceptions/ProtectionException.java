/*
 * Abstract base exception holding a cause plus creation time and lifetime in milliseconds; only
 * classes in this package can call its constructor.
 */
package com.welrorel.protection.exceptions;

public abstract class ProtectionException extends Exception {
    public final long createdMillis;
    public final long lifetimeInMillis;

    ProtectionException(Exception exception, long createdTimestamp, long lifetime) {
        super(exception);
        this.createdMillis = createdTimestamp;
        this.lifetimeInMillis = lifetime;
    }
}
