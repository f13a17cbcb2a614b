/*
 * Contract for a chat message. Implementers supply identity, text, type attributes, date and
 * conversation. The default methods read and set the integer status using the code list above and
 * derive outgoing direction by negating isDirectionIn.
 */
package com.oblera.domain.messaging.model.message

import android.os.Parcelable

import com.oblera.domain.messaging.utils.isNotEmpty

import java.util.Date

// Status codes: -1 failed, 1 sending, 2 in server, 3 read, 4 marking read, 5 created
interface Message : Parcelable {
    var status: Int
    val id: Long
    val clientId: String?

    val messageServerId: String?

    val text: String?
    val type: String?
    val typeAttributes: Map<String, String>
    val sendDate: Date
    val conversation: Long
    val loadPrevious: Boolean

    /**
     * Only a positive id counts as present; 0 or a negative id does not.
     */
    fun hasId(): Boolean = id > 0

    fun hasServerId(): Boolean = messageServerId.isNotEmpty()
    fun hasAttachment(): Boolean = false

    fun isNonRead(): Boolean = !isRead()

    fun isNonMarkingRead(): Boolean = !isMarkingRead()

    /**
     * True for every status except 3 and 4. For example, a failed (-1) message is both non-read
     * and non-marking-read.
     */
    fun isNonReadAndNonMarkingRead(): Boolean = isNonRead() && isNonMarkingRead()

    fun isNonSending() = !isSending()

    fun isSending() = status == 1

    fun isReadOrMarkingRead() = isRead() || isMarkingRead()

    fun setStatusSending() {
        status = 1
    }

    fun isCreated(): Boolean = status == 5

    fun setStatusCreated() {
        status = 5
    }

    fun isCreatedOrSending(): Boolean = isSending() || isCreated()

    fun isDirectionIn(): Boolean

    fun isDirectionOut(): Boolean = !isDirectionIn()

    fun isStatusFailed() = status == -1

    fun isNonStatusFailed() = !isStatusFailed()

    fun isSameGroup(): Boolean

    fun isSameTimeline(): Boolean

    /**
     * Both 2 and 3 count as on the server, so a read message is also in server. Marking read (4)
     * does not count.
     */
    fun isInServer() = status == 2 || status == 3

    fun isMarkingRead(): Boolean = status == 4

    fun isRead(): Boolean = status == 3
}
