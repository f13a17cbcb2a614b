/*
 * Provides a reflective property reference that reads a MessagingConversationDAO's
 * conversationAndPartnerListFlow through the getter signature given above.
 */
package com.oblera.domain.messaging.database.dao.conversation

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to MessagingConversationDAO.conversationAndPartnerListFlow
internal object ConversationAndPartnerListFlowProperty : PropertyReference1Impl(
    MessagingConversationDAO::class.java,
    "conversationAndPartnerListFlow",
    "getConversationAndPartnerListFlow()Lkotlinx/coroutines/flow/Flow;",
    0
) {
    /**
     * Casts without checking, so a receiver that is not a MessagingConversationDAO throws
     * ClassCastException.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as MessagingConversationDAO).conversationAndPartnerListFlow
    }
}
