/*
 * Produces conversation lookups as RxJava Singles of Optional. The base class answers both lookup
 * overloads and empty() with Optional.emptySingle(). The three-argument factory takes androidx
 * Function and Function3 lookups that return plain, possibly null values, and it wraps each one
 * with Optional.ofNullableSingle. The two-argument factory takes Kotlin lambdas that already
 * return the Single and passes it through.
 */
package com.oblera.domain.messaging.repositories.source

import androidx.arch.core.util.Function
import com.oblera.domain.messaging.base.Callable
import com.oblera.domain.messaging.base.Function3
import com.oblera.domain.messaging.base.Optional
import io.reactivex.Single

/**
 * Callback that answers every request with an empty optional [Single]
 * unless overridden or built through [Companion.create].
 */
open class SingleOptionalExtractorCallback<T> : ConversationRequestExtractor.Callback<Single<Optional<T>>> {

    override fun execute(conversationId: String): Single<Optional<T>> {

        return Optional.emptySingle()
    }

    override fun execute(itemType: String, itemId: String, partnerId: String): Single<Optional<T>> {

        return Optional.emptySingle()
    }

    override fun empty(): Single<Optional<T>> = Optional.emptySingle()

    companion object {

        /**
         * Wraps the possibly null results of [function] and [function3] into optional singles.
         */
        fun <R> create(
            function: Function<String, R>,
            function3: Function3<String, String, String, R>,
            callable: Callable<Single<Optional<R>>>
        ): SingleOptionalExtractorCallback<R> {

            return object : SingleOptionalExtractorCallback<R>() {

                /**
                 * The lookup runs synchronously when execute is called, not on subscription, and
                 * only its value is wrapped. Subscribing to the returned Single again therefore
                 * cannot run the lookup again.
                 */
                override fun execute(conversationId: String): Single<Optional<R>> =
                    Optional.ofNullableSingle(function.apply(conversationId))

                override fun execute(itemType: String, itemId: String, partnerId: String): Single<Optional<R>> =
                    Optional.ofNullableSingle(function3.apply(itemType, itemId, partnerId))

                /**
                 * The Callable is invoked on each empty() call, not once when the object is
                 * created.
                 */
                override fun empty(): Single<Optional<R>> = callable.call()
            }
        }

        // empty() is not overridden here, so it keeps returning Optional.emptySingle().
        fun <R> create(
            function: (String) -> Single<Optional<R>>,
            function3: (String, String, String) -> Single<Optional<R>>
        ): SingleOptionalExtractorCallback<R> {

            return object : SingleOptionalExtractorCallback<R>() {

                override fun execute(conversationId: String): Single<Optional<R>> =
                    function(conversationId)

                override fun execute(itemType: String, itemId: String, partnerId: String): Single<Optional<R>> =
                    function3(itemType, itemId, partnerId)
            }
        }
    }
}
