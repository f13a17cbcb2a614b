/*
 * Toolbar navigation events for the properties screen: switch to list or map, or open suggest
 * carrying a SuggestOrigin.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

sealed interface PropertiesToolbarSideEffect {
    data object NavToPropertiesList : PropertiesToolbarSideEffect
    data object NavToMap : PropertiesToolbarSideEffect
    data class NavToSuggest(val origin: SuggestArguments.SuggestOrigin) : PropertiesToolbarSideEffect
}
