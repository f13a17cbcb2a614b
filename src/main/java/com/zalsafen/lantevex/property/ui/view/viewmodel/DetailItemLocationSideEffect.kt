/*
 * Defines the events a property location section emits to its view. Each subclass carries the
 * models needed to show geo-advisor services, an area services pager, a rating, or a map update
 * for a chosen service, or to change the visibility of the services and pager blocks.
 */
package com.zalsafen.lantevex.property.ui.view.viewmodel

import androidx.compose.foundation.pager.PagerState
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel.ServiceUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

sealed class DetailItemLocationSideEffect {
    /**
     * The chip group state is typed over ServiceUiModel, the same type that
     * OnUpdateMapWithServices carries.
     */
    data class OnGeoAdvisorServices(
        val services: GeoAdvisorServicesUiModel,
        val isNewConstruction: Boolean,
        val propertyMapViewModel: PropertyMapViewModel,
        val state: SingleSelectionChipGroupState<ServiceUiModel>
    ) : DetailItemLocationSideEffect()

    /**
     * Holds a Compose PagerState, so data class equality and copies include that live state
     * holder.
     */
    data class OnAreaServicesPager(
        val services: GeoAdvisorServicesUiModel,
        val areaServices: List<DetailAreaServicesUiModel>,
        val state: PagerState
    ) : DetailItemLocationSideEffect()

    data class OnGeoAdvisorRating(
        val offerType: OfferType,
        val isNewConstruction: Boolean
    ) : DetailItemLocationSideEffect()

    data class OnUpdateMapWithServices(
        val servicesUiModel: ServiceUiModel?
    ) : DetailItemLocationSideEffect()

    data class OnAreaServicesPagerVisibility(
        val propertyMapViewModel: PropertyMapViewModel
    ) : DetailItemLocationSideEffect()

    data class OnGeoAdvisorServicesVisibility(
        val propertyMapViewModel: PropertyMapViewModel
    ) : DetailItemLocationSideEffect()
}
