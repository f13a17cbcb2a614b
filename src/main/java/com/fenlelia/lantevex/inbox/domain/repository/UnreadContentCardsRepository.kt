/*
 * Declares the subscribe and unsubscribe pair for the unread content card count.
 */
package com.fenlelia.lantevex.inbox.domain.repository

interface UnreadContentCardsRepository {
    fun subscribeToUnreadContentCards(onUnreadContentCards: (Int) -> Unit)
    fun unsubscribe()
}
