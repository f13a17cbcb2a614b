/*
 * Parcelable bundle of share texts, visibility and tracking data for a property's share icon;
 * @Parcelize generates the Parcel code, so each nested type must be Parcelable too.
 */
package com.zalsafen.lantevex.property.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PropertyIconSharePresentationModel(
    private val twitter: Twitter,
    private val email: Email,
    val genericSharing: GenericSharing,
    val title: String,
    val isVisible: Boolean,
    val iconShareTrackModel: IconShareTrackModel
) : Parcelable {

    companion object;

    @Parcelize
    data class Twitter(private val text: String) : Parcelable

    @Parcelize
    data class Email(
        private val subject: String,
        private val text: String
    ) : Parcelable

    @Parcelize
    data class GenericSharing(val text: String) : Parcelable
}
