package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel

/**
 * Equality and hashing use both the partner and the conversation.
 */
internal data class PartnerConversationModelWrapper(val partner: PartnerModel, val conversation: ConversationModel)
