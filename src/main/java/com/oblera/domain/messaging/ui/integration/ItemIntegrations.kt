package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.database.model.ConversationModel

/**
 * Pairs a conversation with whether its user is unblocked and network is available.
 */
private class ItemIntegrations(val conversationModel: ConversationModel, val isUnblockedUserAndAvailableNetwork: Boolean)
