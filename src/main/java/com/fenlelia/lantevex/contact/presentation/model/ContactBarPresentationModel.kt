/*
 * Models the contact bar state as three variants: phone plus message buttons, a message button
 * only, or an external URL button. All three share one set of base fields and differ only in their
 * trailing buttons. Each variant flattens itself into an Android Parcel by hand in writeToParcel,
 * and its CREATOR reads the same values back in exactly the same order, so any change to one side
 * must be mirrored on the other. The optional OgtContent is preceded by an int presence flag, and
 * each variant has an any() factory that builds a default instance.
 */
package com.fenlelia.lantevex.contact.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so the variants are exactly the three nested subclasses below; OgtContent is nested here
 * too but does not extend this class.
 */
sealed class ContactBarPresentationModel : Parcelable {

    abstract val contactTrack: ContactTrackModel
    /**
     * Nullable; each variant writes an int flag before it, so readers can tell absence from a
     * present value.
     */
    abstract val ogtContent: OgtContent?
    abstract val displayType: ContactBarDisplayType
    /**
     * Parcelled by its constant name and rebuilt with valueOf, which throws
     * IllegalArgumentException if the read name matches no constant.
     */
    abstract val fromFeature: FromFeature
    abstract val isPremiumAd: Boolean
    abstract val isAdvancedAd: Boolean
    abstract val agencyReference: String
    abstract val clientId: String

    companion object {

        /**
         * Delegates to the PhoneAndMessage factory, so the base-type default is always that
         * variant.
         */
        @Deprecated(message = "Used in tests")
        fun any(): PhoneAndMessage = PhoneAndMessage.any()
    }

    /**
     * Variant carrying both a phone and a message button; in the parcel the phone button comes
     * before the message button.
     */
    data class PhoneAndMessage(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        override val displayType: ContactBarDisplayType,
        override val fromFeature: FromFeature = FromFeature.DEFAULT,
        override val isPremiumAd: Boolean,
        override val isAdvancedAd: Boolean,
        override val agencyReference: String,
        override val clientId: String,
        val contactButtonPhone: ContactButton.Phone,
        val contactButtonMessage: ContactButton.Message
    ) : ContactBarPresentationModel() {

        companion object {

            /**
             * Builds a default instance: a Card display, no OGT content, both flags false, empty
             * strings and disabled buttons.
             */
            @Deprecated(message = "Used in tests")
            fun any(): PhoneAndMessage = PhoneAndMessage(
                contactTrack = ContactTrackModel.any(),
                ogtContent = null,
                displayType = ContactBarDisplayType.Card,
                fromFeature = FromFeature.DEFAULT,
                isPremiumAd = false,
                isAdvancedAd = false,
                agencyReference = "",
                clientId = "",
                contactButtonPhone = ContactButton.Phone(false, ""),
                contactButtonMessage = ContactButton.Message(false)
            )

            @JvmField
            val CREATOR: Parcelable.Creator<PhoneAndMessage> = object : Parcelable.Creator<PhoneAndMessage> {
                // Reads fields in the same order as writeToParcel below: track, OGT flag and
                // optional body, display type, feature name, premium and advanced flags, agency
                // reference, client id, phone button, message button.
                override fun createFromParcel(source: Parcel) = PhoneAndMessage(
                    contactTrack = ContactTrackModel.CREATOR.createFromParcel(source),
                    ogtContent = if (source.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(source),
                    displayType = source.readParcelable<ContactBarDisplayType>(PhoneAndMessage::class.java.classLoader) as ContactBarDisplayType,
                    fromFeature = FromFeature.valueOf(source.readString()!!),
                    isPremiumAd = source.readInt() != 0,
                    isAdvancedAd = source.readInt() != 0,
                    agencyReference = source.readString()!!,
                    clientId = source.readString()!!,
                    contactButtonPhone = ContactButton.Phone.CREATOR.createFromParcel(source),
                    contactButtonMessage = ContactButton.Message.CREATOR.createFromParcel(source)
                )

                // Returns an empty array of nulls sized for the caller, as the Parcelable.Creator
                // contract requires.
                override fun newArray(size: Int): Array<PhoneAndMessage?> = arrayOfNulls(size)
            }
        }

        /**
         * Zero signals that no file descriptors are among the written values.
         */
        override fun describeContents(): Int = 0

        /**
         * The write order here is the parcel layout; the reader has no tags and relies on position
         * alone.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // Written inline without a class name, so the reader must call
                // ContactTrackModel.CREATOR directly rather than readParcelable.
                contactTrack.writeToParcel(dest, flags)
                // For example, a null ogtContent writes just 0, while OgtContent(true) writes 1
                // followed by its own 1.
                if (ogtContent == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    ogtContent.writeToParcel(dest, flags)
                }
                // writeParcelable records the class name before the content, which is why the
                // reader uses readParcelable with a class loader and casts the result.
                writeParcelable(displayType, flags)
                // Only the enum constant name is stored, not its ordinal.
                writeString(fromFeature.name)
                // Booleans go out as 1 or 0; the reader treats any non-zero int as true.
                writeInt(if (isPremiumAd) 1 else 0)
                writeInt(if (isAdvancedAd) 1 else 0)
                // Both strings are non-null here, and the reader asserts that with !!.
                writeString(agencyReference)
                writeString(clientId)
                // The phone button comes first because createFromParcel reads the phone button
                // before the message button.
                contactButtonPhone.writeToParcel(dest, flags)
                contactButtonMessage.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Variant with only a message button; its parcel layout matches PhoneAndMessage without the
     * phone button.
     */
    data class Message(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        override val displayType: ContactBarDisplayType,
        override val fromFeature: FromFeature = FromFeature.DEFAULT,
        override val isPremiumAd: Boolean,
        override val isAdvancedAd: Boolean,
        override val agencyReference: String,
        override val clientId: String,
        val contactButtonMessage: ContactButton.Message
    ) : ContactBarPresentationModel(), Parcelable {

        companion object {

            /**
             * Default instance matching PhoneAndMessage.any() but without a phone button.
             */
            @Deprecated(message = "Used in tests")
            fun any(): Message = Message(
                contactTrack = ContactTrackModel.any(),
                ogtContent = null,
                displayType = ContactBarDisplayType.Card,
                fromFeature = FromFeature.DEFAULT,
                isPremiumAd = false,
                isAdvancedAd = false,
                agencyReference = "",
                clientId = "",
                contactButtonMessage = ContactButton.Message(false)
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
                // Follows the same base-field order as the writer below, then reads the single
                // message button.
                override fun createFromParcel(source: Parcel) = Message(
                    contactTrack = ContactTrackModel.CREATOR.createFromParcel(source),
                    ogtContent = if (source.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(source),
                    displayType = source.readParcelable<ContactBarDisplayType>(Message::class.java.classLoader) as ContactBarDisplayType,
                    fromFeature = FromFeature.valueOf(source.readString()!!),
                    isPremiumAd = source.readInt() != 0,
                    isAdvancedAd = source.readInt() != 0,
                    agencyReference = source.readString()!!,
                    clientId = source.readString()!!,
                    contactButtonMessage = ContactButton.Message.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Must stay in lockstep with the CREATOR above; moving any write shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                contactTrack.writeToParcel(dest, flags)
                if (ogtContent == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    ogtContent.writeToParcel(dest, flags)
                }
                writeParcelable(displayType, flags)
                writeString(fromFeature.name)
                writeInt(if (isPremiumAd) 1 else 0)
                writeInt(if (isAdvancedAd) 1 else 0)
                writeString(agencyReference)
                writeString(clientId)
                // The last value in this variant's parcel, so nothing follows the message button.
                contactButtonMessage.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Variant whose only button opens an external URL; the base fields are written the same way as
     * in the other variants.
     */
    data class ExternalUrl(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        override val displayType: ContactBarDisplayType,
        override val fromFeature: FromFeature = FromFeature.DEFAULT,
        override val isPremiumAd: Boolean,
        override val isAdvancedAd: Boolean,
        override val agencyReference: String,
        override val clientId: String,
        val contactButtonUrl: ContactButton.Url
    ) : ContactBarPresentationModel() {

        companion object {

            /**
             * Default instance with a disabled URL button holding an empty URL.
             */
            @Deprecated(message = "Used in tests")
            fun any(): ExternalUrl = ExternalUrl(
                contactTrack = ContactTrackModel.any(),
                ogtContent = null,
                displayType = ContactBarDisplayType.Card,
                fromFeature = FromFeature.DEFAULT,
                isPremiumAd = false,
                isAdvancedAd = false,
                agencyReference = "",
                clientId = "",
                contactButtonUrl = ContactButton.Url(false, "")
            )

            @JvmField
            val CREATOR: Parcelable.Creator<ExternalUrl> = object : Parcelable.Creator<ExternalUrl> {
                // Reads the shared base fields in writer order, then the URL button last.
                override fun createFromParcel(source: Parcel) = ExternalUrl(
                    contactTrack = ContactTrackModel.CREATOR.createFromParcel(source),
                    ogtContent = if (source.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(source),
                    displayType = source.readParcelable<ContactBarDisplayType>(ExternalUrl::class.java.classLoader) as ContactBarDisplayType,
                    fromFeature = FromFeature.valueOf(source.readString()!!),
                    isPremiumAd = source.readInt() != 0,
                    isAdvancedAd = source.readInt() != 0,
                    agencyReference = source.readString()!!,
                    clientId = source.readString()!!,
                    contactButtonUrl = ContactButton.Url.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<ExternalUrl?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Same base layout as the other variants, ending with the URL button instead of message or
         * phone buttons.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                contactTrack.writeToParcel(dest, flags)
                if (ogtContent == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    ogtContent.writeToParcel(dest, flags)
                }
                writeParcelable(displayType, flags)
                writeString(fromFeature.name)
                writeInt(if (isPremiumAd) 1 else 0)
                writeInt(if (isAdvancedAd) 1 else 0)
                writeString(agencyReference)
                writeString(clientId)
                // Written inline, so the reader must use ContactButton.Url.CREATOR directly.
                contactButtonUrl.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Holds a single checkbox state; its parcel body is one int, and the enclosing variants write
     * the presence flag before it.
     */
    data class OgtContent(val checkboxChecked: Boolean) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (checkboxChecked) 1 else 0)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OgtContent> {
                // Any non-zero int becomes true, matching the 1 or 0 written by writeToParcel.
                override fun createFromParcel(source: Parcel): OgtContent = OgtContent(source.readInt() != 0)
                override fun newArray(size: Int): Array<OgtContent?> = arrayOfNulls(size)
            }
        }
    }
}
