/*
 * Turns incoming Smack stanzas into RtmMessage models and keeps no state. create picks a model by
 * the stanza's runtime type. Message stanzas go on to extractRtmInMessage, which picks a model by
 * the extensions present and reads the direction and message URI through the two helpers.
 */
package com.fenlelia.messaging.core.rtm

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmBlockedUserInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmComposingInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmDeleteConversationInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPartnerReceivedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPresenceInMessage
import com.fenlelia.messaging.core.rtm.source.DirectionExtension
import com.fenlelia.messaging.core.rtm.source.IQBlockUser
import com.fenlelia.messaging.core.rtm.source.IQDeleteConversation
import com.fenlelia.messaging.core.rtm.source.IQUnblockUser
import com.fenlelia.messaging.core.rtm.source.MessageUriExtension
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza

object XmppMessageFactory {
    /**
     * Branches are tested from top to bottom. Any stanza type not listed here becomes a bare
     * RtmInMessage that holds only the sender and recipient.
     */
    fun create(stanza: Stanza): RtmMessage {
        return when (stanza) {
            is Message -> extractRtmInMessage(stanza)
            is Presence -> {
                val fromJid = stanza.from
                val toJid = stanza.to
                val isAvailable = stanza.isAvailable
                RtmPresenceInMessage(
                    fromJid,
                    toJid,
                    isAvailable
                )
            }
            is IQDeleteConversation -> RtmDeleteConversationInMessage(
                stanza.from,
                stanza.to,
                stanza.conversationId
            )
            is IQBlockUser -> RtmBlockedUserInMessage(
                stanza.from,
                stanza.to,
                stanza.partnerId,
                true
            )
            is IQUnblockUser -> RtmBlockedUserInMessage(
                stanza.from,
                stanza.to,
                stanza.partnerId,
                false
            )
            else -> RtmInMessage(stanza.from, stanza.to)
        }
    }

    /**
     * Checks run in a fixed order: composing beats active, and either beats a delivery receipt. A
     * message that carries both a chat state and a receipt yields only the chat-state model.
     * Anything else is treated as a new message.
     */
    private fun extractRtmInMessage(message: Message): RtmMessage {
        if (message.hasExtension(
                "composing",
                "http://jabber.org/protocol/chatstates"
            )
        ) {
            return RtmComposingInMessage(message.from, message.to, message.stanzaId, true)
        }

        if (message.hasExtension(
                "active",
                "http://jabber.org/protocol/chatstates"
            )
        ) {
            // The active chat state means typing has stopped, so the same model is built with
            // false.
            return RtmComposingInMessage(message.from, message.to, message.stanzaId, false)
        }

        // This is matched by namespace alone, whatever the element's name.
        if (message.hasExtension("urn:xmpp:receipts")) {
            return RtmPartnerReceivedInMessage(
                message.from,
                message.to,
                extractDirection(message),
                message.thread,
                message.body,
                message.stanzaId
            )
        }

        return RtmNewInMessage(
            message.from,
            message.to,
            extractDirection(message),
            extractMessageUri(message),
            message.body,
            message.thread
        )
    }

    // Messages without a direction extension are treated as outgoing.
    private fun extractDirection(message: Message): String {
        // The instance check also sends an extension of another type under this namespace to the
        // "out" fallback, rather than failing the cast.
        return if (message.hasExtension("urn:mc:direction:2") &&
            message.getExtension("urn:mc:direction:2") is DirectionExtension
        )
            (message.getExtension("urn:mc:direction:2") as DirectionExtension).direction
        else
            "out"
    }

    internal fun extractMessageUri(message: Message): String {
        // Yields an empty string when the extension is absent or its messageUri is null, so the
        // result is never null.
        return if (message.hasExtension("urn:mc:messageURI:2")) {
            (message.getExtension("urn:mc:messageURI:2") as MessageUriExtension).messageUri
                ?: ""
        } else ""
    }
}
