/*
 * Defines the tracking event recorded when a user closes a conversation and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild an equal event. The two
 * nullable non-string fields each get an int presence flag first, so a reader knows whether a
 * payload follows. The nested Builder collects values through chained setters and hands them to
 * the constructor in build, so values not set keep the constructor defaults.
 */
package com.oblera.domain.messaging.tracking.events

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Tracking Event when a user Close a conversation
 */

data class CloseConversationEvent(override val messageId: String? = null,
                                  override val itemType: String? = null,
                                  override val itemId: String? = null,
                                  override val partnerId: String? = null,
                                  override val conversationId: String? = null,
                                  override val from: Int = -1,
                                  override val status: Int = -1,
                                  val extraTrackingData: ExtraTrackingData? = null,
                                  val isNewConversation: Boolean? = null,
                                  val subject: String? = null
) : MessagingBaseEvent, Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly; reordering,
     * adding or removing a write on only one side shifts every later read and corrupts the rebuilt
     * event.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)

        // The 0/1 flag tells createFromParcel whether to call ExtraTrackingData.CREATOR; a null
        // value writes only the int 0, a non-null one writes 1 followed by its own fields.
        if (extraTrackingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraTrackingData.writeToParcel(parcel, flags)
        }

        // A Boolean? needs two states plus null, so it takes up to two ints: null writes [0], true
        // writes [1, 1], false writes [1, 0]; the reader maps the second int back with != 0.
        if (isNewConversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewConversation) 1 else 0)
        }

        // subject is written last, so it must also stay the last argument read in
        // createFromParcel.
        parcel.writeString(subject)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloseConversationEvent> {
        override fun createFromParcel(parcel: Parcel): CloseConversationEvent {
            // Arguments are positional, so each read must line up with both the constructor
            // parameter order and the write order above; the inline flag checks read the presence
            // int before deciding whether to read the payload.
            return CloseConversationEvent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        /**
         * Used by the platform to allocate typed arrays when unparcelling lists of events; slots
         * start as null.
         */
        override fun newArray(size: Int): Array<CloseConversationEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The builder has no setter for messageId, so built events always carry a null messageId; from
     * and status start at -1, matching the constructor defaults.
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
         * Unlike the other setters this one has no override, so status can only be set when the
         * caller holds this concrete Builder type, not the MessagingBaseEventBuilder interface.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        /**
         * Named arguments keep the mapping correct regardless of parameter order; messageId is
         * left to its default.
         */
        override fun build(): CloseConversationEvent {
            return CloseConversationEvent(
                    itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    subject = subject,
                    isNewConversation = isNewConversation,
                    from = from,
                    extraTrackingData = extraTrackingData,
                    status = status
            )
        }
    }
}
