package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import kotlinx.parcelize.Parcelize

/**
 * Request to create, get or load a conversation.
 *
 * @param conversationId Identifier of the conversation.
 * @param partnerId Partner identifier.
 * @param itemType Type of item.
 * @param itemId Identifier of the item.
 */
@Parcelize
public data class ConversationRequest(
    val conversationId: String? = null,
    val partnerId: String? = null,
    val itemType: String? = null,
    val itemId: String? = null,
) : Parcelable {
    public val hasConversationId: Boolean
        get() = conversationId.isNotEmpty()

    public val hasNoConversationId: Boolean
        get() = conversationId.isNullOrEmpty()

    public val hasItemId: Boolean
        get() = itemId.isNotEmpty()

    public val hasNoItemId: Boolean
        get() = hasItemId.not()

    public val hasItemType: Boolean
        get() = itemType.isNotEmpty()

    public val hasPartnerId: Boolean
        get() = partnerId.isNotEmpty()

    public val hasNoPartnerId: Boolean
        get() = hasPartnerId.not()

    public val hasItemTypeAndItemId: Boolean
        get() = hasItemId && hasItemType

    public val hasItemTypeItemIdAndPartnerId: Boolean
        get() = hasPartnerId && hasItemTypeAndItemId

    public val hasNoItemTypeItemIdAndPartnerId: Boolean
        get() = hasItemTypeItemIdAndPartnerId.not()

    /**
     * Complete needs all four values: conversation id, partner id, item type and item id.
     */
    public val isComplete: Boolean
        get() = hasConversationId && hasItemTypeItemIdAndPartnerId

    public val isNoComplete: Boolean
        get() = isComplete.not()

    public val hasNoItemTypeAndItemId: Boolean
        get() = hasItemTypeAndItemId.not()

    /**
     * Secondary constructor to load a conversation.
     */
    public constructor(conversationId: String) : this(conversationId = conversationId, partnerId = null)

    /**
     * Secondary constructor to get or create a conversation.
     */
    public constructor(partnerId: String, itemId: String, itemType: String) : this(
        partnerId = partnerId,
        itemId = itemId,
        itemType = itemType,
        conversationId = null,
    )

    /**
     * Generates a [ConversationItem] object based on [itemId] and [itemType].
     *
     * @return [ConversationItem] when [itemId] and [itemType] are not null, otherwise null.
     */
    public fun generateConversationItem(): ConversationItem? =
        let {
            val itemTypeValue = it.itemType
            val itemIdValue = it.itemId
            // Only null yields no item; empty strings still build a ConversationItem, unlike the
            // has* checks.
            if (itemTypeValue == null || itemIdValue == null) {
                null
            } else {
                ConversationItem(itemTypeValue, itemIdValue)
            }
        }

    /**
     * Creates a copy of this object but with the conversation server id, item type and item id
     * from [conversation] when they are set and differ.
     *
     * @param conversation The source conversation. May be null.
     * @return A new copy of this object.
     */
    public fun copyFromConversationModel(conversation: ConversationModel?): ConversationRequest {
        // The conversation's server id replaces conversationId only when it is non-empty and
        // differs; a null conversation or an empty server id keeps the current id.
        val conversationServerId =
            if (conversation?.conversationServerId.isNullOrEmpty() ||
                conversation?.conversationServerId == this.conversationId
            ) {
                conversationId
            } else {
                conversation?.conversationServerId
            }

        // A null or blank conversation item type keeps this one; any other value from the
        // conversation is taken, since an equal value gives the same result.
        val itemType =
            if (conversation?.itemType.isNullOrBlank()) {
                this.itemType
            } else {
                if (conversation?.itemType != this.itemType) {
                    conversation?.itemType
                } else {
                    this.itemType
                }
            }

        // Same rule as itemType, so a blank id such as "  " from the conversation is ignored even
        // though hasItemId would count it as present.
        val itemId =
            if (conversation?.itemId.isNullOrBlank()) {
                this.itemId
            } else {
                if (conversation?.itemId != this.itemId) {
                    conversation?.itemId
                } else {
                    this.itemId
                }
            }

        // partnerId always stays as it is in this request.
        return this.copy(
            conversationId = conversationServerId,
            itemType = itemType,
            itemId = itemId,
        )
    }
}
