/*
 * An IQ stanza with element "data" in the delete namespace that holds an optional conversation id;
 * its child builder returns null and never writes that id.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

class IQDeleteConversation(val conversationId : String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? {
        // empty to comply with IQ class
        return null
    }

    companion object {
        const val ELEMENT = "data"
        const val NAMESPACE = "urn:mc:delete"
    }
}
