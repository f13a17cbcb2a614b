package com.fenlelia.messaging.core.conversation.data.model.message

import android.os.Parcelable
import java.util.Date

/**
 * A message of a conversation. Status codes: -1 failed, 1 sending, 2 in server, 3 read,
 * 4 marking read, 5 created.
 */
interface Message : Parcelable {
    var status: Int
    val id: Long
    val clientId: String?
    val messageServerId: String?
    val text: String
    val type: String
    val typeAttributes: Map<String, String>?
    val sendDate: Date
    val conversation: Long
    val loadPrevious: Boolean
    val isDirectionIn: Boolean
    val isSameGroup: Boolean
    val isSameTimeline: Boolean

    /** An id of zero or below counts as no id. */
    fun hasId(): Boolean = id > 0

    val hasServerId: Boolean
        get() = !messageServerId.isNullOrEmpty()

    fun hasAttachment(): Boolean = false

    val isDirectionOut: Boolean
        get() = !isDirectionIn

    val isRead: Boolean
        get() = status == 3

    val isMarkingRead: Boolean
        get() = status == 4

    /** True for every status but read (3), including failed, sending and marking read. */
    val isNonRead: Boolean
        get() = !isRead

    val isReadOrMarkingRead: Boolean
        get() = isRead || isMarkingRead

    val isSending: Boolean
        get() = status == 1

    val isNonSending: Boolean
        get() = !isSending

    val isCreated: Boolean
        get() = status == 5

    /** Statuses 1 and 5: not yet confirmed by the server. */
    val isCreatedOrSending: Boolean
        get() = isSending || isCreated

    val isStatusFailed: Boolean
        get() = status == -1

    /** Read (3) also counts as in server; marking read (4) does not. */
    val isInServer: Boolean
        get() = status == 2 || status == 3

    fun setStatusSending() {
        status = 1
    }

    fun setStatusCreated() {
        status = 5
    }
}
