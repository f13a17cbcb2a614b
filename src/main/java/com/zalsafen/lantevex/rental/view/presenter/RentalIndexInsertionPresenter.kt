/*
 * Presenter for the rental index insertion screen: showing the view is tracked, each of the three
 * links becomes one navigator call, and continue either closes on an empty index or hands both
 * values back to the view.
 */
package com.zalsafen.lantevex.rental.view.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigator
import com.zalsafen.lantevex.rental.view.tracker.RentalIndexInsertionTracker
import com.zalsafen.lantevex.rental.view.ui.RentalIndexInsertionView

class RentalIndexInsertionPresenter(
    private val navigator: RentalIndexInsertionNavigator,
    private val tracker: RentalIndexInsertionTracker
) : BasePresenter<RentalIndexInsertionView>() {

    fun onViewShowed() {
        tracker.trackRentalIndexViewed()
    }

    fun onLink1Clicked() {
        navigator.goToMunicipalitiesAffected()
    }

    fun onLink2Clicked() {
        navigator.showRentalIndexHelpDialog()
    }

    fun onLink3Clicked() {
        navigator.goToRentalIndexCalculation()
    }

    fun onContinueClicked(rentPriceIndex: String, lastRentPrice: String) {
        // Only the index is checked; lastRentPrice may be empty and is passed through untouched,
        // so ("2.5", "") reaches the view as is, while ("", "900") is tracked and just closes the
        // screen.
        if (rentPriceIndex.isEmpty()) {
            tracker.trackEmptyRentalIndex()
            view?.close()
        } else view?.onValidRentalIndex(rentPriceIndex, lastRentPrice)
    }

    fun onCloseClicked() {
        view?.close()
    }
}
