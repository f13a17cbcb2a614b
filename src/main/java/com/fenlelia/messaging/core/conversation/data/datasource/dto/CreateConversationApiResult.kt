/*
 * Holds the reply to a create-conversation request as Gson-mapped fields that satisfy
 * ConversationResult, with the message list read from the "_embedded" object. The item details
 * start empty and are filled in afterwards through copyItem, which returns a new instance and
 * leaves this one unchanged.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.google.gson.annotations.SerializedName

/**
 * Every item field defaults to null except isAvailable, which defaults to false, so a reply
 * without item data reads as not available rather than unknown.
 */
data class CreateConversationApiResult(
    override val conversationId: String,
    override val itemId: String,
    override val itemType: String,
    override val lastMessageDate: String,
    override val lastMessagePreview: String?,
    override val lastMessageAttachmentsCount: Int?,
    override val pageHash: String?,
    override val partnerId: String,
    override val partnerName: String?,
    override val partnerProfilePictureUrl: String?,
    override val subject: String?,
    override val unreadMessages: Int?,
    override val userProfilePictureUrl: String?,
    override val realtimeContext: RealTimeContextApiResult?,
    @SerializedName("_embedded")
    val conversationMessagesApiResultList: ConversationMessagesApiResultList,
    override val integrationContextApiResults: List<IntegrationContextApiResult>? = null,
    override val conversationAlertApiResults: List<ConversationAlertApiResult>? = null,
    override val isAvailable: Boolean? = false,
    override val itemPrice: String? = null,
    override val itemImage: String? = null,
    override val itemName: String? = null,
    override val itemIntegrationList: List<String>? = null,
    override val itemCategoryIds: List<String>? = null,
    override val itemCustomParameters: Map<String, String>? = null,
    override val itemOwnerId: String? = null,
    override val itemOwnerType: String? = null
) : ConversationResult {
    /**
     * Overwrites all nine item fields at once and keeps the conversation, partner and message
     * data. A null argument clears its field: copyItem with itemName "Lamp" and the rest null
     * drops an earlier itemPrice. The itemCategoryList argument is stored in itemCategoryIds.
     */
    override fun copyItem(
        itemPrice: String?,
        itemImage: String?,
        itemName: String?,
        itemIntegrationList: List<String>?,
        itemCategoryList: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        isAvailable: Boolean?,
        itemCustomParameters: Map<String, String>?,
    ) = this.copy(
        isAvailable = isAvailable,
        itemPrice = itemPrice,
        itemImage = itemImage,
        itemName = itemName,
        itemIntegrationList = itemIntegrationList,
        itemCategoryIds = itemCategoryList,
        itemCustomParameters = itemCustomParameters,
        itemOwnerId = itemOwnerId,
        itemOwnerType = itemOwnerType
    )
}
