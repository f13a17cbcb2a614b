package com.oblera.domain.messaging

/**
 * Fits any (Throwable) -> Unit callback; the throwable is neither logged nor rethrown.
 */
private object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are intentionally ignored
    }
}
