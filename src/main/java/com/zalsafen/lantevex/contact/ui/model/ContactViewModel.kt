/*
 * Holds the contact form's values (information type, optional reason, tracking data, user details,
 * comments, alert flag and optional online-tour content) so Android can carry them across a
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so adding, removing or reordering a field means changing both
 * sides together. Each nullable field is preceded by an int marker: 0 for null, 1 for present.
 * Enums travel as their constant names.
 */
package com.zalsafen.lantevex.contact.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.zalsafen.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel

data class ContactViewModel(
    val type: InformationType,
    val reason: ContactReason?,
    val track: ContactTrackModel,
    val userName: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val comments: String = "",
    val createAlert: Boolean = false,
    val ogtContent: OgtContent?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // The 0/1 marker tells the reader whether a reason name follows; createFromParcel reads
        // this int before deciding whether to read a string.
        if (reason == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(reason.name)
        }
        // The track is written as a nested Parcelable. Reading it back uses this class's class
        // loader and then asserts that it is non-null.
        dest.writeParcelable(track, flags)
        dest.writeString(userName)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(comments)
        // Booleans are stored as ints: true becomes 1, and the reader treats any non-zero value as
        // true.
        dest.writeInt(if (createAlert) 1 else 0)
        if (ogtContent == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The nested content is written inline without its class name, so the reader calls
            // OgtContent.CREATOR directly instead of using readParcelable.
            ogtContent.writeToParcel(dest, flags)
        }
    }

    /**
     * Carries a single flag for the online guided tour option. ContactViewDomainMapper turns a
     * checked flag into the OnlineGuidedTour reason.
     */
    data class OgtContent(
        val checkboxChecked: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (checkboxChecked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OgtContent> =
                object : Parcelable.Creator<OgtContent> {
                    override fun createFromParcel(parcel: Parcel): OgtContent {
                        return OgtContent(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<OgtContent?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactViewModel> =
            object : Parcelable.Creator<ContactViewModel> {
                override fun createFromParcel(parcel: Parcel): ContactViewModel {
                    // valueOf throws if a stored name no longer matches an enum constant, and each
                    // !! throws on a null read. The String fields are non-null in Kotlin, so they
                    // are always written as strings.
                    return ContactViewModel(
                        type = InformationType.valueOf(parcel.readString()!!),
                        reason = if (parcel.readInt() == 0) null
                        else ContactReason.valueOf(parcel.readString()!!),
                        track = parcel.readParcelable<ContactTrackModel>(ContactViewModel::class.java.classLoader)!!,
                        userName = parcel.readString()!!,
                        phoneNumber = parcel.readString()!!,
                        email = parcel.readString()!!,
                        comments = parcel.readString()!!,
                        createAlert = parcel.readInt() != 0,
                        ogtContent = if (parcel.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<ContactViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
