/*
 * Declares the only permitted template type; SOURCE retention means lint checks it and nothing
 * remains at runtime.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

const val SEND_MESSAGE = "message-template"

@StringDef(SEND_MESSAGE)
@Retention(SOURCE)
annotation class MessageTemplateTypeApiResult
