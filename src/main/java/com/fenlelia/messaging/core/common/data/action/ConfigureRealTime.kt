package com.fenlelia.messaging.core.common.data.action

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.model.RealTimeStatus
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

/**
 * The real-time state of a conversation's partner after a presence or typing update: the new
 * status (typing while it is [RealTimeStatus.TYPING]) and the partner's jid, which an update
 * without one leaves as stored.
 */
class ConfigureRealTime {
    fun execute(
        conversation: ConversationModel,
        realTimeStatus: String,
        partnerJid: String?
    ): RealTimeEmbeddedModel = RealTimeEmbeddedModel(
        status = realTimeStatus,
        jid = if (partnerJid.isNullOrEmpty()) conversation.realTime?.jid else partnerJid,
        typing = realTimeStatus == RealTimeStatus.TYPING
    )
}
