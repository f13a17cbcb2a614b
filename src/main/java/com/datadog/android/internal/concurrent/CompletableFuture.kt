package com.datadog.android.internal.concurrent

/**
 * Holds a value asynchronously defined at a later point in time.
 */
class CompletableFuture<T : Any> {
    /**
     * Value of the future. It will throw exception if it was not completed yet.
     */
    @Volatile
    lateinit var value: T
        /**
         * Only complete() assigns it. Reading before then throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * Checks if future was completed.
     */
    val isComplete: Boolean
        get() = ::value.isInitialized

    /**
     * Completes the future with supplied value.
     * Future completed only once. After that call to this method leads to no-op.
     *
     * @param value to set
     */
    fun complete(value: T) {
        // A later call keeps the first value and ignores its argument.
        if (!isComplete) {
            this.value = value
        }
    }
}
