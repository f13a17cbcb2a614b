package com.fenlelia.messaging.core.conversation.ui.systemmessage

import com.fenlelia.messaging.core.conversation.data.model.message.Message

/**
 * Keys into Message.typeAttributes. They must match the attribute names the messages carry.
 */
const val SYSTEM_MESSAGE_IMAGE = "image"
const val SYSTEM_MESSAGE_HEADER = "header"
const val SYSTEM_MESSAGE_TEXT = "text"
const val SYSTEM_MESSAGE_SUB_TEXT = "subText"
const val SYSTEM_MESSAGE_LINK_LABEL = "label"
const val SYSTEM_MESSAGE_LINK_URL = "link"
const val SYSTEM_MESSAGE_SUBTYPE = "subType"
const val SYSTEM_MESSAGE_PRESENTATION_STYLE = "presentationStyleMobile"

/**
 * Null when the message, its typeAttributes or the key is absent.
 */
internal fun Message?.extractSystemMessageImage() = this?.typeAttributes?.get(SYSTEM_MESSAGE_IMAGE)

internal fun Message?.extractSystemMessageHeader() = this?.typeAttributes?.get(SYSTEM_MESSAGE_HEADER)

internal fun Message?.extractSystemMessageText() = this?.typeAttributes?.get(SYSTEM_MESSAGE_TEXT)

internal fun Message?.extractSystemMessageSubText() = this?.typeAttributes?.get(SYSTEM_MESSAGE_SUB_TEXT)

internal fun Message?.extractSystemMessageLinkLabel() = this?.typeAttributes?.get(SYSTEM_MESSAGE_LINK_LABEL)

internal fun Message?.extractSystemMessageLinkUrl() = this?.typeAttributes?.get(SYSTEM_MESSAGE_LINK_URL)

/**
 * Only the subtype falls back to an empty string, because the resource provider getters take a
 * non-null subType.
 */
internal fun Message?.extractSystemMessageSubtype() = this?.typeAttributes?.get(SYSTEM_MESSAGE_SUBTYPE) ?: ""

internal fun Message?.extractSystemMessagePresentationStyle() =
    this?.typeAttributes?.get(SYSTEM_MESSAGE_PRESENTATION_STYLE)
