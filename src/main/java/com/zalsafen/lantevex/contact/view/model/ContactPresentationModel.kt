/*
 * Carries a contact form's data between Android components as a Parcelable: user details, reason,
 * tracking, ad flags and client identifiers. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Nullable fields are preceded by
 * an int flag, where 0 means absent and 1 means present. Enums travel as their names, and booleans
 * travel as 0/1 ints. Any added or reordered field must change both methods together.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.contact.domain.model.ContactReason
import com.fenlelia.lantevex.contact.domain.model.InformationType

data class ContactPresentationModel(
    val type: InformationType,
    val reason: ContactReason?,
    val track: ContactTrackModel,
    val userName: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val comments: String = "",
    val createAlert: Boolean = false,
    val ogtContent: OgtContent?,
    val clientType: ClientType,
    val contactButtonUrl: String = "",
    val contactBarDisplayType: ContactBarDisplayType,
    val fromFeature: FromFeature = FromFeature.DEFAULT,
    val isPremiumAd: Boolean,
    val isAdvancedAd: Boolean,
    val agencyReference: String,
    val clientId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactPresentationModel> {
            override fun createFromParcel(parcel: Parcel): ContactPresentationModel {
                // The constructor arguments are read positionally, matching writeToParcel's order;
                // one misplaced read shifts every later value.
                return ContactPresentationModel(
                    InformationType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ContactReason.valueOf(parcel.readString()!!)
                    },
                    parcel.readParcelable<ContactTrackModel>(ContactTrackModel::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // OgtContent is read inline through its own CREATOR because it was written
                        // with its writeToParcel rather than writeParcelable, so no class name
                        // precedes its data.
                        OgtContent.CREATOR.createFromParcel(parcel)
                    },
                    ClientType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readParcelable<ContactBarDisplayType>(ContactPresentationModel::class.java.classLoader)!!,
                    FromFeature.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ContactPresentationModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class OgtContent(val checkboxChecked: Boolean) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OgtContent> {
                override fun createFromParcel(parcel: Parcel): OgtContent {
                    // Any nonzero int becomes true, matching the 1 written for a checked box.
                    return OgtContent(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<OgtContent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (checkboxChecked) 1 else 0)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // Writing 0 alone for null keeps the stream aligned, since the reader then skips the name.
        if (reason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reason.name)
        }
        // track is written with no presence flag, so it must never be null.
        dest.writeParcelable(track, flags)
        dest.writeString(userName)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(comments)
        // Booleans become 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (createAlert) 1 else 0)

        if (ogtContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written without a class name header, so the reader must call OgtContent.CREATOR
            // directly.
            ogtContent.writeToParcel(dest, flags)
        }
        dest.writeString(clientType.name)
        dest.writeString(contactButtonUrl)
        // writeParcelable stores the class name for readParcelable, and the reader's !! means this
        // value is expected to be non-null.
        dest.writeParcelable(contactBarDisplayType, flags)
        dest.writeString(fromFeature.name)
        dest.writeInt(if (isPremiumAd) 1 else 0)
        dest.writeInt(if (isAdvancedAd) 1 else 0)
        dest.writeString(agencyReference)
        dest.writeString(clientId)
    }
}
