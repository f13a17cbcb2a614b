/*
 * Pairs a partner model with its conversation model as one value with data-class equality.
 */
package com.oblera.domain.messaging.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel

internal data class PartnerConversationModelWrapper(val partner: PartnerModel, val conversation: ConversationModel)
