/*
 * Checked throwable with no message or cause, signalling a search that was not found.
 */
package com.zalsafen.lantevex.filter.domain.throwable;

public final class SearchNotFoundThrowable extends Throwable {

    public SearchNotFoundThrowable() {
        super();
    }
}
