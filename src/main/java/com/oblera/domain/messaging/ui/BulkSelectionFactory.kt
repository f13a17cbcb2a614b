/*
 * Builds a new BulkSelection on each call, wiring in the update-conversation DAO supplied by the
 * locator.
 */
package com.oblera.domain.messaging.ui

import com.oblera.domain.messaging.usecases.BulkSelection

internal class BulkSelectionFactory(
        private val locator: MessagingUIObjectLocator
): () -> BulkSelection {

    override fun invoke(): BulkSelection {
        return BulkSelection(locator.provideUpdateConversationDAO())
    }

}
