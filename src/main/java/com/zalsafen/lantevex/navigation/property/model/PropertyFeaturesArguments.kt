/*
 * Wraps FeaturesUiModel.BasicAndExtras as a Parcelable, with @Parcelize generating the parcel
 * code.
 */
package com.zalsafen.lantevex.navigation.property.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel

@Parcelize
data class PropertyFeaturesArguments(
    val features: FeaturesUiModel.BasicAndExtras
) : Parcelable
