/*
 * Assembles the payload for starting a conversation about an item with a partner, with
 * asynchronous insertion always switched off.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

class CreateConversationRequest(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String?,
    val message: CreateConversationMessageApiRequest,
) {
    val transferPolicy =
        CreateConversationTransferPolicyRequest(
            isAsyncInsert = false
        )
}
