/*
 * Records that a message template was shown. It holds the shared messaging event fields plus the
 * analyzed message, the template id, its text and its position, and it can travel through an
 * Android Parcel. writeToParcel writes each field in a fixed order, and createFromParcel reads
 * them back in that same order, so the two lists must change together.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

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
    val templatePosition: Int? = null,
) : MessagingBaseEvent, Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // This order is the wire format: a field written out of step with createFromParcel shifts
        // every later read.
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        parcel.writeString(analyzedMessageId)
        parcel.writeString(templateId)
        parcel.writeString(templateText)
        // A presence flag precedes the nullable position
        if (templatePosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, position 3 is written as 1 then 3, while null is written as a single 0.
            parcel.writeInt(templatePosition)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that the platform finds the creator as a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<MessageTemplateShownEvent> {
        override fun createFromParcel(parcel: Parcel): MessageTemplateShownEvent {
            // The flag Int is read first, and the position is read only when the flag is non-zero,
            // which mirrors the writer.
            return MessageTemplateShownEvent(
                messageId = parcel.readString(),
                itemType = parcel.readString(),
                itemId = parcel.readString(),
                partnerId = parcel.readString(),
                conversationId = parcel.readString(),
                from = parcel.readInt(),
                status = parcel.readInt(),
                analyzedMessageId = parcel.readString(),
                templateId = parcel.readString(),
                templateText = parcel.readString(),
                templatePosition = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MessageTemplateShownEvent?> {
            return arrayOfNulls(size)
        }
    }
}
