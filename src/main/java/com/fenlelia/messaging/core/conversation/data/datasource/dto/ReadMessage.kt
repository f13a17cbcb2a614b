/*
 * Serializes as a single "read" flag that defaults to true when not given.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class ReadMessage(
    @SerializedName("read")
    val read: Boolean = true
)
