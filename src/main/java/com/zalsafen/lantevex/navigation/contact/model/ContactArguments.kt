/*
 * Carries the inputs of a contact request as a Parcelable data class: information type, optional
 * reason, tracking data, the user's details, ad flags and client identifiers. writeToParcel
 * flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order. Any change to one side must be mirrored on the other. Enums travel as their constant
 * names, and nested arguments write their own fields inline into the same parcel.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.ClientType

data class ContactArguments(
    val type: InformationTypeArgument,
    val reason: ContactReasonArgument?,
    val track: ContactTrackModelArgument,
    val userName: String,
    val phoneNumber: String,
    val email: String,
    val comments: String,
    val createAlert: Boolean,
    val ogtContent: OgtContentArgument?,
    val clientType: ClientType,
    val contactButtonUrl: ContactButtonArgument?,
    val contactBarDisplayType: ContactBarDisplayTypeArgument,
    val fromFeatureArgument: FromFeatureArgument,
    val isPremiumAd: Boolean,
    val isAdvancedAd: Boolean,
    val agencyReference: String,
    val clientId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are written by name and restored with valueOf. Renaming a constant breaks parcels
        // written under the old name, because valueOf throws IllegalArgumentException for an
        // unknown name.
        parcel.writeString(this.type.name)
        // Each nullable field gets a 0 or 1 presence marker before its value. A null reason writes
        // only the 0, and the reader then skips the string.
        if (this.reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.reason.name)
        }
        // The track is non-null, so it has no marker and writes its fields inline. Its CREATOR
        // must consume exactly what it writes here.
        this.track.writeToParcel(parcel, flags)
        parcel.writeString(this.userName)
        parcel.writeString(this.phoneNumber)
        parcel.writeString(this.email)
        parcel.writeString(this.comments)
        // Booleans are stored as ints, with true as 1 and false as 0. The reader treats any
        // non-zero value as true.
        parcel.writeInt(
            if (this.createAlert) 1 else 0
        )
        if (this.ogtContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.ogtContent.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.clientType.name)
        if (this.contactButtonUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.contactButtonUrl.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.contactBarDisplayType.name)
        parcel.writeString(this.fromFeatureArgument.name)
        parcel.writeInt(
            if (this.isPremiumAd) 1 else 0
        )
        parcel.writeInt(
            if (this.isAdvancedAd) 1 else 0
        )
        parcel.writeString(this.agencyReference)
        parcel.writeString(this.clientId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactArguments> =
            object : Parcelable.Creator<ContactArguments> {

                // Reads the fields in the same order as writeToParcel. A null string where a
                // non-null field is expected throws NullPointerException through !!.
                override fun createFromParcel(parcel: Parcel): ContactArguments =
                    ContactArguments(
                        type = InformationTypeArgument.valueOf(parcel.readString()!!),
                        reason = if (parcel.readInt() == 0) null else ContactReasonArgument.valueOf(
                            parcel.readString()!!
                        ),
                        track = ContactTrackModelArgument.CREATOR.createFromParcel(parcel),
                        userName = parcel.readString()!!,
                        phoneNumber = parcel.readString()!!,
                        email = parcel.readString()!!,
                        comments = parcel.readString()!!,
                        createAlert = parcel.readInt() != 0,
                        ogtContent = if (parcel.readInt() == 0) null else OgtContentArgument.CREATOR.createFromParcel(
                            parcel
                        ),
                        clientType = ClientType.valueOf(parcel.readString()!!),
                        contactButtonUrl = if (parcel.readInt() == 0) null else ContactButtonArgument.CREATOR.createFromParcel(
                            parcel
                        ),
                        contactBarDisplayType = ContactBarDisplayTypeArgument.valueOf(
                            parcel.readString()!!
                        ),
                        fromFeatureArgument = FromFeatureArgument.valueOf(parcel.readString()!!),
                        isPremiumAd = parcel.readInt() != 0,
                        isAdvancedAd = parcel.readInt() != 0,
                        agencyReference = parcel.readString()!!,
                        clientId = parcel.readString()!!
                    )

                // Returns an array of the requested size whose entries all start as null.
                override fun newArray(size: Int): Array<ContactArguments?> = arrayOfNulls(size)
            }
    }
}
