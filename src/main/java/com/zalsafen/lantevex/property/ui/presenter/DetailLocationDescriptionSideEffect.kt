/*
 * Defines one single-shot event: the location view asks to open a map using prepared arguments.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments

sealed interface DetailLocationDescriptionSideEffect {
    data class OpenMap(val arguments: PropertyMapArguments) : DetailLocationDescriptionSideEffect
}
