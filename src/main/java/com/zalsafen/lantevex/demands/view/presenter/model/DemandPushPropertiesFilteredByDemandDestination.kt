/*
 * Push destination that opens a properties list filtered by one demand.
 */
package com.zalsafen.lantevex.demands.view.presenter.model

import com.zalsafen.lantevex.demands.view.model.DemandViewModel
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

data class DemandPushPropertiesFilteredByDemandDestination(
    val demand: DemandViewModel,
    val listType: PropertiesListArguments.ListType = PropertiesListArguments.ListType.Demands
) : DemandPushDestination()
