/*
 * Pairs one conversation with its partner as a single Room query result, with the columns of both
 * embedded, and supplies the comparisons for list diffing.
 */
package com.oblera.domain.messaging.database.model

import androidx.room.Embedded

import com.oblera.domain.messaging.ui.utils.Diff

data class ConversationAndPartnerModel(@Embedded
                                       val conversationModel: ConversationModel,
                                       @Embedded
                                       val partnerModel : PartnerModel ) : Diff<ConversationAndPartnerModel> {

    /**
     * Both checks look only at the conversation, so an item whose only change is in partnerModel
     * counts as unchanged.
     */
    override fun areItemsTheSame(newItem: ConversationAndPartnerModel): Boolean =
            newItem.conversationModel.areItemsTheSame(conversationModel)

    override fun areContentsTheSame(newItem: ConversationAndPartnerModel): Boolean =
            newItem.conversationModel.areContentsTheSame(conversationModel)

}
