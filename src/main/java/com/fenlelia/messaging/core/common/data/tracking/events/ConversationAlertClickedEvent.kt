/*
 * Defines a tracking event for a tapped conversation alert, which can be passed between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order. Creator reads
 * them back in that same order. Nullable non-string fields carry a leading int flag so that null
 * survives the round trip.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ConversationAlertClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val alertId: String? = null,
    val alertType: String? = null,
    val alertTitle: String? = null,
    val alertActionUrl: String? = null,
    val alertActionLabel: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(messageId)
            writeString(itemType)
            writeString(itemId)
            writeString(partnerId)
            writeString(conversationId)
            writeInt(from)
            writeInt(status)
            writeString(alertId)
            writeString(alertType)
            writeString(alertTitle)
            writeString(alertActionUrl)
            writeString(alertActionLabel)
            // A flag of 0 means null. A flag of 1 is followed by the nested object's own parcel
            // data.
            if (extraTrackingData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extraTrackingData.writeToParcel(this, flags)
            }
            // A boolean takes two ints. For example, false writes 1 then 0, true writes 1 then 1,
            // and null writes only 0.
            if (isNewConversation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isNewConversation) 1 else 0)
            }
            writeString(subject)
        }
    }

    class Creator : Parcelable.Creator<ConversationAlertClickedEvent> {
        override fun createFromParcel(parcelIn: Parcel): ConversationAlertClickedEvent {
            return parcelIn.run {
                // The arguments are positional and must mirror the write order exactly. Moving one
                // field on either side shifts every later read.
                return ConversationAlertClickedEvent(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else readInt() != 0,
                    readString()
                )
            }
        }

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<ConversationAlertClickedEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationAlertClickedEvent> = Creator()
    }
}
