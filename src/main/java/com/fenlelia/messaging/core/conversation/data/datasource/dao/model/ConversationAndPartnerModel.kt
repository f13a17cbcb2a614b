/*
 * Room relation that pairs a conversation row with the partner whose id equals its partnerId. Both
 * diff checks delegate to the conversation model alone, so a change only in the partner is not
 * reported as a content change.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import androidx.room.Embedded
import androidx.room.Relation
import com.fenlelia.messaging.core.common.ui.utils.Diff

data class ConversationAndPartnerModel(
    @Embedded
    val conversationModel: ConversationModel,
    @Relation(parentColumn = "partnerId", entityColumn = "id")
    val partnerModel: PartnerModel
) : Diff<ConversationAndPartnerModel> {

    override fun areItemsTheSame(newItem: ConversationAndPartnerModel): Boolean =
        newItem.conversationModel.areItemsTheSame(conversationModel)

    override fun areContentsTheSame(newItem: ConversationAndPartnerModel): Boolean =
        newItem.conversationModel.areContentsTheSame(conversationModel)
}
