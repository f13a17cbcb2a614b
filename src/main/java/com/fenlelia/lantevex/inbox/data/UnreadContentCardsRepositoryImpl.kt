/*
 * Passes Braze content card updates to a callback. Subscribing registers one listener with the
 * Braze instance and keeps a reference to it, so unsubscribing can remove exactly that listener.
 */
package com.fenlelia.lantevex.inbox.data

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.fenlelia.lantevex.inbox.domain.repository.UnreadContentCardsRepository

/**
 * Counts the unviewed Braze content cards (the news tab) each time Braze updates them.
 */
internal class UnreadContentCardsRepositoryImpl(
    private val context: Context
) : UnreadContentCardsRepository {

    private var subscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    override fun subscribeToUnreadContentCards(onUnreadContentCards: (Int) -> Unit) {
        // Any earlier listener is removed first, so repeated calls leave one subscription, with
        // only the latest callback.
        unsubscribe()
        val newSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            onUnreadContentCards(event.unviewedCardCount)
        }
        subscriber = newSubscriber
        Braze.getInstance(context).subscribeToContentCardsUpdates(newSubscriber)
    }

    override fun unsubscribe() {
        // Does nothing when no listener is held, so calling it twice, or before subscribing, has
        // no effect.
        subscriber?.let { Braze.getInstance(context).removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java) }
        subscriber = null
    }
}
