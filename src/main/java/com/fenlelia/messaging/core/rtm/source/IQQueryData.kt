/*
 * An IQ stanza with element "query" in the data namespace that holds an optional conversation id,
 * which the null-returning child builder never writes.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

class IQQueryData(val conversationId : String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? {
        return null
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:x:data"
    }
}
