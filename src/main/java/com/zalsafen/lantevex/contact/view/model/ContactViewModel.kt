/*
 * Holds the state of a contact form, such as sender details, reason, tracking data and display
 * options, and flattens it into an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Enums are stored as their names and rebuilt with valueOf. Nested
 * Parcelables go through writeParcelable, except OgtContent, which is written inline and read back
 * with its own CREATOR.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactTrackModel
import com.fenlelia.lantevex.contact.presentation.model.FromFeature
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.contact.domain.model.InformationType

/**
 * Non-null String fields default to empty, so they are written without presence flags and read
 * back with !!.
 */
data class ContactViewModel(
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
        val isPremiumAd: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactViewModel> = Creator()
    }

    class Creator : Parcelable.Creator<ContactViewModel> {
        override fun newArray(size: Int): Array<ContactViewModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ContactViewModel {
            return ContactViewModel(
                    type = InformationType.valueOf(source.readString()!!),
                    reason = if (source.readInt() == 0) null else ContactReason.valueOf(source.readString()!!),
                    track = source.readParcelable<ContactTrackModel>(ContactViewModel::class.java.classLoader)!!,
                    userName = source.readString()!!,
                    phoneNumber = source.readString()!!,
                    email = source.readString()!!,
                    comments = source.readString()!!,
                    createAlert = source.readInt() != 0,
                    ogtContent = if (source.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(source),
                    clientType = ClientType.valueOf(source.readString()!!),
                    contactButtonUrl = source.readString()!!,
                    contactBarDisplayType = source.readParcelable<ContactBarDisplayType>(ContactViewModel::class.java.classLoader)!!,
                    fromFeature = FromFeature.valueOf(source.readString()!!),
                    isPremiumAd = source.readInt() != 0
            )
        }
    }

    data class OgtContent(
            val checkboxChecked: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OgtContent> = Creator()
        }

        class Creator : Parcelable.Creator<OgtContent> {
            override fun newArray(size: Int): Array<OgtContent?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): OgtContent {
                // Any nonzero int means true, matching the 1/0 written in writeToParcel.
                return OgtContent(checkboxChecked = source.readInt() != 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (checkboxChecked) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        if (reason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reason.name)
        }
        // writeParcelable also stores the class name, which readParcelable needs to rebuild the
        // object.
        dest.writeParcelable(track, flags)
        dest.writeString(userName)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(comments)
        dest.writeInt(if (createAlert) 1 else 0)
        if (ogtContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes only the checkbox int, with no class name, which is why the read side calls
            // OgtContent.CREATOR directly.
            ogtContent.writeToParcel(dest, flags)
        }
        dest.writeString(clientType.name)
        dest.writeString(contactButtonUrl)
        dest.writeParcelable(contactBarDisplayType, flags)
        dest.writeString(fromFeature.name)
        // This is the last value written, so createFromParcel must read isPremiumAd last.
        dest.writeInt(if (isPremiumAd) 1 else 0)
    }
}
