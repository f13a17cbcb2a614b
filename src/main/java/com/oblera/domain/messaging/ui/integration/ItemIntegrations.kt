/*
 * Holds a conversation model together with a flag about user blocking and network availability.
 */
package com.oblera.domain.messaging.ui.integration

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

private class ItemIntegrations(val conversationModel: ConversationModel, val isUnblockedUserAndAvailableNetwork: Boolean)
