package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data needed to create a conversation.
 *
 * @param itemId Identifier of the item, required to create a conversation.
 * @param itemType Type of the item, required to create a conversation and must not be empty.
 * @param partnerId Identifier of the partner, required to create a conversation.
 * @param subject Subject of the conversation, optional.
 * @param user Current user details.
 * @param partner Other partner details, optional.
 * @param integrationToOpen Integration to open, optional.
 */
@Parcelize
public data class CreateConversationData(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String? = null,
    val user: CreateConversationUserData? = null,
    val partner: CreateConversationUserData? = null,
    val integrationToOpen: String? = null,
) : Parcelable {
    /**
     * Secondary constructor to create minimal object.
     */
    public constructor(
        itemId: String,
        itemType: String,
        partnerId: String,
    ) : this(
        itemId = itemId,
        itemType = itemType,
        partnerId = partnerId,
        subject = null,
    )

    /**
     * Secondary constructor that excludes user and partner data.
     */
    public constructor(
        itemId: String,
        itemType: String,
        partnerId: String,
        subject: String?,
    ) : this(
        itemId = itemId,
        itemType = itemType,
        partnerId = partnerId,
        subject = subject,
        user = null,
    )

    /**
     * Validates the existence of itemId. ItemId must not be a blank String.
     *
     * @return true if itemId is not a blank String, false otherwise.
     */
    public fun hasItemId(): Boolean = itemId.isNotBlank()

    /**
     * Validates that both itemType and itemId must not be blank Strings.
     *
     * @return true if itemType and itemId are not blank Strings, false otherwise.
     */
    public fun hasItemTypeAndItemId(): Boolean = hasItemType() && hasItemId()

    /**
     * Validates the existence of itemType. ItemType must not be a blank String.
     *
     * @return true if itemType is not a blank String, false otherwise.
     */
    public fun hasItemType(): Boolean = itemType.isNotBlank()

    /**
     * Generates a [ConversationRequest] object with partner id, item id and item type.
     *
     * @return [ConversationRequest] object with partner id, item id and item type.
     */
    public fun toConversationRequest(): ConversationRequest =
        ConversationRequest(
            partnerId = partnerId,
            itemId = itemId,
            itemType = itemType,
        )
}
