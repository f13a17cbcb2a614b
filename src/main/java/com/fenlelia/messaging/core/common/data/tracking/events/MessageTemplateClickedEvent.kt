/*
 * Holds a template-click tracking event as an immutable value that Android can flatten into a
 * Parcel and rebuild, so it can be passed between components. writeToParcel writes the fields in a
 * fixed sequence, and the nested Creator reads them back in exactly that sequence, so the two must
 * always be changed together. Nullable non-String fields are preceded by a 0/1 presence flag,
 * while Strings rely on Parcel's own null handling. The Builder collects values through chained
 * setters, and build() copies them into the constructor.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * @class MessageTemplateClickedEvent
 *
 * Tracking event sent when a message template is clicked
 */
data class MessageTemplateClickedEvent(override val messageId: String? = null,
                                       override val itemType: String? = null,
                                       override val itemId: String? = null,
                                       override val partnerId: String? = null,
                                       override val conversationId: String? = null,
                                       override val from: Int = -1,
                                       override val status: Int = -1,
                                       val clientMessageId: String? = null,
                                       val analyzedMessageId: String? = null,
                                       val extraTrackingData: ExtraTrackingData? = null,
                                       val isNewConversation: Boolean? = null,
                                       val subject: String? = null,
                                       val templateId: String? = null,
                                       val templateText: String? = null,
                                       val templatePosition: Int? = null) : MessagingBaseEvent, Parcelable {

    /**
     * Returning 0 declares that the flattened form contains no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: createFromParcel reads positionally, so reordering,
     * adding or removing a write without the matching read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(messageId)
        writeString(itemType)
        writeString(itemId)
        writeString(partnerId)
        writeString(conversationId)
        writeInt(from)
        writeInt(status)
        writeString(clientMessageId)
        writeString(analyzedMessageId)
        // A null value writes only the flag 0. A non-null value writes 1 followed by
        // ExtraTrackingData's own fields, which ExtraTrackingData.CREATOR must consume exactly.
        if (extraTrackingData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // A nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. The reader treats any nonzero second int as true.
        if (isNewConversation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isNewConversation) 1 else 0)
        }
        writeString(subject)
        writeString(templateId)
        writeString(templateText)
        // A flag is needed because every Int is a possible position, so no value could stand for
        // null. For example, null writes just 0, while position 3 writes 1 then 3.
        if (templatePosition == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(templatePosition)
        }
        // The expression body returns the result of with(), so Unit is needed for it to match
        // writeToParcel's Unit return type.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplateClickedEvent> = Creator()
    }

    class Creator : Parcelable.Creator<MessageTemplateClickedEvent> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in writeToParcel's order.
         * Each conditional first consumes the presence flag and reads the value only when the flag
         * is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): MessageTemplateClickedEvent = MessageTemplateClickedEvent(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

        /**
         * Supplies the typed array Parcel needs when it unpacks arrays of these events.
         */
        override fun newArray(size: Int): Array<MessageTemplateClickedEvent?> = arrayOfNulls(size)
    }
    /**
     * @class Builder
     *
     * Builder for the MessageTemplateClickedEvent
     * @property itemType Item type
     * @property itemId Item Id
     * @property partnerId Partner of the conversation
     * @property conversationId Id of the conversation
     * @property from Source
     * @property status Status of the message
     * @property clientMessageId Client message ID
     */
    class Builder : MessagingBaseEventBuilder {

        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * The -1 defaults match the constructor's defaults, so leaving these unset produces the
         * same event as omitting them from the constructor.
         */
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var clientMessageId: String? = null
        var analyzedMessageId: String? = null
        var templateId: String? = null
        var templateText: String? = null
        var templatePosition: Int? = null

        override fun itemType(type: String?): Builder {
            itemType = type
            return this
        }

        override fun itemId(id: String?): Builder {
            itemId = id
            return this
        }

        override fun partnerId(id: String?): Builder {
            partnerId = id
            return this
        }

        override fun conversationId(id: String?): Builder {
            conversationId = id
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

        /**
         * This setter and the ones below are not overrides, so a caller holding only a
         * MessagingBaseEventBuilder reference cannot reach them.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun clientMessageId(id: String?): Builder {
            this.clientMessageId = id
            return this
        }

        fun analyzedMessageId(id: String?): Builder {
            this.analyzedMessageId = id
            return this
        }

        fun templateId(id: String?): Builder {
            this.templateId = id
            return this
        }

        fun templateText(text: String?): Builder {
            this.templateText = text
            return this
        }

        fun templatePosition(position: Int?): Builder {
            this.templatePosition = position
            return this
        }

        /**
         * messageId is never passed, so every event built here keeps the default null messageId.
         * Each call creates a new event from the builder's current values, so the builder can be
         * reused after changing some setters.
         */
        override fun build(): MessageTemplateClickedEvent {
            return MessageTemplateClickedEvent(
                    itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    subject = subject,
                    isNewConversation = isNewConversation,
                    from = from,
                    extraTrackingData = extraTrackingData,
                    status = status,
                    clientMessageId = clientMessageId,
                    analyzedMessageId = analyzedMessageId,
                    templateId = templateId,
                    templateText = templateText,
                    templatePosition = templatePosition
            )
        }
    }
}
