/*
 * Lets the map's property detail return to the properties list.
 */
package com.zalsafen.lantevex.navigation.map

interface MapPropertyDetailNavigator {
    fun goToPropertiesList()
}
