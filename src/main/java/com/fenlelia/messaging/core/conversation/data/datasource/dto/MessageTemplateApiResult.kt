/*
 * Holds a message template's id, text, template-type string and optional tracking-data map.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

class MessageTemplateApiResult(
    val id: String,
    val text: String,
    @MessageTemplateTypeApiResult
    val type: String,
    val trackingData: Map<String, String>?
)
