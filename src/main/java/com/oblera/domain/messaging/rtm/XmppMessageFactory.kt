/*
 * Maps incoming Smack stanzas to the app's RtmMessage models. create branches on the stanza type,
 * and the three IQ types become delete or block messages. Message stanzas go to
 * extractRtmInMessage, which sorts them into composing, receipt or new messages. extractDirection
 * and extractMessageUri read the custom extensions and fall back to "out" and "" when an extension
 * is absent. Any stanza that matches no branch becomes a plain RtmInMessage that carries only from
 * and to.
 */
package com.oblera.domain.messaging.rtm

import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmBlockedUserInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmComposingInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmDeleteConversationInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmNewInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPartnerReceivedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPresenceInMessage
import com.oblera.domain.messaging.rtm.source.DirectionExtension
import com.oblera.domain.messaging.rtm.source.IQBlockUser
import com.oblera.domain.messaging.rtm.source.IQDeleteConversation
import com.oblera.domain.messaging.rtm.source.IQUnblockUser
import com.oblera.domain.messaging.rtm.source.MessageUriExtension

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chatstates.ChatState

object XmppMessageFactory {

    /**
     * Block and unblock both produce RtmBlockedUserInMessage and differ only in the flag: true for
     * IQBlockUser, false for IQUnblockUser.
     */
    fun create(stanza: Stanza): RtmMessage =
            when (stanza) {
                is Message ->
                    extractRtmInMessage(stanza)
                is Presence ->
                    RtmPresenceInMessage(stanza.from, stanza.to, stanza.isAvailable)
                is IQDeleteConversation ->
                    RtmDeleteConversationInMessage(stanza.from, stanza.to, stanza.conversationId)
                is IQBlockUser ->
                    RtmBlockedUserInMessage(stanza.from, stanza.to, stanza.partnerId, true)
                is IQUnblockUser ->
                    RtmBlockedUserInMessage(stanza.from, stanza.to, stanza.partnerId, false)
                else ->
                    RtmInMessage(stanza.from, stanza.to)
            }

    /**
     * The checks run in order. A message that has both a chat state and a receipt becomes a
     * composing message, and the receipt branch is reached only when neither chat state is
     * present.
     */
    private fun extractRtmInMessage(message: Message) =
            when {
                // Composing maps to true and active maps to false; other chat states (paused,
                // inactive, gone) fall through to the receipt or new-message branches.
                message.hasExtension(ChatState.composing.name, "http://jabber.org/protocol/chatstates") ->
                    RtmComposingInMessage(message.from, message.to, message.stanzaId, true)
                message.hasExtension(ChatState.active.name, "http://jabber.org/protocol/chatstates") ->
                    RtmComposingInMessage(message.from, message.to, message.stanzaId, false)
                // Matches on the receipts namespace alone, so any element in that namespace makes
                // this a partner-received message.
                message.hasExtension("urn:xmpp:receipts") ->
                    RtmPartnerReceivedInMessage(message.from,
                            message.to,
                            extractDirection(message),
                            message.thread,
                            message.body,
                            message.stanzaId)
                else ->
                    RtmNewInMessage(message.from,
                            message.to,
                            extractDirection(message),
                            extractMessageUri(message),
                            message.body,
                            message.thread)
            }

    /**
     * Returns the parsed direction only when the extension under this namespace is a
     * DirectionExtension; a missing extension or one of another class yields "out".
     */
    private fun extractDirection(message: Message) =
            if (message.hasExtension("urn:mc:direction:2") && message.getExtension("urn:mc:direction:2") is DirectionExtension) {
                (message.getExtension("urn:mc:direction:2") as DirectionExtension).direction
            } else {
                "out"
            }

    /**
     * Both a missing extension and a null messageUri give an empty string, so callers never
     * receive null.
     */
    internal fun extractMessageUri(message: Message) =
            if (message.hasExtension("urn:mc:messageURI:2")) {
                (message.getExtension("urn:mc:messageURI:2") as MessageUriExtension).messageUri ?: ""
            } else {
                ""
            }
}
