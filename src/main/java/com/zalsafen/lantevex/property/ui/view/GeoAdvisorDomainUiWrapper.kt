/*
 * Declares the conversion of a geo-advisor domain model into its UI model; the property's
 * coordinates may be null.
 */
package com.zalsafen.lantevex.property.ui.view

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel

interface GeoAdvisorDomainUiWrapper {
    fun map(model: GeoAdvisorDomainModel, propertyCoordinates: CoordinateDomainModel?): GeoAdvisorUiModel
}
