/*
 * Smack stanza extension carrying an optional message URI: toXML writes it as XML-escaped text
 * inside a messageUri element in the urn:mc:messageURI:2 namespace, the same element and namespace
 * its parser is registered under.
 */
package com.oblera.domain.messaging.rtm.source

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.util.StringUtils

class MessageUriExtension(
    val messageUri: String? = null
) : ExtensionElement {

    override fun toXML(): CharSequence {
        return "<$ELEMENT xmlns='$NAMESPACE'>${StringUtils.escapeForXml(messageUri)}</$ELEMENT>"
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    override fun getNamespace(): String {
        return NAMESPACE
    }

    companion object {
        const val NAMESPACE = "urn:mc:messageURI:2"
        const val ELEMENT = "messageUri"
    }

}
