/*
 * Declares a help dialog action and two further destinations for rental index insertion.
 */
package com.zalsafen.lantevex.navigation.pta

interface RentalIndexInsertionNavigator {

    fun showRentalIndexHelpDialog()
    fun goToRentalIndexCalculation()
    fun goToMunicipalitiesAffected()
}
