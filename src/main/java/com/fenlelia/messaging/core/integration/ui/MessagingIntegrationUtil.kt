/*
 * Reads display fields of integration messages and actions out of their attribute lookups by fixed
 * keys. Functions on a nullable Message read typeAttributes, and those on a nullable
 * IntegrationAction read extraInfo. Each returns null when the receiver, its attributes or the key
 * is missing, so callers can use them on possibly null values without checks.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction

const val INTEGRATION_MESSAGE_IMAGE = "image"
const val INTEGRATION_MESSAGE_HEADER = "header"
const val INTEGRATION_MESSAGE_TEXT = "text"
const val INTEGRATION_MESSAGE_SUB_TEXT = "subText"
const val INTEGRATION_MESSAGE_LINK_LABEL = "label"
const val INTEGRATION_MESSAGE_LINK_URL = "link"
/**
 * The integration name is looked up under the key scope rather than a key named after it.
 */
const val INTEGRATION_MESSAGE_INTEGRATION_NAME = "scope"
const val INTEGRATION_PRESENTATION_STYLE = "presentationStyleMobile"
const val INTEGRATION_ACTION_STYLE = "style"

fun Message?.extractIntegrationMessageImage(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_IMAGE)

fun Message?.extractIntegrationMessageHeader(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_HEADER)

fun Message?.extractIntegrationMessageText(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_TEXT)

fun Message?.extractIntegrationMessageSubText(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_SUB_TEXT)

fun Message?.extractIntegrationMessageLinkLabel(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_LABEL)

fun Message?.extractIntegrationMessageLinkUrl(): String? = this?.typeAttributes?.get(INTEGRATION_MESSAGE_LINK_URL)

fun Message?.extractIntegrationMessageIntegrationName(): String? =
    this?.typeAttributes?.get(INTEGRATION_MESSAGE_INTEGRATION_NAME)

fun Message?.extractPresentationStyle(): String? =
    this?.typeAttributes?.get(INTEGRATION_PRESENTATION_STYLE)

fun IntegrationAction?.extractStyle(): String? = this?.extraInfo?.get(INTEGRATION_ACTION_STYLE)

/**
 * Uses the same key as the Message version above; the receiver type decides which lookup runs.
 */
fun IntegrationAction?.extractPresentationStyle(): String? = this?.extraInfo?.get(INTEGRATION_PRESENTATION_STYLE)
