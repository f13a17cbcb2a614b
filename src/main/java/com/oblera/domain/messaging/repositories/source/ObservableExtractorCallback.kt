/*
 * Adapts conversation requests to RxJava Observable results. The base class answers both lookup
 * overloads and empty() with Observable.empty(), which completes without emitting. The companion
 * factories build anonymous subclasses that send the conversation-id overload to a one-argument
 * Function and the item-type, item-id, partner-id overload to a Function3, so callers can supply
 * lookups without subclassing.
 */
package com.oblera.domain.messaging.repositories.source

import androidx.arch.core.util.Function
import com.oblera.domain.messaging.base.Callable
import com.oblera.domain.messaging.base.Function3
import io.reactivex.Observable

/**
 * Callback that answers every request with an empty [Observable] unless
 * overridden or built through [Companion.create].
 */
open class ObservableExtractorCallback<T> : ConversationRequestExtractor.Callback<Observable<T>> {

    override fun execute(conversationId: String): Observable<T> {

        return Observable.empty()
    }

    override fun execute(itemType: String, itemId: String, partnerId: String): Observable<T> {

        return Observable.empty()
    }

    override fun empty(): Observable<T> = Observable.empty()

    companion object {

        // Also overrides empty() with the given Callable, which is called again on every empty()
        // call, so each call may return a different Observable.
        fun <R> create(
            function: Function<String, Observable<R>>,
            function3: Function3<String, String, String, Observable<R>>,
            callable: Callable<Observable<R>>
        ): ObservableExtractorCallback<R> {

            return object : ObservableExtractorCallback<R>() {

                /**
                 * The function runs when execute is called, and its Observable is returned
                 * unchanged.
                 */
                override fun execute(conversationId: String): Observable<R> =
                    function.apply(conversationId)

                override fun execute(itemType: String, itemId: String, partnerId: String): Observable<R> =
                    function3.apply(itemType, itemId, partnerId)

                override fun empty(): Observable<R> = callable.call()
            }
        }

        // Leaves empty() as inherited, so it still yields Observable.empty().
        fun <R> create(
            function: Function<String, Observable<R>>,
            function3: Function3<String, String, String, Observable<R>>
        ): ObservableExtractorCallback<R> {

            return object : ObservableExtractorCallback<R>() {

                override fun execute(conversationId: String): Observable<R> =
                    function.apply(conversationId)

                override fun execute(itemType: String, itemId: String, partnerId: String): Observable<R> =
                    function3.apply(itemType, itemId, partnerId)
            }
        }
    }
}
