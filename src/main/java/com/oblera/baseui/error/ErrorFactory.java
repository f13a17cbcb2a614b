/*
 * Maps a throwable to a UiError: subclasses get the first chance, and when they return null a
 * network failure becomes NetworkUnavailableError and anything else becomes a plain UiError.
 */
package com.oblera.baseui.error;

import com.oblera.crossdomain.exceptions.NetworkException;

public abstract class ErrorFactory {

    public UiError create(Throwable throwable) {
        UiError error = createConcreteError(throwable);
        if (error == null) {
            error = createGenericViewError(throwable);
        }
        return error;
    }

    private UiError createGenericViewError(Throwable throwable) {
        return isNetworkError(throwable) ? new NetworkUnavailableError() : new UiError();
    }

    private boolean isNetworkError(Throwable throwable) {
        // Only the direct cause is checked, one level deep.
        return throwable instanceof NetworkException || throwable.getCause() instanceof NetworkException;
    }

    protected abstract UiError createConcreteError(Throwable throwable);
}
