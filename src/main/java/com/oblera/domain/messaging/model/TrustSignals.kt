/*
 * Holds a partner's display and reputation data (name, avatar, status, rating, review count, reply
 * time) keyed by id. It compares instances through the Diff contract and round-trips through an
 * Android Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package com.oblera.domain.messaging.model

import android.os.Parcel
import android.os.Parcelable

import com.oblera.domain.messaging.ui.utils.Diff

data class TrustSignals(
    val id: String,
    val name: String? = null,
    val avatarUrl: String? = null,
    val status: String? = null,
    val ratingAverage: Double? = null,
    val amountReviews: Int? = null,
    val replyTime: String? = null
) : Diff<TrustSignals>, Parcelable {

    /**
     * Identity is the id alone. A null newItem yields false, because null never equals the
     * non-null id.
     */
    override fun areItemsTheSame(newItem: TrustSignals?): Boolean {
        return newItem?.id == id
    }

    /**
     * Checks every constructor property. The leading id check also makes a null newItem return
     * false, which lets the remaining comparisons read newItem without safe calls.
     */
    override fun areContentsTheSame(newItem: TrustSignals?): Boolean {
        return newItem?.id == id && newItem.name == name && newItem.avatarUrl == avatarUrl && newItem.status == status &&
            newItem.ratingAverage == ratingAverage && newItem.amountReviews == amountReviews && newItem.replyTime == replyTime
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(avatarUrl)
        out.writeString(status)
        // Nullable numbers get a presence marker: 0 for null, or 1 followed by the value. For
        // example, a rating of 4.5 writes 1 then 4.5.
        if (ratingAverage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(ratingAverage)
        }
        if (amountReviews == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amountReviews)
        }
        out.writeString(replyTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrustSignals> = object : Parcelable.Creator<TrustSignals> {
            override fun createFromParcel(parcel: Parcel): TrustSignals {
                // Reads in exactly the order written: four strings, a marker plus optional double,
                // a marker plus optional int, then replyTime. Reordering either side shifts every
                // later field.
                return TrustSignals(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<TrustSignals>(size)
        }
    }
}
