/*
 * Parcelable holder for one incoming chat message, built either directly or from a string map
 * whose keys are the constants in MessagingNotificationKt. Writing to and reading from the parcel
 * go field by field in one fixed order.
 */
package com.fenlelia.messaging.core.notification.ui.model

import android.os.Parcel
import android.os.Parcelable

class MessagingNotification(
    val message: String? = null,
    val fromUserName: String? = null,
    val toUserId: String? = null,
    val messageId: String? = null,
    val conversationId: String? = null,
    val adSubject: String? = null,
    val numberOfAttachments: Int,
    val notificationId: String? = null,
    val hasAttachments: Boolean,
) : Parcelable {

    /**
     * Missing keys give null strings. The attachment count uses the local toInt, so a missing or
     * non-numeric value such as "abc" becomes 0, and hasAttachments is true only for "true" in any
     * letter case.
     */
    constructor(data: Map<String, String>, content: String?, notificationId: String?) : this(
        fromUserName = data[FROM_USER_NAME],
        toUserId = data[TO_USER_ID],
        message = content,
        messageId = data[MESSAGE_ID],
        conversationId = data[CONVERSATION_ID],
        adSubject = data[AD_SUBJECT],
        numberOfAttachments = data[NUMBER_OF_ATTACHMENTS].toInt(),
        notificationId = notificationId,
        hasAttachments = data[HAS_ATTACHMENTS].toBoolean()
    )

    /**
     * The order here must match the reads in createFromParcel, and the Boolean is written as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(fromUserName)
        parcel.writeString(toUserId)
        parcel.writeString(messageId)
        parcel.writeString(conversationId)
        parcel.writeString(adSubject)
        parcel.writeInt(numberOfAttachments)
        parcel.writeString(notificationId)
        parcel.writeInt(if(hasAttachments) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields back in the order they were written, treating any non-zero int as true.
     */
    companion object CREATOR : Parcelable.Creator<MessagingNotification> {
        override fun createFromParcel(parcel: Parcel): MessagingNotification {
            return MessagingNotification(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessagingNotification?> {
            return arrayOfNulls(size)
        }
    }
}
