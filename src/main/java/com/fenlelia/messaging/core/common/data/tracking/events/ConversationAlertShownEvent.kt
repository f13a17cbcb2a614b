/*
 * Holds the tracking data for a conversation alert that was shown: its identifiers, alert details
 * and optional flags. It can be sent across Android Parcel boundaries. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * adding or reordering a field needs matching edits in both places. Builder gathers values through
 * chained setters, and build creates the immutable event; any field left unset keeps its default
 * of null or -1.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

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
    val subject: String? = null,
) : MessagingBaseEvent, Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        // The nullable nested object is preceded by a presence marker: 0 means null, and 1 means
        // its own parcel data follows. The reader checks this marker before it calls
        // ExtraTrackingData.CREATOR.
        if (extraTrackingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraTrackingData.writeToParcel(parcel, flags)
        }
        // The nullable Boolean uses a marker int and then a value int. For example, false writes 1
        // then 0, true writes 1 then 1, and null writes only 0, so all three states survive the
        // round trip.
        if (isNewConversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewConversation) 1 else 0)
        }
        parcel.writeString(subject)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Android's Parcelable machinery
         * looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationAlertShownEvent> = Creator()
    }

    class Creator : Parcelable.Creator<ConversationAlertShownEvent> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so this
         * list is the read order. It must match writeToParcel exactly, or every later field is
         * read from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): ConversationAlertShownEvent {
            return ConversationAlertShownEvent(
                messageId = parcel.readString(),
                itemType = parcel.readString(),
                itemId = parcel.readString(),
                partnerId = parcel.readString(),
                conversationId = parcel.readString(),
                from = parcel.readInt(),
                status = parcel.readInt(),
                alertId = parcel.readString(),
                alertType = parcel.readString(),
                alertTitle =  parcel.readString(),
                extraTrackingData =  if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
                isNewConversation = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                subject = parcel.readString()
            )
        }

        /**
         * Every slot starts as null, as the Parcelable.Creator array contract allows.
         */
        override fun newArray(size: Int): Array<ConversationAlertShownEvent?> = arrayOfNulls(size)
    }

    /**
     * Setters return the builder itself through apply, so calls can be chained before build.
     */
    class Builder : MessagingBaseEventBuilder {
        var messageId: String? = null
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var alertId: String? = null
        var alertTitle: String? = null
        var alertType: String? = null
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }
        override fun subject(subject: String?) = apply { this.subject = subject }
        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }
        override fun from(from: Int) = apply { this.from = from }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply { this.extraTrackingData = extraTrackingData }
        /**
         * Unlike the setters above, these setters carry no override, so callers can reach them
         * only through this concrete Builder type.
         */
        fun status(status: Int) = apply { this.status = status }
        fun messageId(messageId: String?) = apply { this.messageId = messageId }
        fun alertId(alertId: String?) = apply { this.alertId = alertId }
        fun alertType(alertType: String?) = apply { this.alertType = alertType }
        fun alertTitle(alertTitle: String?) = apply {
            this.alertTitle = alertTitle
        }
        /**
         * Every builder field is passed by name, so the order here can differ from the
         * constructor's without mixing up values.
         */
        override fun build() =
            ConversationAlertShownEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                subject = subject,
                isNewConversation = isNewConversation,
                from = from,
                extraTrackingData = extraTrackingData,
                status = status,
                messageId = messageId,
                alertId = alertId,
                alertType = alertType,
                alertTitle = alertTitle
            )
    }
}
