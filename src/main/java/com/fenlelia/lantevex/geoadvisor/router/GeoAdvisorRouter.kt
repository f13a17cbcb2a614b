/*
 * Declares the navigation targets that geo advisor screens can request. Locations travel as one
 * combined string, and the full map also takes a selected tab index.
 */
package com.fenlelia.lantevex.geoadvisor.router

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface GeoAdvisorRouter {
    fun goToSearch()
    fun goToGeoAdvisor(combinedLocations: String)
    fun goToFullMap(combinedLocations: String, tabSelectedIndex: Int)
    fun goToPropertyDetail(property: PropertyKeyPresentationModel)
    fun goToRates(combinedLocations: String)
}
