/*
 * Records that a conversation alert was shown, holding item, partner, conversation and alert
 * identifiers plus optional extra tracking data, and lets the event travel as an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in exactly that sequence, so any change to one must be mirrored in the other. The nested
 * Builder gathers values through chained setters that each return the same builder, and build()
 * passes them all to the constructor. Unset ints default to -1 and everything else to null, both
 * here and in the builder.
 */
package com.oblera.domain.messaging.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.oblera.domain.messaging.model.ExtraTrackingData

data class ConversationAlertShownEvent(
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
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent, Parcelable {

    /**
     * Zero tells Android that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel string writes accept null and readString returns it as null, so the nullable
        // string fields need no presence flag.
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        parcel.writeString(alertId)
        parcel.writeString(alertType)
        parcel.writeString(alertTitle)
        // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
        if (extraTrackingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ExtraTrackingData writes its fields inline with no class name, so the reader must
            // call ExtraTrackingData.CREATOR directly instead of readParcelable.
            extraTrackingData.writeToParcel(parcel, flags)
        }
        if (isNewConversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes one or two ints: null is written as 0, false as 1 then 0,
            // and true as 1 then 1.
            parcel.writeInt(if (isNewConversation) 1 else 0)
        }
        parcel.writeString(subject)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationAlertShownEvent> = object : Parcelable.Creator<ConversationAlertShownEvent> {
            override fun createFromParcel(parcel: Parcel): ConversationAlertShownEvent {
                // Kotlin evaluates these arguments left to right, so each read consumes the parcel
                // in the order writeToParcel wrote it; the positional order must also match the
                // constructor's parameters.
                return ConversationAlertShownEvent(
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
                    if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            // Android uses this to allocate arrays when unparcelling collections of these events;
            // slots start as null.
            override fun newArray(size: Int): Array<ConversationAlertShownEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the setters for fields shared with other messaging events override
     * MessagingBaseEventBuilder; status, messageId and the three alert setters exist only on this
     * builder.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var messageId: String? = null
        var alertId: String? = null
        var alertType: String? = null
        var alertTitle: String? = null

        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun partnerId(partnerId: String?): Builder {
            this.partnerId = partnerId
            return this
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun subject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun messageId(messageId: String?): Builder {
            this.messageId = messageId
            return this
        }

        fun alertId(alertId: String?): Builder {
            this.alertId = alertId
            return this
        }

        fun alertType(alertType: String?): Builder {
            this.alertType = alertType
            return this
        }

        fun alertTitle(alertTitle: String?): Builder {
            this.alertTitle = alertTitle
            return this
        }

        /**
         * Building does not reset the builder, so it can be reused and each call yields a new
         * event with the values currently set.
         */
        override fun build(): ConversationAlertShownEvent {
            return ConversationAlertShownEvent(
                messageId, itemType, itemId, partnerId, conversationId, from, status, alertId,
                alertType, alertTitle, extraTrackingData, isNewConversation, subject
            )
        }
    }
}
