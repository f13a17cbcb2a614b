/*
 * Holds the GeoAdvisor UI model delivered to the success content.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel

data class GeoAdvisorRatingPropertiesState(val data: GeoAdvisorUiModel)
