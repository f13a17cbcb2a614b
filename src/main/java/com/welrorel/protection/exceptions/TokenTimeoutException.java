package com.welrorel.protection.exceptions;

import java.util.concurrent.TimeoutException;

/**
 * No protection token arrived within the time the caller waited.
 */
public final class TokenTimeoutException extends ProtectionException {

    public TokenTimeoutException(long createdMillis) {
        super(new TimeoutException("No protection token in time"), createdMillis, 0L);
    }
}
