/*
 * Holds the ad detail's features in one of two parcelable shapes. Both share sub type, lift,
 * orientation, garage and boxroom, so code can read those from either shape without a type check.
 * Basic carries the full set with a default for each field, so an empty Basic() can be built;
 * BasicAndExtras has no defaults and adds the list of extra features shown with icons.
 */
package com.zalsafen.lantevex.property.detail.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FeaturesUiModel : Parcelable {
    abstract val propertySubType: String
    abstract val lift: Boolean
    abstract val orientation: String
    abstract val garage: Boolean
    abstract val boxroom: Boolean

    @Parcelize
    data class Basic(
        override val propertySubType: String = "",
        val terrain: Int = 0,
        val height: String = "",
        val status: String = "",
        val antiquity: String = "",
        override val lift: Boolean = false,
        override val garage: Boolean = false,
        override val boxroom: Boolean = false,
        val parking: String = "",
        val furnished: String = "",
        override val orientation: String = "",
        val hotWater: String = "",
        val heating: String = "",
        val energyConsumption: FeaturesEnergyCertificateUiModel? = null,
        val emissions: FeaturesEnergyCertificateUiModel? = null,
        val energyCertificate: EnergyCertificateUiModel? = null,
        val pets: Boolean = false
    ) : FeaturesUiModel()

    @Parcelize
    data class BasicAndExtras(
        override val propertySubType: String,
        override val lift: Boolean,
        override val orientation: String,
        override val garage: Boolean,
        override val boxroom: Boolean,
        val extras: List<ExtraFeatureUiModel.IconTopicModel>
    ) : FeaturesUiModel()
}
