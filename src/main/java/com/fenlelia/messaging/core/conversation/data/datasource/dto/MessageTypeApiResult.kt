/*
 * Lists five message type strings; the annotation lets lint limit MessageApiResult.type to them,
 * at build time only.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

const val INTEGRATION = "ApiIntegrationMessage"
const val LOCATION = "ApiLocationMessage"
const val SYSTEM = "ApiSystemMessage"
const val TEMPLATE = "ApiTemplateMessage"
const val TEXT = "ApiTextMessage"

@StringDef(INTEGRATION, LOCATION, SYSTEM, TEMPLATE, TEXT)
@Retention(SOURCE)
annotation class MessageTypeApiResult
