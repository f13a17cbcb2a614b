/*
 * One-off events for the conversation screen: block, unblock and delete outcomes, a generic error,
 * and filtered attachment picks.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import io.getstream.chat.android.models.Attachment

internal sealed class ConversationSideEffect {
    data object UserBlocked : ConversationSideEffect()
    data object UserUnblocked : ConversationSideEffect()
    data object ShowGenericError : ConversationSideEffect()
    data object ConversationDeleted : ConversationSideEffect()

    /**
     * Holds only image attachments; the flag reports that others were dropped.
     */
    data class AttachmentsFiltered(
        val attachments: List<Attachment>,
        val isNonSupportedAttachments: Boolean
    ) : ConversationSideEffect()
}
