/*
 * Handles a block request for an inbox conversation. A conversation with any integration context
 * gets an error event, and a device without connectivity gets a connectivity event. Otherwise the
 * partner's server id is blocked.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel

internal suspend fun InboxViewModel.onBlockClicked(
    conversation: ConversationModel,
    partner: PartnerModel
) {
    // The integration check comes first, so an integration conversation reports the integration
    // error even while offline.
    when {
        conversation.integrationContextList.isNotEmpty() -> {
            _events.send(InboxEvent.IntegrationBlockError)
        }

        !connectivityTracker.hasConnectivity() -> {
            _events.send(InboxEvent.ActionRequiresConnectivity)
        }

        else -> {
            blockUser(partner.userServerId)
        }
    }
}
