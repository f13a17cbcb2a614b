/*
 * Models the contact bar shown for an ad as three Parcelable variants, each fixing its
 * ContactBarType through the superclass constructor and carrying shared tracking, display and
 * advertiser fields plus its own buttons. addContactTrackingPosition rebuilds any variant with a
 * tracking position set and every other field kept. The when there covers each subclass as an
 * expression, so a new variant will not compile until it gets its own branch.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each branch repeats the same copy because copy is generated per data class and is not available
 * on the sealed parent; the position is stored as its toString() text.
 */
fun ContactBarPresentationModel.addContactTrackingPosition(position: ContactTrackPosition): ContactBarPresentationModel =
    when (this) {
        is ContactBarPresentationModel.Message -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
        is ContactBarPresentationModel.PhoneAndMessage -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
        is ContactBarPresentationModel.ExternalUrl -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
    }

/**
 * type comes from each subclass's constructor call rather than a constructor property, so it is
 * not written to the parcel and is restored by which subclass is rebuilt.
 */
sealed class ContactBarPresentationModel(val type: ContactBarType) : Parcelable {

    abstract val contactTrack: ContactTrackModel
    abstract val ogtContent: OgtContent?
    abstract val displayType: ContactBarDisplayType
    abstract val fromFeature: FromFeature
    abstract val isPremiumAd: Boolean
    abstract val isAdvancedAd: Boolean
    abstract val agencyReference: String
    abstract val clientId: String

    companion object {
        /**
         * Delegates to PhoneAndMessage.any(), so the generic placeholder is always the
         * phone-and-message variant.
         */
        @Deprecated("")
        fun any() = PhoneAndMessage.any()
    }

    @Parcelize
    data class OgtContent(
        val checkboxChecked: Boolean
    ) : Parcelable

    @Parcelize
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
    ) : ContactBarPresentationModel(ContactBarType.PhoneAndMessage) {
        companion object {
            /**
             * Placeholder values: neither button highlighted, empty number and strings, null
             * ogtContent, and fromFeature left at DEFAULT.
             */
            @Deprecated("")
            fun any() = PhoneAndMessage(
                ContactTrackModel.any(),
                ogtContent = null,
                displayType = ContactBarDisplayType.Card,
                isPremiumAd = false,
                isAdvancedAd = false,
                agencyReference = "",
                clientId = "",
                contactButtonPhone = ContactButton.Phone(
                    isHighlight = false,
                    phone = ""
                ),
                contactButtonMessage = ContactButton.Message(
                    isHighlight = false
                )
            )
        }
    }

    /**
     * Same shared fields as PhoneAndMessage, but with only a message button.
     */
    @Parcelize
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
    ) : ContactBarPresentationModel(ContactBarType.Message)

    /**
     * Same shared fields, with a single button holding an external url instead of phone or
     * message.
     */
    @Parcelize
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
    ) : ContactBarPresentationModel(ContactBarType.ExternalUrl)
}
