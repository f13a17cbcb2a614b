/*
 * Turns domain dynamic features into their UI counterparts one for one, keeping the list's order
 * and length.
 */
package com.zalsafen.lantevex.propertyCard.view.model.mapper

import com.fenlelia.lantevex.properties.ui.components.model.DynamicFeatureUiModel
import com.zalsafen.lantevex.properties.common.domain.model.DynamicFeatureDomainModel

class DynamicFeatureDomainUiMapper {

    /**
     * The when is used as a value and has no else branch, so it must cover every
     * DynamicFeatureDomainModel case. A new case fails compilation until it is mapped here. An
     * empty list gives an empty list.
     */
    fun map(domainModel: List<DynamicFeatureDomainModel>): List<DynamicFeatureUiModel> =
        domainModel.map { feature ->
            when (feature) {
                DynamicFeatureDomainModel.OCCUPIED -> DynamicFeatureUiModel.OCCUPIED
                DynamicFeatureDomainModel.TEMPORARY_RENT -> DynamicFeatureUiModel.TEMPORARY_RENT
                DynamicFeatureDomainModel.BARE_OWNERSHIP -> DynamicFeatureUiModel.BARE_OWNERSHIP
            }
        }

}
