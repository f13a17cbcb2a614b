/*
 * Defines a Smack extension element that carries a message direction. It writes the direction as
 * the text of one element and reads it back through the nested Provider. The Provider passes the
 * text through toMessageDirection, so any text other than "in" (in any case, after trimming)
 * becomes "out".
 */
package com.fenlelia.messaging.core.rtm.source

import java.io.IOException

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.xmlpull.v1.XmlPullParser

data class DirectionExtension(val direction: String) : ExtensionElement {
    override fun toXML(): CharSequence {
        return "<$NAME xmlns=\"$NAMESPACE\">$direction</$NAME>"
    }

    override fun getElementName() = NAME

    override fun getNamespace() = NAMESPACE


    companion object {
        const val NAME = "direction"
        const val NAMESPACE = "urn:mc:direction:2"
    }

    class Provider : ExtensionElementProvider<DirectionExtension>() {
        override fun parse(xmlparser: XmlPullParser, initialDepth: Int): DirectionExtension {
            // Stays "out" if nextText throws an IOException, so a failed read still produces a
            // usable outgoing extension.
            var direction = "out"
            try {
                val stringDirection = xmlparser.nextText()
                direction = toMessageDirection(stringDirection)
            } catch (e: IOException) {

            }

            return DirectionExtension(direction)
        }
    }
}

/**
 * The direction the server writes ("in" or "out", in any case); anything else counts as outgoing.
 */
internal fun toMessageDirection(value: String?): String =
    if (value?.trim().equals("in", ignoreCase = true)) "in" else "out"
