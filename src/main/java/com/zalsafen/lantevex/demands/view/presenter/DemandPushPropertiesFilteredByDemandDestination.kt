/*
 * Destination that lists properties filtered by one demand; the list type defaults to Demands, so
 * callers set it only when they want another list type.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandViewModel
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

data class DemandPushPropertiesFilteredByDemandDestination(
    val demand: DemandViewModel,
    val listType: PropertiesListArguments.ListType = PropertiesListArguments.ListType.Demands

) :DemandPushDestination()
