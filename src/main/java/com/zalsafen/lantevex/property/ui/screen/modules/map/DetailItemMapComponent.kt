/*
 * Declares a map detail component that takes a property map model, an optional service model and a
 * click callback through either bind or updateServices.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.map

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

internal interface DetailItemMapComponent {

  fun updateServices(
    propertyMapViewModel: PropertyMapViewModel,
    servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
    onClickListener: () -> Unit,
  )

  fun bind(
    propertyMapViewModel: PropertyMapViewModel,
    serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
    onClickListener: () -> Unit,
  )
}
