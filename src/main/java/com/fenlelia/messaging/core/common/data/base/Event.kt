package com.fenlelia.messaging.core.common.data.base

/**
 * A value that a LiveData hands out once: the first getContentIfNotHandled takes it, later calls
 * (after a configuration change, say) get null.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
