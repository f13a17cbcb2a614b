/*
 * Declares one no-argument navigation call, goToAddDemand, for implementations to route.
 */
package com.zalsafen.lantevex.navigation.demands

interface IconCreateAlertInstantNavigator {
    fun goToAddDemand()
}
