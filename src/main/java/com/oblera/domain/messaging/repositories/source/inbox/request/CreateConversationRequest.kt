/*
 * Bundles the item, partner, optional subject and message for creating a conversation. Every
 * instance gets the same transfer policy, built by create(false).
 */
package com.oblera.domain.messaging.repositories.source.inbox.request

class CreateConversationRequest constructor(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String?,
    val message: CreateConversationMessageApiRequest,
) {

    val transferPolicy: CreateConversationTransferPolicyRequest = CreateConversationTransferPolicyRequest.create(false)
}
