/*
 * Predicate over an inbox element that is true only when its conversation has no integration
 * context. This is the same case in which onBlockClicked does not send IntegrationBlockError.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel

internal object SelectAllHasNoIntegrationContext {
    @Suppress("UnusedPrivateMember")
    operator fun invoke(inboxElement: ConversationAndPartnerModel): Boolean {
        val (conversation) = inboxElement
        return conversation.integrationContextList.isEmpty()
    }
}
