/*
 * Defines a tracking event for a send button click that can be passed between Android components
 * as a Parcelable. Callers fill a Builder through chained setters and call build() to get an
 * immutable event. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Nullable objects and the nullable
 * Boolean each get an int flag first, so null survives the round trip.
 */
package com.oblera.domain.messaging.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.model.MessageTemplate

/**
 * build() has no messageId setter and leaves it at the default null, so only createFromParcel
 * fills messageId; from and status default to -1 when unset.
 */
data class SendButtonClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val clientMessageId: String? = null,
    val messageTemplateList: List<MessageTemplate> = emptyList(),
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent, Parcelable {
    /**
     * Each setter stores its value and returns this same builder, so calls can be chained; build()
     * may run at any point and uses whatever values are set then.
     */
    class Builder : MessagingBaseEventBuilder {

        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var status: Int = -1
        var clientMessageId: String? = null
        var messageTemplateList: List<MessageTemplate> = emptyList()
        var extraTrackingData: ExtraTrackingData? = null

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

        /**
         * status, clientMessageId and messageTemplateList carry no override, so they can be called
         * only through a Builder-typed reference, not through MessagingBaseEventBuilder.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun clientMessageId(clientMessageId: String?): Builder {
            this.clientMessageId = clientMessageId
            return this
        }

        fun messageTemplateList(messageTemplateList: List<MessageTemplate>): Builder {
            this.messageTemplateList = messageTemplateList
            return this
        }

        override fun build(): SendButtonClickedEvent =
            SendButtonClickedEvent(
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
                messageTemplateList = messageTemplateList
            )
    }

    /**
     * Zero means the parcel content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format, and createFromParcel must read the fields in exactly
     * this sequence; adding or reordering a field here without matching the reader shifts every
     * later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(messageId)
        writeString(itemType)
        writeString(itemId)
        writeString(partnerId)
        writeString(conversationId)
        writeInt(from)
        writeInt(status)
        writeString(clientMessageId)
        // The count comes first so the reader knows how many template records follow; with two
        // templates this writes 2, then both records back to back.
        writeInt(messageTemplateList.size)
        messageTemplateList.forEach {
            it.writeToParcel(out, flags)
        }
        // A 0/1 presence flag comes before the nullable object, because the reader must know
        // whether a record follows before it tries to parse one.
        if (extraTrackingData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // The nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isNewConversation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isNewConversation) 1 else 0)
        }
        writeString(subject)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendButtonClickedEvent> {
            // Reads mirror writeToParcel field for field; any mismatch in count or type misaligns
            // all following reads.
            override fun createFromParcel(parcel: Parcel): SendButtonClickedEvent = parcel.run {
                val messageId = readString()
                val itemType = readString()
                val itemId = readString()
                val partnerId = readString()
                val conversationId = readString()
                val from = readInt()
                val status = readInt()
                val clientMessageId = readString()
                val messageTemplateListSize = readInt()
                // The list is presized to the stored count and then filled by reading that many
                // template records from the same parcel.
                val messageTemplateList = ArrayList<MessageTemplate>(messageTemplateListSize).apply {
                    for (i in 0 until messageTemplateListSize) {
                        this.add(MessageTemplate.CREATOR.createFromParcel(parcel))
                    }
                }
                val extraTrackingData =
                    if (readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel)
                // The first int is the presence flag, so 0 gives null; otherwise a second int is
                // read, and a nonzero value gives true (1,1 gives true, 1,0 gives false).
                val isNewConversation =
                    if (readInt() == 0) null else readInt() != 0
                val subject = readString()
                SendButtonClickedEvent(
                    messageId = messageId,
                    itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    from = from,
                    status = status,
                    clientMessageId = clientMessageId,
                    messageTemplateList = messageTemplateList,
                    extraTrackingData = extraTrackingData,
                    isNewConversation = isNewConversation,
                    subject = subject
                )
            }

            // Returns an empty array of the requested size, as Parcelable.Creator requires for
            // array unparceling.
            override fun newArray(size: Int): Array<SendButtonClickedEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
