/*
 * Keeps pending Deferred results under string keys so callers can share one in-flight result per
 * key.
 */
package com.fenlelia.messaging.core.common.data.utils

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Deferred

class SubscriptionPool<T>(
    private val deferredResults: MutableMap<String, Deferred<T>> = ConcurrentHashMap()
) {

    fun addAsync(key: String, observable: Deferred<T>): Deferred<T> {
        deferredResults[key] = observable
        observable.invokeOnCompletion {
            // Removes only if the key still maps to this Deferred, so a newer entry under that key
            // survives.
            deferredResults.remove(key, observable)
        }
        return observable
    }

    fun getAsync(url: String): Deferred<T>? = deferredResults[url]

    fun clear() {
        deferredResults.clear()
    }
}
