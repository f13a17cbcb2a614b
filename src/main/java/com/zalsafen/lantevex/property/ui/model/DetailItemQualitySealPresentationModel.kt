/*
 * Detail list entry holding the advertiser name and page tracking name for a quality seal.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemQualitySealPresentationModel(
    val advertiserName: String,
    val pageTrackingName: String
) : DetailItemViewModel()
