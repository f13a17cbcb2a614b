/*
 * Holds one immutable set of message, conversation and alert fields for tracking, built either
 * directly or through the nested Builder, whose build() copies every builder field into the
 * primary constructor. The event crosses Android component boundaries as a Parcelable.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always change together. The nullable ExtraTrackingData and
 * Boolean fields are preceded by a presence int so that null survives the round trip.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Every parameter has a default: from and status default to -1 and all other fields to null, so an
 * event built with no arguments is valid.
 */
data class ConversationAlertDismissedEvent(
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
     * Offers two styles over the same private fields: plain getters and setters, and chained
     * methods that return the builder through apply. Calls can be mixed, the last write wins, and
     * each build() call makes a new event from the current state.
     */
    class Builder : MessagingBaseEventBuilder {

        /**
         * Unlike the other fields, from and status are public vars, so callers can read or assign
         * them directly as well as through the chained methods.
         */
        var from: Int = -1
        var status: Int = -1
        private var itemType: String? = null
        private var itemId: String? = null
        private var partnerId: String? = null
        private var conversationId: String? = null
        private var subject: String? = null
        private var isNewConversation: Boolean? = null
        private var extraTrackingData: ExtraTrackingData? = null
        private var messageId: String? = null
        private var alertId: String? = null
        private var alertType: String? = null
        private var alertTitle: String? = null
        fun getItemType() = itemType

        fun setItemType(itemType: String?) { this.itemType = itemType }

        fun getItemId() = itemId

        fun setItemId(itemId: String?) { this.itemId = itemId }

        fun getPartnerId() = partnerId

        fun setPartnerId(partnerId: String?) { this.partnerId = partnerId }

        fun getConversationId() = conversationId

        fun setConversationId(conversationId: String?) { this.conversationId = conversationId }

        fun getSubject() = subject

        fun setSubject(subject: String?) { this.subject = subject }

        /**
         * With no argument this returns the stored Boolean?, while the one-argument overload of
         * the same name sets it and returns the builder.
         */
        fun isNewConversation() = isNewConversation

        fun setNewConversation(isNewConversation: Boolean?) { this.isNewConversation = isNewConversation }

        fun getExtraTrackingData() = extraTrackingData

        fun setExtraTrackingData(extraTrackingData: ExtraTrackingData?) { this.extraTrackingData = extraTrackingData }

        fun getMessageId() = messageId

        fun setMessageId(messageId: String?) { this.messageId = messageId }
        fun getAlertId() = alertId

        fun setAlertId(alertId: String?) { this.alertId = alertId }

        fun getAlertType() = alertType

        fun setAlertType(alertType: String?) { this.alertType = alertType }

        fun getAlertTitle() = alertTitle

        fun setAlertTitle(alertTitle: String?) { this.alertTitle = alertTitle }

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }

        override fun itemId(itemId: String?) = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }

        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int) = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply { this.extraTrackingData = extraTrackingData }

        /**
         * These methods lack override, so they are not part of MessagingBaseEventBuilder and can
         * be reached only through the concrete Builder type.
         */
        fun status(status: Int) = apply { this.status = status }

        fun messageId(messageId: String?) = apply { this.messageId = messageId }

        fun alertId(alertId: String?) = apply { this.alertId = alertId }

        fun alertType(alertType: String?) = apply { this.alertType = alertType }

        fun alertTitle(alertTitle: String?) = apply { this.alertTitle = alertTitle }

        /**
         * Uses named arguments, so the order here need not match the constructor's parameter
         * order.
         */
        override fun build(): ConversationAlertDismissedEvent = ConversationAlertDismissedEvent(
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

    /**
     * Reads five strings, two ints, three strings, a flagged ExtraTrackingData, a flagged Boolean
     * and then subject. If any step here is moved, every later read is misaligned.
     */
    constructor(parcel: Parcel) : this(
        messageId = parcel.readString(),
        itemType = parcel.readString(),
        itemId = parcel.readString(),
        partnerId = parcel.readString(),
        conversationId = parcel.readString(),
        from = parcel.readInt(),
        status = parcel.readInt(),
        alertId = parcel.readString(),
        alertType = parcel.readString(),
        alertTitle = parcel.readString(),
        extraTrackingData = if (parcel.readInt() == 0) {
            // A presence int of 0 means writeToParcel wrote nothing more for this field.
            null
        } else {
            // The nested creator consumes ExtraTrackingData's own fields from the current parcel
            // position.
            ExtraTrackingData.CREATOR.createFromParcel(parcel)
        },
        isNewConversation = if (parcel.readInt() != 0) {
            // The second int carries the value: true is written as 1, 1; false as 1, 0; and null
            // as a single 0.
            parcel.readInt() != 0
        } else {
            null
        },
        subject = parcel.readString()
    )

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
        extraTrackingData?.run {
            parcel.writeInt(1)
            // Inside run, this call goes to the ExtraTrackingData receiver rather than to this
            // event.
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeInt returns Unit, which is never null, so the elvis branch writes 0 only when
        // isNewConversation is null.
        isNewConversation?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(subject)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ConversationAlertDismissedEvent> {
        override fun createFromParcel(parcel: Parcel): ConversationAlertDismissedEvent = ConversationAlertDismissedEvent(parcel)

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<ConversationAlertDismissedEvent?> = arrayOfNulls(size)
    }
}
