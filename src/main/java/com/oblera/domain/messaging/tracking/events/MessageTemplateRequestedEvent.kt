/*
 * Defines the tracking event recorded when a message template is requested and makes it
 * Parcelable. writeToParcel writes the shared messaging fields, then analyzedMessageId, then a
 * presence flag and the optional ExtraTrackingData. CREATOR.createFromParcel reads the same
 * sequence back into the constructor, so both sides must change together.
 */
package com.oblera.domain.messaging.tracking.events

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class MessageTemplateRequestedEvent(override val messageId: String? = null,
                                         override val itemType: String? = null,
                                         override val itemId: String? = null,
                                         override val partnerId: String? = null,
                                         override val conversationId: String? = null,
                                         override val from: Int = -1,
                                         override val status: Int = -1,
                                         val analyzedMessageId: String? = null,
                                         val extraTrackingData: ExtraTrackingData? = null
) : MessagingBaseEvent, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        // As a nullable string it needs no presence flag because writeString/readString carry null
        // themselves.
        parcel.writeString(analyzedMessageId)

        // Writes 0 alone for null, or 1 followed by the ExtraTrackingData fields; the reader
        // checks this int before calling ExtraTrackingData.CREATOR.
        if (extraTrackingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraTrackingData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageTemplateRequestedEvent> {
        override fun createFromParcel(parcel: Parcel): MessageTemplateRequestedEvent {
            // Positional arguments follow the write order exactly; the final argument reads the
            // presence flag first and only then the nested payload.
            return MessageTemplateRequestedEvent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supplies null-filled arrays of the requested size for the platform's array unparcelling.
         */
        override fun newArray(size: Int): Array<MessageTemplateRequestedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
