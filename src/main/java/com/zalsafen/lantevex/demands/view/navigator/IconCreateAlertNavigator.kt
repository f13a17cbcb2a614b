/*
 * Declares navigation to edit a saved search by its identifier.
 */
package com.zalsafen.lantevex.demands.view.navigator

interface IconCreateAlertNavigator {
    fun goToModifyDemand(savedSearchId: String)
}
