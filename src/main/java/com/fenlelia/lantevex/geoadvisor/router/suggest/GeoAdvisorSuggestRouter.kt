/*
 * Declares one navigation action that takes combined location ids as a string.
 */
package com.fenlelia.lantevex.geoadvisor.router.suggest

interface GeoAdvisorSuggestRouter {
    fun openGeoAdvisor(combinedLocationIds: String)
}
