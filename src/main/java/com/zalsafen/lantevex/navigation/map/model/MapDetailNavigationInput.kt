/*
 * Input for map detail: a nullable favorite identifier plus the property key.
 */
package com.zalsafen.lantevex.navigation.map.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class MapDetailNavigationInput(
    val favoriteId: String?,
    val propertyKey: PropertyKeyPresentationModel,
)
