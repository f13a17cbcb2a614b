/*
 * The @StringDef with source retention lets lint check annotated strings against these two
 * constants, and nothing is kept at runtime.
 */
package com.fenlelia.messaging.core.conversation.data.model

import androidx.annotation.StringDef

// Allowed values for MessageTemplate.type
@StringDef(MESSAGE_TEMPLATE_TYPE_OTHER, MESSAGE_TEMPLATE_TYPE_SEND_MESSAGE)
@Retention(AnnotationRetention.SOURCE)
annotation class MessageTemplateType

const val MESSAGE_TEMPLATE_TYPE_SEND_MESSAGE = "message-template"

const val MESSAGE_TEMPLATE_TYPE_OTHER = "other"
