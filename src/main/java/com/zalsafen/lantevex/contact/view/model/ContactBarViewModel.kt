/*
 * Models the contact bar in three parcelable shapes: external link, phone plus message, or message
 * only. Each shape carries tracking data and an optional checkbox state. Each variant writes the
 * tracking model first, then a presence flag with the optional OgtContent, then its buttons, and
 * its CREATOR reads them back in that same order. The sealed base supplies the shared abstract
 * properties and describeContents.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcel
import android.os.Parcelable

sealed class ContactBarViewModel : Parcelable {

    data class ExternalUrl(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        val contactButtonUrl: ContactButton.Url
    ) : ContactBarViewModel() {

        /**
         * Fields are written in exactly the order createFromParcel reads them, so changing one
         * side without the other misaligns every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val ogtContent = ogtContent
            contactTrack.writeToParcel(dest, flags)
            // A 1 or 0 flag comes before the optional content so the reader knows whether to parse
            // it. For example, null writes only 0, and the reader then goes straight to the
            // button.
            if (ogtContent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                ogtContent.writeToParcel(dest, flags)
            }
            contactButtonUrl.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalUrl> = object : Parcelable.Creator<ExternalUrl> {
                override fun createFromParcel(parcel: Parcel): ExternalUrl {
                    // Arguments are evaluated left to right, which matches the write order: track,
                    // flag with optional content, then the URL button.
                    return ExternalUrl(
                        ContactTrackModel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(parcel),
                        ContactButton.Url.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ExternalUrl>(size)
            }
        }
    }

    data class PhoneAndMessage(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        val contactButtonPhone: ContactButton.Phone,
        val contactButtonMessage: ContactButton.Message
    ) : ContactBarViewModel() {

        /**
         * Uses the same layout as ExternalUrl, with the phone button written before the message
         * button, and the CREATOR reads them in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val ogtContent = ogtContent
            contactTrack.writeToParcel(dest, flags)
            if (ogtContent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                ogtContent.writeToParcel(dest, flags)
            }
            contactButtonPhone.writeToParcel(dest, flags)
            contactButtonMessage.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhoneAndMessage> = object : Parcelable.Creator<PhoneAndMessage> {
                override fun createFromParcel(parcel: Parcel): PhoneAndMessage {
                    return PhoneAndMessage(
                        ContactTrackModel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(parcel),
                        ContactButton.Phone.CREATOR.createFromParcel(parcel),
                        ContactButton.Message.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<PhoneAndMessage>(size)
            }
        }
    }

    data class Message(
        override val contactTrack: ContactTrackModel,
        override val ogtContent: OgtContent?,
        val contactButtonMessage: ContactButton.Message
    ) : ContactBarViewModel() {

        /**
         * Uses the same layout again, ending with the single message button.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val ogtContent = ogtContent
            contactTrack.writeToParcel(dest, flags)
            if (ogtContent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                ogtContent.writeToParcel(dest, flags)
            }
            contactButtonMessage.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message {
                    return Message(
                        ContactTrackModel.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else OgtContent.CREATOR.createFromParcel(parcel),
                        ContactButton.Message.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Message>(size)
            }
        }
    }

    /**
     * Holds the checkbox state, stored in the parcel as one int.
     */
    data class OgtContent(val checkboxChecked: Boolean) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (checkboxChecked) 1 else 0)
        }

        /**
         * Naming the companion CREATOR produces the static field Parcelable requires. Any non-zero
         * int reads back as checked.
         */
        companion object CREATOR : Parcelable.Creator<OgtContent> {
            override fun createFromParcel(parcel: Parcel) =
                OgtContent(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<OgtContent>(size)
        }
    }

    /**
     * Every variant shares this property, so callers can read tracking data without matching on
     * the subtype.
     */
    abstract val contactTrack: ContactTrackModel

    abstract val ogtContent: OgtContent?

    companion object

    /**
     * Returns zero for all variants, since none of them writes file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
