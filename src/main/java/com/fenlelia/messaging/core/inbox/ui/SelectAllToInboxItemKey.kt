/*
 * Maps an inbox element to an InboxItemKey built from the partner's server id, then the
 * conversation's item id, then its item type, in that constructor order.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel

internal object SelectAllToInboxItemKey {
    operator fun invoke(inboxElement: ConversationAndPartnerModel): InboxItemKey {
        val (conversation, partner) = inboxElement
        return InboxItemKey(
            partner.userServerId,
            conversation.itemId,
            conversation.itemType
        )
    }
}
