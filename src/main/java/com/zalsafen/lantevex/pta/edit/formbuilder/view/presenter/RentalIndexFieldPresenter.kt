/*
 * Forwards the rental-index field's two link clicks to the insertion navigator, each link to its
 * own destination.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.view.presenter

import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigator

class RentalIndexFieldPresenter(
    private val navigator: RentalIndexInsertionNavigator
) {

    fun onLink1Clicked() {
        navigator.goToMunicipalitiesAffected()
    }

    fun onLink2Clicked() {
        navigator.goToRentalIndexCalculation()
    }
}
