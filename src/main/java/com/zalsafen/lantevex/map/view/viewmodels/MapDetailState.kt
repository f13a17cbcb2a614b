/*
 * Map detail screen state, holding the property detail or null when there is none.
 */
package com.zalsafen.lantevex.map.view.viewmodels

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

data class MapDetailState(
    val propertyDetail: PropertyDetailViewModel? = null
)
