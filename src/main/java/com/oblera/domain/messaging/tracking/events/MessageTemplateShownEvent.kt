/*
 * Carries the ids, the sender and status codes and the template details of a shown message
 * template, and turns them into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * by position and holds no field names.
 */
package com.oblera.domain.messaging.tracking.events

import android.os.Parcel
import android.os.Parcelable

data class MessageTemplateShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val analyzedMessageId: String? = null,
    val templateId: String? = null,
    val templateText: String? = null,
    val templatePosition: Int? = null
) : MessagingBaseEvent, Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageTemplateShownEvent> {
            // Reads the values in the order writeToParcel wrote them. The nullable position
            // arrives as a flag int, and the value follows only when that flag is non-zero.
            override fun createFromParcel(parcel: Parcel) = MessageTemplateShownEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a 0 marker means no template position was written
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<MessageTemplateShownEvent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
        out.writeString(itemType)
        out.writeString(itemId)
        out.writeString(partnerId)
        out.writeString(conversationId)
        out.writeInt(from)
        out.writeInt(status)
        out.writeString(analyzedMessageId)
        out.writeString(templateId)
        out.writeString(templateText)
        // A non-null position is written as marker 1 and then the value, so 3 becomes 1, 3. Null
        // writes only the 0 below, so the reader stops after one int.
        templatePosition?.let { out.writeInt(1) }
        out.writeInt(templatePosition ?: 0)
    }
}
