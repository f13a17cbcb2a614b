/*
 * Declares the destinations of this flow for an ad id: rental index entry, confirmation, products,
 * or the user's properties.
 */
package com.zalsafen.lantevex.navigation.pta

interface PtaNavigator {

    fun goToInsertRentalIndex(adId: String, isPendingPayment: Boolean)
    /**
     * The message and the configuration default to null when they are left out.
     */
    fun goToAdConfirmation(
        adId: String,
        adMessage: String? = null,
        adConfiguration: String? = null
    )
    fun goToPtaProducts(adId: String)
    fun goToMyProperties()
}
