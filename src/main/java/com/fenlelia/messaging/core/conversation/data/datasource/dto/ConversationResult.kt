package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult

/**
 * A conversation as the server returns it, from the inbox list or from creating one.
 */
interface ConversationResult {
    val conversationId: String
    val itemId: String
    val itemType: String
    val lastMessageDate: String
    val lastMessagePreview: String?
    val lastMessageAttachmentsCount: Int?
    val pageHash: String?
    val partnerId: String
    val partnerName: String?
    val partnerProfilePictureUrl: String?
    val subject: String?
    val unreadMessages: Int?
    val userProfilePictureUrl: String?
    val realtimeContext: RealTimeContextApiResult?
    val integrationContextApiResults: List<IntegrationContextApiResult>?
    val conversationAlertApiResults: List<ConversationAlertApiResult>?
    val isAvailable: Boolean?
    val itemPrice: String?
    val itemImage: String?
    val itemName: String?
    val itemIntegrationList: List<String>?
    val itemCategoryIds: List<String>?
    val itemCustomParameters: Map<String, String>?
    val itemOwnerId: String?
    val itemOwnerType: String?

    fun copyItem(
        itemPrice: String?,
        itemImage: String?,
        itemName: String?,
        itemIntegrationList: List<String>?,
        itemCategoryList: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        isAvailable: Boolean?,
        itemCustomParameters: Map<String, String>?
    ): ConversationResult
}

/**
 * The same copy in the item's own terms (as the ad provider gives them); every value left out
 * keeps the conversation's.
 */
fun ConversationResult.copyItem(
    price: String? = itemPrice,
    image: String? = itemImage,
    name: String? = itemName,
    integrationNames: List<String>? = itemIntegrationList,
    categoryIds: List<String>? = itemCategoryIds,
    ownerId: String? = itemOwnerId,
    ownerType: String? = itemOwnerType,
    isActive: Boolean? = isAvailable,
    extras: Map<String, String>? = itemCustomParameters,
): ConversationResult = copyItem(price, image, name, integrationNames, categoryIds, ownerId, ownerType, isActive, extras)
