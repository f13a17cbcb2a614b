/*
 * Sealed result type whose one declared case asks to update favorite assignation.
 */
package com.zalsafen.lantevex.navigation.map.property

sealed class PropertyDetailMapNavigatorResultCallback {
    object UpdateFavoriteAssignationFromDetail : PropertyDetailMapNavigatorResultCallback()
}
