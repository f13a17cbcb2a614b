/*
 * Holds one conversation's item details, last-message preview, unread count, real-time state,
 * alerts, templates and trust signals as mutable properties. Through Diff it lets list updates
 * match conversations by id and then decide whether a matched entry changed by comparing its
 * fields one by one. The secondary constructors fill in defaults so an instance can be built from
 * only an item reference or from nothing.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import java.util.Date

/**
 * Every property is a var, so instances can be changed in place after they are built.
 */
data class ConversationModel(
    override var id: Long = 0,
    override var partnerId: Long = 0,
    override var itemId: String,
    override var itemType: String,
    override var itemPrice: String? = null,
    override var itemImage: String? = null,
    override var itemName: String? = null,
    override var itemOwnerId: String? = null,
    override var itemOwnerType: String? = null,
    override var itemIntegrationList: List<String> = emptyList(),
    override var itemCategoryIds: List<String> = emptyList(),
    override var itemCustomParameters: Map<String, String>? = emptyMap(),
    override var integrationContextList: List<IntegrationContext> = emptyList(),
    override var conversationAlertList: List<ConversationAlert> = emptyList(),
    override var conversationServerId: String? = null,
    override var header: HeaderEmbeddedModel? = null,
    override var lastMessagePreview: String? = null,
    override var lastMessageDate: Date? = null,
    var pageHash: String? = null,
    override var isAvailable: Boolean = true,
    var lastMessageAttachmentCount: Int = 0,
    override var unreadMessages: Int = 0,
    override var realTime: RealTimeEmbeddedModel? = null,
    var shouldLoadMoreConversations: Boolean = false,
    var selectedToBulkDeletion: Boolean = false,
    var initializedStatus: Int = 2,
    var messageTemplateList: List<MessageTemplate> = emptyList(),
    var trustSignals: TrustSignals? = null,
) : Conversation, Diff<ConversationModel> {

    /**
     * Both ids start at 0, and every other property takes its declared default.
     */
    constructor(itemId: String, itemType: String) : this(0L, 0L, itemId, itemType)

    /**
     * Delegates with empty itemId and itemType, so a no-argument instance reaches the primary
     * constructor through the two-string constructor.
     */
    constructor() : this("", "")

    /**
     * Any count of one or more counts as unread, so 0 gives false and 3 gives true; a negative
     * count also gives false.
     */
    val hasUnreadMessages: Boolean
        get() = unreadMessages >= 1

    /**
     * Identity rests on id alone, so two unsaved conversations that both keep the default id of 0
     * are treated as the same item.
     */
    override fun areItemsTheSame(newItem: ConversationModel): Boolean {
        return id == newItem.id
    }

    override fun areContentsTheSame(newItem: ConversationModel): Boolean {
        // Lists and maps are compared with ==, so the same elements in a different list order
        // count as changed content. The fields isAvailable, shouldLoadMoreConversations and
        // selectedToBulkDeletion are not compared, so a change in only those fields leaves the
        // content reported as unchanged.
        return newItem.isNotNull() &&
            id == newItem.id &&
            conversationServerId == newItem.conversationServerId &&
            header == newItem.header &&
            partnerId == newItem.partnerId &&
            itemId == newItem.itemId &&
            itemType == newItem.itemType &&
            itemPrice == newItem.itemPrice &&
            itemImage == newItem.itemImage &&
            itemName == newItem.itemName &&
            itemOwnerId == newItem.itemOwnerId &&
            itemOwnerType == newItem.itemOwnerType &&
            lastMessagePreview == newItem.lastMessagePreview &&
            lastMessageDate == newItem.lastMessageDate &&
            lastMessageAttachmentCount == newItem.lastMessageAttachmentCount &&
            pageHash == newItem.pageHash && isTyping == newItem.isTyping &&
            unreadMessages == newItem.unreadMessages &&
            realTime == newItem.realTime &&
            integrationContextList == newItem.integrationContextList &&
            itemIntegrationList == newItem.itemIntegrationList &&
            itemCategoryIds == newItem.itemCategoryIds &&
            itemCustomParameters == newItem.itemCustomParameters &&
            initializedStatus == newItem.initializedStatus &&
            messageTemplateList == newItem.messageTemplateList &&
            conversationAlertList == newItem.conversationAlertList &&
            trustSignals == newItem.trustSignals
    }
}
