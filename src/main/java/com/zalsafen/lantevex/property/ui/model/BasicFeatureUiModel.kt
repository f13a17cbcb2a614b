/*
 * A feature entry is one of three variants: a text value with an icon, an energy certificate with
 * an icon, or a link title.
 */
package com.zalsafen.lantevex.property.ui.model

import androidx.annotation.StringRes
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateUiModel

sealed class BasicFeatureUiModel {
    data class Text(
        @StringRes val icon: Int,
        val title: String,
        val value: String
    ) : BasicFeatureUiModel()

    data class Energy(
        @StringRes val icon: Int,
        val title: String,
        val value: FeaturesEnergyCertificateUiModel
    ) : BasicFeatureUiModel()

    /**
     * The title is private, so Link exposes no readable property, although equals and hashCode
     * still use it.
     */
    data class Link(
        private val title: String
    ) : BasicFeatureUiModel()
}
