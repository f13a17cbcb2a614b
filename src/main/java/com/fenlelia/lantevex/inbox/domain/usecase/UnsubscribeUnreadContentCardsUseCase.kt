/*
 * Stops the unread content card updates by asking the repository to drop its subscription.
 */
package com.fenlelia.lantevex.inbox.domain.usecase

import com.fenlelia.lantevex.inbox.domain.repository.UnreadContentCardsRepository

class UnsubscribeUnreadContentCardsUseCase(
    private val unreadContentCardsRepository: UnreadContentCardsRepository
) {
    fun execute() = unreadContentCardsRepository.unsubscribe()
}
