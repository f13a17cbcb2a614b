/*
 * Single marker value used as the type parameter of error UI states.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

data object GeoAdvisorRatingPropertiesErrorState
