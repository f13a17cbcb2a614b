/*
 * Maps one message from JSON via Gson. Every field except id is nullable. Lint restricts the type
 * string to the MessageTypeApiResult constants at build time.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.google.gson.annotations.SerializedName

class MessageApiResult(
    @SerializedName("date")
    val date: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("outgoing")
    val isDirectionOut: Boolean?,
    @SerializedName("partnerRead")
    val isPartnerRead: Boolean?,
    @SerializedName("read")
    val isRead: Boolean?,
    @SerializedName("text")
    val text: String?,
    @MessageTypeApiResult
    @SerializedName("type")
    val type: String?,
    @SerializedName("attachments")
    val attachments: MutableList<AttachmentApiResult>?,
    @SerializedName("typeAttributes")
    val typeAttributes: Map<String, String>?,
    @SerializedName("clientMessageId")
    val clientId: String?
) {

    // Only an explicit "outgoing = false" counts as incoming; unknown direction is not.
    val isDirectionIn: Boolean
        get() = isDirectionOut == false

    fun hasAttachments(): Boolean {
        // Returns false both when attachments is null and when it is an empty list; the null check
        // lets Kotlin smart-cast for isNotEmpty.
        return (attachments != null) && (attachments.isNotEmpty())
    }
}
