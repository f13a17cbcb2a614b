/*
 * Holds a message template that list diffing compares by id for identity and by every field for
 * content. It is flattened into a Parcel by writeToParcel and rebuilt by Creator, so both must
 * keep the same field order: id, text, type, the optional map, analyzedMessageId, then the
 * optional position.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.ui.utils.Diff

data class MessageTemplate(
    val id: String,
    val text: String,
    val type: String,
    val trackingData: Map<String, String>?,
    val analyzedMessageId: String?,
    val position: Int?
) : Diff<MessageTemplate>, Parcelable {

    /**
     * Identity rests on id alone, so a template whose text changed counts as the same item with
     * different contents.
     */
    override fun areItemsTheSame(newItem: MessageTemplate): Boolean = newItem.id == id

    override fun areContentsTheSame(newItem: MessageTemplate): Boolean =
        newItem.id == id &&
                newItem.text == text &&
                newItem.type == type &&
                newItem.trackingData == trackingData &&
                newItem.analyzedMessageId == analyzedMessageId &&
                newItem.position == position

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(type)
        // A present map is written as flag 1, then its size, then key and value pairs in iteration
        // order; for example {"a":"b"} writes 1, 1, "a", "b", while a null map writes only 0.
        trackingData?.let { dest.writeInt(1); dest.writeInt(it.size); with (it){ forEach { k->dest.writeString(k.key);dest.writeString(k.value) } }}?:run{dest.writeInt(0)}
        dest.writeString(analyzedMessageId)
        // Position 5 writes 1 then 5, and null writes 0, matching the flag check in
        // createFromParcel.
        position?.let { dest.writeInt(1); dest.writeInt(it) }?:run{dest.writeInt(0)}
    }

    class Creator : Parcelable.Creator<MessageTemplate> {
        // Map entries are read as they were written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = MessageTemplate(
            id = parcel.readString()!!,
            text = parcel.readString()!!,
            type = parcel.readString()!!,
            trackingData = parcel.readInt().let {
                // Reads exactly size key and value pairs after the flag, mirroring the layout
                // written by writeToParcel.
                if (it == 0) null else {val size =parcel.readInt(); with(mutableMapOf<String?,String?>()) { for (i in 0 until size) {put(parcel.readString(), parcel.readString())}; return@with this } as Map<String, String>}
            },
            analyzedMessageId = parcel.readString(),
            position = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
        )

        override fun newArray(size: Int): Array<MessageTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplate> = Creator()
    }
}
