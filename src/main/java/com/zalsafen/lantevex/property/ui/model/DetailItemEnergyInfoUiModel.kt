/*
 * Groups the optional energy consumption, emissions and certificate models of one detail-list
 * entry.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateUiModel
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateUiModel

/**
 * Every field defaults to null, so a no-argument call builds an entry with no energy data.
 */
data class DetailItemEnergyInfoUiModel(
    val consumption: FeaturesEnergyCertificateUiModel? = null,
    val emissions: FeaturesEnergyCertificateUiModel? = null,
    val certificate: EnergyCertificateUiModel? = null
) : DetailItemViewModel()
