/*
 * Parcelable bundle of an ad's contact details, image, agency and optional phone, all private so
 * outside code reads none of them directly.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactExtraInfoViewModel(
    private val propertyImage: String,
    private val agencyName: String,
    private val agencyId: String,
    private val contactPhone: String?,
    private val isPremiumAd: Boolean,
    private val isAdvancedAd: Boolean
) : Parcelable
