/*
 * Declares the one-shot event DetailEnergyInfoViewModel emits, which carries the certificate image
 * to show.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel

sealed class DetailEnergyInfoSideEffect {
    data class ShowEnergyCertificate(val image: EnergyCertificateImageUiModel) : DetailEnergyInfoSideEffect()
}
