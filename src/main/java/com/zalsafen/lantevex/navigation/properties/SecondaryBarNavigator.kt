/*
 * Declares the four destinations a secondary bar switches between, including two map views.
 */
package com.zalsafen.lantevex.navigation.properties

interface SecondaryBarNavigator {
    fun goToMap()
    fun goToProperties()
    fun goToFilters()
    fun goToFavoritesMap()
}
