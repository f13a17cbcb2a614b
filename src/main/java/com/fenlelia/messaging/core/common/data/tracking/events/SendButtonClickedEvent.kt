/*
 * Holds the fields of a send-button click tracking event, built through a fluent Builder and
 * passed between Android components as a Parcelable. The Builder keeps each field in a mutable
 * var, and build() copies them into the immutable event; messageId is never set there, so built
 * events keep its null default. writeToParcel and Creator.createFromParcel must use the same
 * order: strings and ints in declaration order, then a count-prefixed template list, then
 * flag-prefixed extraTrackingData and isNewConversation, then subject. Changing one side without
 * the other misaligns every later read.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate

data class SendButtonClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val clientMessageId: String? = null,
    val messageTemplateList: List<MessageTemplate> = listOf(),
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent, Parcelable {
    /**
     * Each setter changes this instance and returns it, so calls chain; a Builder reused for
     * several build() calls carries earlier values into later events unless they are set again.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null
        var status: Int = -1
        var clientMessageId: String? = null
        var messageTemplateList: List<MessageTemplate> = listOf()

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

        fun clientMessageId(clientMessageId: String?): Builder {
            this.clientMessageId = clientMessageId
            return this
        }

        fun messageTemplateList(messageTemplateList: List<MessageTemplate>): Builder {
            this.messageTemplateList = messageTemplateList
            return this
        }

        /**
         * messageId is not passed, so every built event has a null messageId, and the list held by
         * the builder is handed to the event as that same reference.
         */
        override fun build() = SendButtonClickedEvent(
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

    class Creator : Parcelable.Creator<SendButtonClickedEvent> {
        /**
         * Reads values in exactly the order writeToParcel writes them, because a Parcel has no
         * field names and each read takes the next value.
         */
        override fun createFromParcel(parcel: Parcel): SendButtonClickedEvent {
            val messageId = parcel.readString()
            val itemType = parcel.readString()
            val itemId = parcel.readString()
            val partnerId = parcel.readString()
            val conversationId = parcel.readString()
            val from = parcel.readInt()
            val status = parcel.readInt()
            val clientMessageId = parcel.readString()
            // The count written by writeToParcel sets both the list capacity and how many
            // templates are read; for example, a count of 2 reads two MessageTemplates one after
            // another, and 0 gives an empty list.
            val templateCount = parcel.readInt()
            val messageTemplateList = ArrayList<MessageTemplate>(templateCount)
            repeat(templateCount) {
                messageTemplateList.add(MessageTemplate.CREATOR.createFromParcel(parcel))
            }
            // Nullable values are preceded by a presence flag (0 = null)
            val extraTrackingData =
                if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel)
            // The flag is read first and the value only when the flag is nonzero: written 1 then 0
            // gives false, written 1 then 1 gives true, and a lone 0 gives null with no second
            // read.
            val isNewConversation = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val subject = parcel.readString()
            return SendButtonClickedEvent(
                messageId,
                itemType,
                itemId,
                partnerId,
                conversationId,
                from,
                status,
                clientMessageId,
                messageTemplateList,
                extraTrackingData,
                isNewConversation,
                subject
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SendButtonClickedEvent>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(itemType)
        dest.writeString(itemId)
        dest.writeString(partnerId)
        dest.writeString(conversationId)
        dest.writeInt(from)
        dest.writeInt(status)
        dest.writeString(clientMessageId)
        // The size goes before the elements so the reader knows how many templates to parse before
        // the next field.
        dest.writeInt(messageTemplateList.size)
        messageTemplateList.forEach { it.writeToParcel(dest, flags) }
        // A 0 flag with no payload marks null; a 1 is followed by the nested object's own data,
        // which the reader parses only after seeing that 1.
        if (extraTrackingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraTrackingData.writeToParcel(dest, flags)
        }

        // A nullable Boolean needs two ints to keep three states: one presence flag and one value.
        if (isNewConversation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNewConversation) 1 else 0)
        }
        dest.writeString(subject)
    }

    /**
     * The companion object is named CREATOR, so the class exposes a CREATOR field of type
     * Parcelable.Creator, and that companion hands every call on to one Creator instance.
     */
    companion object CREATOR : Parcelable.Creator<SendButtonClickedEvent> by Creator()
}
