/*
 * Produces conversation lookups as Observables of Optional. The base class answers both lookup
 * overloads and empty() with Optional.emptyObservable(). The three-argument factory takes
 * functions that return plain values and wraps each result with Optional.ofNullableObservable. The
 * two-argument factory passes through functions that already return the Observable. Both factories
 * send the conversation-id overload to a Function and the item-type, item-id, partner-id overload
 * to a Function3.
 */
package com.oblera.domain.messaging.repositories.source

import androidx.arch.core.util.Function
import com.oblera.domain.messaging.base.Callable
import com.oblera.domain.messaging.base.Function3
import com.oblera.domain.messaging.base.Optional
import io.reactivex.Observable

/**
 * Callback that answers every request with an empty optional [Observable]
 * unless overridden or built through [Companion.create].
 */
open class ObservableOptionalExtractorCallback<T> : ConversationRequestExtractor.Callback<Observable<Optional<T>>> {

    override fun execute(conversationId: String): Observable<Optional<T>> {

        return Optional.emptyObservable()
    }

    override fun execute(itemType: String, itemId: String, partnerId: String): Observable<Optional<T>> {

        return Optional.emptyObservable()
    }

    override fun empty(): Observable<Optional<T>> = Optional.emptyObservable()

    companion object {

        /**
         * Wraps the possibly null results of [function] and [function3] into optional observables.
         */
        fun <R> create(
            function: Function<String, R>,
            function3: Function3<String, String, String, R>,
            callable: Callable<Observable<Optional<R>>>
        ): ObservableOptionalExtractorCallback<R> {

            return object : ObservableOptionalExtractorCallback<R>() {

                /**
                 * The function runs as soon as execute is called, before any subscription, because
                 * its result is the argument to ofNullableObservable. A null result is passed on
                 * to ofNullableObservable instead of failing here.
                 */
                override fun execute(conversationId: String): Observable<Optional<R>> =
                    Optional.ofNullableObservable(function.apply(conversationId))

                override fun execute(itemType: String, itemId: String, partnerId: String): Observable<Optional<R>> =
                    Optional.ofNullableObservable(function3.apply(itemType, itemId, partnerId))

                /**
                 * The Callable is invoked on every empty() call, so it may build a new Observable
                 * each time.
                 */
                override fun empty(): Observable<Optional<R>> = callable.call()
            }
        }

        // Does not override empty(), which keeps the base Optional.emptyObservable().
        fun <R> create(
            function: Function<String, Observable<Optional<R>>>,
            function3: Function3<String, String, String, Observable<Optional<R>>>
        ): ObservableOptionalExtractorCallback<R> {

            return object : ObservableOptionalExtractorCallback<R>() {

                override fun execute(conversationId: String): Observable<Optional<R>> =
                    function.apply(conversationId)

                override fun execute(itemType: String, itemId: String, partnerId: String): Observable<Optional<R>> =
                    function3.apply(itemType, itemId, partnerId)
            }
        }
    }
}
