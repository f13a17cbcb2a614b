/*
 * Holds the data tracked when a message template is clicked: the common messaging fields plus the
 * template's id, text and position. It can be passed between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR reads them back in exactly that
 * order. Nullable non-string values are written behind an int flag that says whether a value
 * follows. The nested Builder collects values through chained setters, and build() creates the
 * event with a null messageId.
 */
package com.oblera.domain.messaging.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.oblera.domain.messaging.model.ExtraTrackingData

/**
 * The from and status fields default to -1 when not supplied; every other field defaults to null.
 */
data class MessageTemplateClickedEvent(
        override val messageId: String? = null,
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
        val templatePosition: Int? = null
) : MessagingBaseEvent, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageTemplateClickedEvent> {
            override fun createFromParcel(parcel: Parcel): MessageTemplateClickedEvent {
                // The arguments are read positionally and must mirror writeToParcel exactly; a
                // single misplaced read shifts every value after it. For each flagged field, a
                // flag of 0 means null and nothing more is read for that field. Any other flag
                // means the value follows it in the parcel.
                return MessageTemplateClickedEvent(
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
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Used by Parcel when unmarshalling arrays of this type; every slot starts as null.
            override fun newArray(size: Int): Array<MessageTemplateClickedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly, so nulls go into the parcel as they are. Ints and the nested
     * object rely on the explicit presence flags below, and the order of writes is what CREATOR
     * depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        parcel.writeString(clientMessageId)
        parcel.writeString(analyzedMessageId)
        // When extraTrackingData is present, it writes its own fields inline right after flag 1.
        // CREATOR then hands the same parcel to ExtraTrackingData.CREATOR to read them back.
        extraTrackingData?.let {
            parcel.writeInt(1)
            extraTrackingData.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // The Boolean takes up to two ints. null is written as 0; false as 1 then 0; true as 1
        // then 1.
        isNewConversation?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(subject)
        parcel.writeString(templateId)
        parcel.writeString(templateText)
        // A null position is written as a single 0. A position of 3 is written as 1 then 3, so 0
        // stays distinguishable from null.
        templatePosition?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * The setters each assign one field and return the same Builder, so calls can be chained in
     * any order. A value set twice keeps the last one.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var status: Int = -1
        var clientMessageId: String? = null
        var analyzedMessageId: String? = null
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null
        var templateId: String? = null
        var templateText: String? = null
        var templatePosition: Int? = null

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

        override fun extraTrackingData(data: ExtraTrackingData?): Builder {
            this.extraTrackingData = data
            return this
        }

        /**
         * This setter and the ones below it do not use override, so they exist only on this
         * Builder and not on MessagingBaseEventBuilder.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun clientMessageId(clientMessageId: String?): Builder {
            this.clientMessageId = clientMessageId
            return this
        }

        fun analyzedMessageId(analyzedMessageId: String?): Builder {
            this.analyzedMessageId = analyzedMessageId
            return this
        }

        fun templateId(templateId: String?): Builder {
            this.templateId = templateId
            return this
        }

        fun templateText(templateText: String?): Builder {
            this.templateText = templateText
            return this
        }

        fun templatePosition(templatePosition: Int?): Builder {
            this.templatePosition = templatePosition
            return this
        }

        /**
         * The Builder has no messageId setter, so every event it builds has messageId null.
         */
        override fun build(): MessageTemplateClickedEvent {
            return MessageTemplateClickedEvent(
                    null,
                    itemType,
                    itemId,
                    partnerId,
                    conversationId,
                    from,
                    status,
                    clientMessageId,
                    analyzedMessageId,
                    extraTrackingData,
                    isNewConversation,
                    subject,
                    templateId,
                    templateText,
                    templatePosition
            )
        }
    }
}
