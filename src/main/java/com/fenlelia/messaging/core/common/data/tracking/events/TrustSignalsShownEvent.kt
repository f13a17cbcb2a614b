/*
 * Holds a tracking event for shown trust signals: the shared messaging fields plus the review
 * count, the average rating, the reply time and whether the profile picture and online presence
 * were shown. The event can be written to an Android Parcel and rebuilt from one. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable
 * number or boolean is preceded by an int marker: 0 means null, and 1 means a value follows.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable

data class TrustSignalsShownEvent(
	override val messageId: String? = null,
	override val itemType: String? = null,
	override val itemId: String? = null,
	override val partnerId: String? = null,
	override val conversationId: String? = null,
	override val from: Int = -1,
	override val status: Int = -1,
	val amountReviews: Int? = null,
	val ratingAverage: Double? = null,
	val replyTime: String? = null,
	val profilePictureShown: Boolean? = null,
	val onlinePresenceShown: Boolean? = null
) : MessagingBaseEvent, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(messageId)
		parcel.writeString(itemType)
		parcel.writeString(itemId)
		parcel.writeString(partnerId)
		parcel.writeString(conversationId)
		parcel.writeInt(from)
		parcel.writeInt(status)
		// With amountReviews = 12 this writes 1 and then 12. With null it writes only 0, so the
		// reader takes one int and skips the value read.
		if (amountReviews == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(amountReviews)
		}

		if (ratingAverage == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeDouble(ratingAverage)
		}
		parcel.writeString(replyTime)
		// Booleans go out as int 1 or 0 after the presence marker, and the reader turns them back
		// with != 0.
		if (profilePictureShown == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (profilePictureShown) 1 else 0)
		}
		if (onlinePresenceShown == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (onlinePresenceShown) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TrustSignalsShownEvent> {
		override fun createFromParcel(parcel: Parcel): TrustSignalsShownEvent {
			// Arguments are read by position. Kotlin evaluates them left to right, so each marker
			// readInt runs before its value read, which matches the write order.
			return TrustSignalsShownEvent(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<TrustSignalsShownEvent?> {
			return arrayOfNulls(size)
		}
	}
}
