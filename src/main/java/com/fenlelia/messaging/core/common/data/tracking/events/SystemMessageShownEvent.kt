/*
 * Holds the fields of a tracking event for a shown system message and makes it a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values without names.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class SystemMessageShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    @param:TrackingEventFrom override val from: Int = -1,
    @param:TrackingEventStatus override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val messageLinkSubtype: String? = null,
    val messageLinkLabel: String? = null,
    val messageLinkUrl: String? = null
) : MessagingBaseEvent,
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        // A 0 or 1 flag comes before the nullable extraTrackingData, so the reader knows whether
        // its fields come before the message link strings.
        if (extraTrackingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraTrackingData.writeToParcel(parcel, flags)
        }

        parcel.writeString(messageLinkSubtype)
        parcel.writeString(messageLinkLabel)
        parcel.writeString(messageLinkUrl)
    }

    companion object CREATOR : Parcelable.Creator<SystemMessageShownEvent> {
        /**
         * This reads the fields in write order. The takeIf lambda reads the presence flag once,
         * and only a nonzero flag passes the parcel to ExtraTrackingData.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel) = SystemMessageShownEvent(
            messageId = parcel.readString(),
            itemType = parcel.readString(),
            itemId = parcel.readString(),
            partnerId = parcel.readString(),
            conversationId = parcel.readString(),
            from = parcel.readInt(),
            status = parcel.readInt(),
            extraTrackingData = parcel.takeIf { parcel.readInt() != 0 }
                ?.run { ExtraTrackingData.CREATOR.createFromParcel(this) },
            messageLinkSubtype = parcel.readString(),
            messageLinkLabel = parcel.readString(),
            messageLinkUrl = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SystemMessageShownEvent?>(size)
    }
}
