/*
 * Advertiser display data. `reference`, `touristOfficeCode` and `extraInformation` may be null,
 * and `phone` holds the button placement flags.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class AdvertiserUiModel(
    val imageUrl: String,
    val name: String,
    val reference: String?,
    val touristOfficeCode: String?,
    val phone: AdvertiserPhoneUiModel,
    val hasQualitySeal: Boolean,
    val extraInformation: String?,
    val isExternalContact: Boolean,
    val isProfessional: Boolean,
)
