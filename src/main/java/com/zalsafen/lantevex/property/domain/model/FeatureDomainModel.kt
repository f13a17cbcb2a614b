/*
 * Pairs an ExtrasType feature with its description text.
 */
package com.zalsafen.lantevex.property.domain.model

import com.zalsafen.lantevex.base.domain.enums.ExtrasType

data class FeatureDomainModel(
    val feature: ExtrasType,
    val description: String
) {
    companion object
}
