/*
 * Models feature rows as a closed set of three shapes, so a when over them can be exhaustive
 * without an else branch.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateViewModel

sealed class BasicFeatureViewModel {

    data class Text(val icon: Int, val title: String, val value: String) : BasicFeatureViewModel()

    data class Energy(
        val icon: Int,
        val title: String,
        val value: FeaturesEnergyCertificateViewModel
    ) : BasicFeatureViewModel()

    /**
     * Carries only a title, with no icon or value.
     */
    data class Link(val title: String) : BasicFeatureViewModel()
}
