/*
 * Declares the mapping from a geo-advisor services model to the list of area service models shown
 * on the detail screen.
 */
package com.zalsafen.lantevex.property.ui.view

import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel

interface DetailAreaServiceUiWrapper {
    fun mapGeoAdvisorUiModel(geoAdvisorUiModel: GeoAdvisorServicesUiModel): List<DetailAreaServicesUiModel>
}
