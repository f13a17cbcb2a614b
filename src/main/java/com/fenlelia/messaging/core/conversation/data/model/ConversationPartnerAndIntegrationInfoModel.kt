/*
 * Pairs a conversation with its partner and optional integration info, and compares two of them
 * for list diffing only by their conversations.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

data class ConversationPartnerAndIntegrationInfoModel(
    val conversationModel: ConversationModel,
    val partnerModel: PartnerModel,
    val integrationInfo: IntegrationInfo? = null,
) : Diff<ConversationPartnerAndIntegrationInfoModel> {
    /**
     * Identity comes only from conversationModel, so differing partnerModel or integrationInfo
     * never makes two entries distinct items.
     */
    override fun areItemsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel) =
        conversationModel.areItemsTheSame(newItem.conversationModel)

    /**
     * Still returns true when only partner or integration data differ.
     */
    override fun areContentsTheSame(newItem: ConversationPartnerAndIntegrationInfoModel) =
        conversationModel.areContentsTheSame(newItem.conversationModel)
}
