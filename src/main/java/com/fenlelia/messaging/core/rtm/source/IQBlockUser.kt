/*
 * An IQ stanza with element "block" in the blocking namespace that holds an optional partner id;
 * its child builder returns null and never writes that id.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

class IQBlockUser(val partnerId : String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? {
        // empty to comply with IQ class
        return null
    }

    companion object {
        const val ELEMENT = "block"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
