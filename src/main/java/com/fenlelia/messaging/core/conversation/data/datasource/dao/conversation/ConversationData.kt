/*
 * Holds two stored conversation models together, one as seed and one as updated.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

data class ConversationData(val seed: ConversationModel, val updated: ConversationModel)
