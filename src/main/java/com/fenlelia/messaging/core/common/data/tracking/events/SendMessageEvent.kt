/*
 * Holds the fields of a sent-message tracking event and lets it travel as an Android Parcel.
 * writeToParcel lays the fields out in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two must always be changed
 * together. Each nullable Boolean and the nested tracking data are preceded by an int presence
 * flag so that null survives the round trip.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * from and status default to -1 when not supplied, and every other field defaults to null.
 */
data class SendMessageEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    // Custom attributes
    val messageContent: String? = null,
    val hasAttachments: Boolean? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val clientMessageId: String? = null,
    val isFirstUserMessage: Boolean? = null
) : MessagingBaseEvent, Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each read consumes the next value written
     * by writeToParcel. For a nullable Boolean, the first readInt is the presence flag, and a
     * second int is read as the value only when that flag is non-zero.
     */
    constructor(parcelable: Parcel) : this(
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readInt(),
        parcelable.readInt(),
        parcelable.readString(),
        if (parcelable.readInt() == 0) null else parcelable.readInt() != 0,
        if (parcelable.readInt() == 0) null else parcelable.readInt() != 0,
        parcelable.readString(),
        if (parcelable.readInt() == 0) null else {
            // This runs only after a non-zero flag. The nested object reads its own fields from
            // the current position, so its layout sits inline between subject and clientMessageId.
            ExtraTrackingData.CREATOR.createFromParcel(parcelable)
        },
        parcelable.readString(),
        if (parcelable.readInt() == 0) null else parcelable.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(itemType)
        dest.writeString(itemId)
        dest.writeString(partnerId)
        dest.writeString(conversationId)
        dest.writeInt(from)
        dest.writeInt(status)
        dest.writeString(messageContent)

        // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single 0,
        // which matches the constructor's conditional second read.
        hasAttachments?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        isNewConversation?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        dest.writeString(subject)
        extraTrackingData?.let {
            dest.writeInt(1)
            extraTrackingData.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(clientMessageId)
        isFirstUserMessage?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android Parcelable mechanism looks up a static member named CREATOR to rebuild
     * instances, so this name must stay.
     */
    companion object CREATOR : Parcelable.Creator<SendMessageEvent> {
        override fun createFromParcel(parcel: Parcel): SendMessageEvent {
            return SendMessageEvent(parcel)
        }

        override fun newArray(size: Int): Array<SendMessageEvent?> {
            return arrayOfNulls(size)
        }
    }
}
