/*
 * One-shot events that the rental index insertion view model emits for the screen to handle: three
 * link actions, closing, or a non-empty index with its price.
 */
package com.zalsafen.lantevex.rental.view.viewmodel

sealed interface RentalIndexInsertionSideEffect {
    data object NavToRentalIndexCalculation : RentalIndexInsertionSideEffect
    data object ShowRentalIndexHelpDialog : RentalIndexInsertionSideEffect
    data object NavToMunicipalitiesAffected : RentalIndexInsertionSideEffect
    /**
     * Carries both strings as typed; nothing here checks that they are numbers.
     */
    data class OnValidRentalIndex(
        val rentPriceIndex: String,
        val lastRentPrice: String
    ) : RentalIndexInsertionSideEffect

    data object OnClose : RentalIndexInsertionSideEffect
}
