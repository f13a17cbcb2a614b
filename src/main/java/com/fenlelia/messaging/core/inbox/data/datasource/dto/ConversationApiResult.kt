/*
 * Holds one inbox conversation as read from JSON, and implements ConversationResult so other code
 * can use it through that type. The conversation fields come from the payload, with three JSON
 * keys renamed: "unseenCounter", "integrations" and "alerts". The item-detail fields default to
 * null, and isAvailable defaults to false, so they may be filled in later through copyItem.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and hashing cover every constructor field, including the optional
 * item fields.
 */
data class ConversationApiResult(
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
    @SerializedName("unseenCounter")
    override val unreadMessages: Int?,
    override val userProfilePictureUrl: String?,
    override val realtimeContext: RealTimeContextApiResult?,
    @SerializedName("integrations")
    override val integrationContextApiResults: List<IntegrationContextApiResult>?,
    @SerializedName("alerts")
    override val conversationAlertApiResults: List<ConversationAlertApiResult>?,
    override val itemPrice: String? = null,
    override val itemImage: String? = null,
    override val itemName: String? = null,
    override val itemIntegrationList: List<String>? = null,
    override val itemCategoryIds: List<String>? = null,
    override val itemCustomParameters: Map<String, String>? = null,
    override val itemOwnerId: String? = null,
    override val itemOwnerType: String? = null,
    override val isAvailable: Boolean? = false
) : ConversationResult {
    /**
     * Returns a new instance where all nine item fields are replaced. Each argument has no
     * default, so passing null clears that field rather than keeping the old value. Note that
     * itemCategoryList is stored as itemCategoryIds.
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
        itemCustomParameters: Map<String, String>?
    ): ConversationApiResult {
        // Conversation-level fields such as ids, partner data, counters and alerts carry over
        // unchanged. Lists and maps are shared by reference, not deep-copied.
        return copy(
            itemPrice = itemPrice,
            itemImage = itemImage,
            itemName = itemName,
            itemIntegrationList = itemIntegrationList,
            itemCategoryIds = itemCategoryList,
            itemCustomParameters = itemCustomParameters,
            itemOwnerId = itemOwnerId,
            itemOwnerType = itemOwnerType,
            isAvailable = isAvailable
        )
    }
}
