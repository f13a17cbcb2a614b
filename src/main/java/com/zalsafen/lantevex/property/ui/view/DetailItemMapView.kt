/*
 * Declares the calls a presenter makes to drive the map section of a property detail screen:
 * geo-advisor services in a single-selection chip group, a rating, and a pager of area services.
 * Services and the pager come in show/hide pairs, and both hide calls take the same map model.
 */
package com.zalsafen.lantevex.property.ui.view

import androidx.compose.foundation.pager.PagerState
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

interface DetailItemMapView : BasePresenter.View {

    fun showGeoAdvisorServices(
        services: GeoAdvisorServicesUiModel,
        isNewConstruction: Boolean,
        propertyMapViewModel: PropertyMapViewModel,
        state: SingleSelectionChipGroupState<GeoAdvisorServicesUiModel.ServiceUiModel>
    )

    fun hideGeoAdvisorServices(propertyMapViewModel: PropertyMapViewModel)

    fun showGeoAdvisorRating(
        rating: GeoAdvisorRatingUiModel?,
        offerType: OfferType,
        isNewConstruction: Boolean
    )

    /**
     * Takes both the services model and the area-service list mapped from it, plus the pager state
     * that tracks the current page.
     */
    fun showAreaServicesPager(
        services: GeoAdvisorServicesUiModel,
        areaServices: List<DetailAreaServicesUiModel>,
        state: PagerState
    )

    fun hideAreaServicesPager(propertyMapViewModel: PropertyMapViewModel)

    fun updateMapWithServices(servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?)
}
