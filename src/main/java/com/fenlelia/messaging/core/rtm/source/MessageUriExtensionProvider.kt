/*
 * Builds a MessageUriExtension from the element's text; nextText reads the text up to the end tag
 * and leaves the parser on that tag.
 */
package com.fenlelia.messaging.core.rtm.source

import java.io.IOException
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class MessageUriExtensionProvider : ExtensionElementProvider<MessageUriExtension>() {

  @Throws(XmlPullParserException::class, IOException::class)
  override fun parse(xmlparser: XmlPullParser, initialDepth: Int): MessageUriExtension {
    return MessageUriExtension(xmlparser.nextText())
  }
}
