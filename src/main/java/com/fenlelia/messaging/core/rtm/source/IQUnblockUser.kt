/*
 * An IQ stanza with element "unblock" in the blocking namespace that holds an optional partner id;
 * its child builder returns null and never writes that id.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.IQ

class IQUnblockUser(val partnerId : String? = null) : IQ(ELEMENT, NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder? {
        // empty to comply with IQ class
        return null
    }

    companion object {
        const val ELEMENT = "unblock"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
