package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

/**
 * Parsers of the IQs the messaging server pushes (registered by [XmppConnection]): the deleted
 * conversation ("data", urn:mc:delete), the data query ("query", jabber:x:data) and the blocking
 * commands ("block"/"unblock", urn:xmpp:blocking, whose item carries the partner's jid).
 */
class IQDeleteProvider : IQProvider<IQDeleteConversation>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQDeleteConversation =
        IQDeleteConversation(readValue(parser, initialDepth, CONVERSATION_ID))
}

class IQQueryProvider : IQProvider<IQQueryData>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQQueryData =
        IQQueryData(readValue(parser, initialDepth, CONVERSATION_ID))
}

class IQBlockUserProvider : IQProvider<IQBlockUser>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQBlockUser =
        IQBlockUser(readValue(parser, initialDepth, JID))
}

class IQUnblockUserProvider : IQProvider<IQUnblockUser>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int): IQUnblockUser =
        IQUnblockUser(readValue(parser, initialDepth, JID))
}

private const val CONVERSATION_ID = "conversationId"
private const val JID = "jid"

/**
 * Reads the IQ's element up to its end tag and gives the first value named [name], either as an
 * attribute of the element or a child, or as the text of a child element of that name.
 */
private fun readValue(parser: XmlPullParser, initialDepth: Int, name: String): String? {
    var value: String? = parser.getAttributeValue(null, name)
    while (true) {
        when (parser.next()) {
            XmlPullParser.START_TAG -> if (value == null) {
                value = parser.getAttributeValue(null, name)
                    ?: if (parser.name == name) parser.nextText() else null
            }
            XmlPullParser.END_TAG -> if (parser.depth == initialDepth) return value
            XmlPullParser.END_DOCUMENT -> return value
        }
    }
}
