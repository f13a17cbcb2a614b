/*
 * Reads integration message fields from a Message's typeAttributes map and action settings from an
 * IntegrationAction's extraInfo map, using the key constants declared here. Each extractor accepts
 * a null receiver. It returns null when the receiver or its map is null or the key is absent, so
 * callers can apply it to optional values without checks.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.message.Message

/**
 * Keys for the Message extractors. The presentation style key is also read from IntegrationAction.
 */
const val INTEGRATION_MESSAGE_IMAGE = "image"
const val INTEGRATION_MESSAGE_HEADER = "header"
const val INTEGRATION_MESSAGE_TEXT = "text"
const val INTEGRATION_MESSAGE_SUB_TEXT = "subText"
const val INTEGRATION_MESSAGE_LINK_LABEL = "label"
const val INTEGRATION_MESSAGE_LINK_URL = "link"
/**
 * The integration name is stored under the scope key.
 */
const val INTEGRATION_MESSAGE_INTEGRATION_NAME = "scope"
const val INTEGRATION_PRESENTATION_STYLE = "presentationStyleMobile"
const val INTEGRATION_ACTION_STYLE = "style"

fun Message?.extractIntegrationMessageImage() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_IMAGE)

fun Message?.extractIntegrationMessageHeader() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_HEADER)

fun Message?.extractIntegrationMessageText() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_TEXT)

fun Message?.extractIntegrationMessageSubText() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_SUB_TEXT)

fun Message?.extractIntegrationMessageLinkLabel() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_LABEL)

fun Message?.extractIntegrationMessageLinkUrl() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_URL)

fun Message?.extractIntegrationMessageIntegrationName() =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_INTEGRATION_NAME)

/**
 * Shares its name with the IntegrationAction version below. The receiver's type picks which one
 * runs, and both read the same key from different maps.
 */
fun Message?.extractPresentationStyle() =
        this?.typeAttributes?.get(INTEGRATION_PRESENTATION_STYLE)

/**
 * Reads extraInfo, not typeAttributes, under the style key.
 */
fun IntegrationAction?.extractStyle() =
        this?.extraInfo?.get(INTEGRATION_ACTION_STYLE)

fun IntegrationAction?.extractPresentationStyle() =
        this?.extraInfo?.get(INTEGRATION_PRESENTATION_STYLE)
