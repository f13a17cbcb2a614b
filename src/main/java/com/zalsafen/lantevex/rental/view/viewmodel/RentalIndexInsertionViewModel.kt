/*
 * Maps rental index screen events to tracking calls and side effects, and keeps no state of its
 * own. Each handler emits exactly one side effect.
 */
package com.zalsafen.lantevex.rental.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.rental.view.tracker.RentalIndexInsertionTracker

class RentalIndexInsertionViewModel(
    private val tracker: RentalIndexInsertionTracker
) : BaseViewModel<Nothing, RentalIndexInsertionSideEffect, Nothing>() {

    fun onViewShowed() {
        tracker.trackRentalIndexViewed()
    }

    fun onLink1Clicked() {
        emitSideEffect(RentalIndexInsertionSideEffect.NavToMunicipalitiesAffected)
    }

    fun onLink2Clicked() {
        emitSideEffect(RentalIndexInsertionSideEffect.ShowRentalIndexHelpDialog)
    }

    fun onLink3Clicked() {
        emitSideEffect(RentalIndexInsertionSideEffect.NavToRentalIndexCalculation)
    }

    /**
     * Only the index is checked, and only for emptiness. For example, "" tracks and closes, while
     * " " or "3.2" with an empty price still emits OnValidRentalIndex.
     */
    fun onContinueClicked(rentPriceIndex: String, lastRentPrice: String) {
        emitSideEffect(
            if (rentPriceIndex.isEmpty()) {
                tracker.trackEmptyRentalIndex()
                RentalIndexInsertionSideEffect.OnClose
            } else {
                RentalIndexInsertionSideEffect.OnValidRentalIndex(rentPriceIndex, lastRentPrice)
            }
        )
    }
}
