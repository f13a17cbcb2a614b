/*
 * Declares the one-shot event type for the features section, whose single case carries an energy
 * certificate image.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel

sealed class DetailFeaturesSideEffect {
    data class ShowEnergyCertificate(val certificate: EnergyCertificateImageUiModel) : DetailFeaturesSideEffect()
}
