/*
 * Produces conversation lookups as plain, synchronous Optional values. The base class answers both
 * lookup overloads and empty() with Optional.empty(). The single companion factory sends the
 * conversation-id overload and the item-type, item-id, partner-id overload to Kotlin lambdas.
 */
package com.oblera.domain.messaging.repositories.source

import com.oblera.domain.messaging.base.Optional

/**
 * Callback that answers every request with an empty [Optional] unless
 * overridden or built through [Companion.create].
 */
open class OptionalExtractorCallback<T> : ConversationRequestExtractor.Callback<Optional<T>> {

    override fun execute(conversationId: String): Optional<T> {

        return Optional.empty()
    }

    override fun execute(itemType: String, itemId: String, partnerId: String): Optional<T> {

        return Optional.empty()
    }

    override fun empty(): Optional<T> = Optional.empty()

    companion object {

        // Unlike the Rx-based factories, this one has no Callable variant, so empty() on its
        // objects stays the inherited Optional.empty().
        fun <R> create(
            function: (String) -> Optional<R>,
            function3: (String, String, String) -> Optional<R>
        ): OptionalExtractorCallback<R> {

            return object : OptionalExtractorCallback<R>() {

                override fun execute(conversationId: String): Optional<R> =
                    function(conversationId)

                override fun execute(itemType: String, itemId: String, partnerId: String): Optional<R> =
                    function3(itemType, itemId, partnerId)
            }
        }
    }
}
