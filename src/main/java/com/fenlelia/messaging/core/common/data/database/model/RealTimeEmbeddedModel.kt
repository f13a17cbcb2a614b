package com.fenlelia.messaging.core.common.data.database.model

import java.util.Date

/**
 * RealTime [status] and [jid] for a [PartnerModel].
 */
data class RealTimeEmbeddedModel(
    val status: String = "unknown",
    val jid: String? = null,
    private val typing: Boolean = false,
    val updateAt: Date = Date()
) {

    /**
     * Indicate whether typing.
     */
    val isTyping: Boolean get() = typing || "typing" == status

    /**
     * Indicate whether not typing.
     */
    val isNonTyping: Boolean get() = !isTyping

    /**
     * Indicate whether connected.
     */
    val isConnected: Boolean get() = isNonTyping && "connected".equals(status, ignoreCase = true)

    // updateAt is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealTimeEmbeddedModel) return false
        // Compared case-sensitively, unlike in isConnected. So "Connected" and "connected" are not
        // equal here.
        if (status != other.status) return false
        if (jid != other.jid) return false
        return typing == other.typing
    }

    /**
     * Agrees with equals. updateAt is left out, so snapshots that differ only in time hash alike.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (jid?.hashCode() ?: 0)
        result = 31 * result + typing.hashCode()
        return result
    }
}
