/*
 * Wraps a message URI string as a Smack extension element, written as one messageUri element in
 * its namespace with the URI as text.
 */
package com.fenlelia.messaging.core.rtm.source

import org.jivesoftware.smack.packet.ExtensionElement

class MessageUriExtension(val messageUri: String? = null) : ExtensionElement {

  override fun getNamespace() = NAMESPACE

  override fun getElementName() = ELEMENT

  override fun toXML(): CharSequence {
    return "<$ELEMENT xmlns='$NAMESPACE'>$messageUri</$ELEMENT>"
  }

  companion object {
    const val NAMESPACE = "urn:mc:messageURI:2"
    const val ELEMENT = "messageUri"
  }
}
