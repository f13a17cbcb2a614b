/*
 * Keeps Observables in a map by string key and wraps each one so that its error, completion or
 * disposal removes it from the map. Adding under a key that is already in use replaces the older
 * entry.
 */
package com.oblera.domain.messaging.utils

import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

class SubscriptionPool<T>(private val observers: MutableMap<String, Observable<T>> = ConcurrentHashMap()) {

    fun add(key: String, observable: Observable<T>): Observable<T> {
        if (contains(key)) observers.remove(key)
        // This is declared before it is assigned so that the callbacks below can refer to the
        // wrapper that holds them.
        lateinit var observableLocal: Observable<T>
        observableLocal = observable
            .doOnError { observers.remove(key, observableLocal) }
            .doOnComplete { observers.remove(key, observableLocal) }
            .doOnDispose { observers.remove(key, observableLocal) }

        observers[key] = observableLocal
        return observableLocal
    }

    fun getObservable(url: String): Observable<T>? = observers[url]

    fun contains(url: String) = observers.containsKey(url)

    fun clear() = observers.clear()

    companion object {
        fun <T> create(): SubscriptionPool<T> = SubscriptionPool()
    }
}
