/*
 * Forwards the unread content card callback to the repository; pair it with the unsubscribe use
 * case to stop the updates.
 */
package com.fenlelia.lantevex.inbox.domain.usecase

import com.fenlelia.lantevex.inbox.domain.repository.UnreadContentCardsRepository

class SubscribeUnreadContentCardsUseCase(
    private val unreadContentCardsRepository: UnreadContentCardsRepository
) {
    fun subscribeToUnreadContentCards(onUnreadContentCards: (Int) -> Unit) =
        unreadContentCardsRepository.subscribeToUnreadContentCards(onUnreadContentCards)
}
