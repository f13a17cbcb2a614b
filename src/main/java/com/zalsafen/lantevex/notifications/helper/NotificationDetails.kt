/*
 * Carries a notification's message and its string data map as one Parcelable intent extra.
 * writeToParcel writes the content, the map size, then each key and value in turn, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.zalsafen.lantevex.notifications.helper

import android.os.Parcel
import android.os.Parcelable

class NotificationDetails(
    private val content: String?,
    private val data: Map<String, String>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        content = parcel.readString(),
        data = mutableMapOf<String, String>().apply {
            // A null key or value read back becomes an empty string, so a restored map holds no
            // nulls.
            repeat(parcel.readInt()) {
                put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    /**
     * Two instances are equal when both the content and the map match by value, and hashCode
     * combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetails) return false

        if (content != other.content) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationDetails(" +
            "content=$content, " +
            "data=$data" +
            ")"
    }

    companion object CREATOR : Parcelable.Creator<NotificationDetails> {
        override fun createFromParcel(parcel: Parcel): NotificationDetails {
            return NotificationDetails(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
