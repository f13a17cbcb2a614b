/*
 * Holds the fields of a click on a link inside a system message and makes the event Parcelable.
 * writeToParcel and the Parcel constructor walk the same sequence: the seven base fields, then a
 * presence flag followed by the optional nested tracking data, then the three link strings.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class SystemMessageClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    // Custom attributes
    val extraTrackingData: ExtraTrackingData? = null,
    val messageLinkSubtype: String? = null,
    val messageLinkLabel: String? = null,
    val messageLinkUrl: String? = null
) : MessagingBaseEvent, Parcelable {

    /**
     * Reads must stay in write order. The flag int is consumed before deciding whether
     * ExtraTrackingData follows, so reordering either side would shift every later string by one
     * slot.
     */
    constructor(parcelable: Parcel) : this(
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readInt(),
        parcelable.readInt(),
        if (parcelable.readInt() == 0) null else {
            ExtraTrackingData.CREATOR.createFromParcel(parcelable)
        },
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(itemType)
        dest.writeString(itemId)
        dest.writeString(partnerId)
        dest.writeString(conversationId)
        dest.writeInt(from)
        dest.writeInt(status)
        // Null writes only a 0. Otherwise a 1 is written and the nested object appends its own
        // fields, which the constructor reads back through ExtraTrackingData.CREATOR.
        extraTrackingData?.let {
            dest.writeInt(1)
            extraTrackingData.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(messageLinkSubtype)
        dest.writeString(messageLinkLabel)
        dest.writeString(messageLinkUrl)
    }

    /**
     * Returning 0 signals that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemMessageClickedEvent> {
        override fun createFromParcel(parcel: Parcel): SystemMessageClickedEvent {
            return SystemMessageClickedEvent(parcel)
        }

        /**
         * The framework calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<SystemMessageClickedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
